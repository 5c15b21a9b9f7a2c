/*
 * Draws one horse's row for a race list. The row shows a group box, the name and jockey, weight
 * and race figures, up to two AGF boxes, optional pedigree and video details, a panel of odd boxes
 * for horse-number pairs, and a tap strip at the right edge. FobDualBetHorseItem places these
 * parts in a ConstraintLayout and hands its callbacks down to them. The caller owns the horse, the
 * odd box models and the isExpanded and isDetailVisible flags. Only FobHorseOddBox keeps state of
 * its own: it compares a pair's current and previous ganyan and shows a timed up or down arrow.
 */
package app.fob.dualbetting

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.belvavik.android.models.fob.FobHorseAgfModel
import com.belvavik.android.models.fob.FobOddBoxModel
import com.belvavik.android.models.fob.Horse
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.support.MoneyFormat as FormatUtils
import app.util2.roundTo
import app.support2.BetCalculator
import app.util2.TextUtils2
import app.util2.firstItem
import app.util2.launchWithDelay
import app.util2.secondItem
import app.ui.theme.AppColors
import app.ui.theme.AppShapes
import app.ui.theme.ColorPalette
import app.ui.theme.CommonTextStyles
import app.ui.theme.TextStyleFactory
import app.ui.components.OddText
import app.compose.util.clickableIf
import app.compose.util.noRippleClickable
import app.di.ResourceIdsE
import app.di.DrawableRes
import betting.BetType
import betting.PriceTrend as GanyanChange
import theme.OddUpBorderColor
import presentation.components.common.CircleImage
import collapsible.BelvavikAnimatedVisibility
import components.button.BelvavikButton

/**
 * Fixed horse that fills every field the row reads. betTypeId picks the "İkili Bahis Oranları"
 * title. Its lastSix starts with 'C', so it takes the coloured last-six path.
 */
val sampleHorse = Horse(
    isRunning = true,
    name = "BIRDS EYE VIEW",
    extraWeight = 0f,
    age = "23 s e b",
    jokey = "TEST JOKEY",
    lastSix = "C1:S2:S3:C4:K5:C6",
    father = "PENTOLINE",
    mother = "KANEKO",
    uniformUrl = "https://cdn.example/public/tjk/uniform/12456.jpg",
    start = 4,
    kgs = "1.24.73",
    attachments = listOf("AB", "CDE", "F", "GH"),
    agf = listOf(
        FobHorseAgfModel(
            12.45,
            "1"
        ), FobHorseAgfModel(
        15.05,
        "2"
    )
    ),
    gallopVideo = "https://www.youtube.com/watch?v=dQw4w9WgXcQ",
    ganyan = 0.0,
    betTypeId = BetType.IKILI_BAHIS.type,
)

/**
 * Seven fixed odd boxes, and only the first is selected. The last three repeat the pairs 1-3, 1-4
 * and 1-5, so a row built from this list draws seven equal-width boxes.
 */
val sampleOddBoxModels = listOf(
    FobOddBoxModel(
        participants = listOf("1", "2"),
        riders = listOf("J1", "J2"),
        horseNumbers = listOf(1, 2),
        odd = 1.2,
        isSelected = true,
        participantCount = 6500
    ),
    FobOddBoxModel(
        participants = listOf("1", "3"),
        riders = listOf("J1", "J2"),
        horseNumbers = listOf(1, 3),
        odd = 1.3,
        isSelected = false,
        participantCount = 6500
    ),
    FobOddBoxModel(
        participants = listOf("1", "4"),
        riders = listOf("J1", "J2"),
        horseNumbers = listOf(1, 4),
        odd = 1.4,
        isSelected = false,
        participantCount = 6500
    ),
    FobOddBoxModel(
        participants = listOf("1", "5"),
        riders = listOf("J1", "J2"),
        horseNumbers = listOf(1, 5),
        odd = 1.5,
        isSelected = false,
        participantCount = 6500
    ),
    FobOddBoxModel(
        participants = listOf("1", "3"),
        riders = listOf("J1", "J2"),
        horseNumbers = listOf(1, 3),
        odd = 1.3,
        isSelected = false,
        participantCount = 6500
    ),
    FobOddBoxModel(
        participants = listOf("1", "4"),
        riders = listOf("J1", "J2"),
        horseNumbers = listOf(1, 4),
        odd = 1.4,
        isSelected = false,
        participantCount = 6500
    ),
    FobOddBoxModel(
        participants = listOf("1", "5"),
        riders = listOf("J1", "J2"),
        horseNumbers = listOf(1, 5),
        odd = 1.5,
        isSelected = false,
        participantCount = 6500
    ),
)

/**
 * Draws one pair's odd. It shows the horse numbers above a 52 by 40 dp box whose fill, border and
 * arrow come from comparing model.ganyan with model.oldGanyan. A zero ganyan shows an empty icon
 * instead of a number. A positive superOdd stacks the ganyan above it.
 */
@Composable
fun FobHorseOddBox(
    modifier: Modifier = Modifier,
    model: FobOddBoxModel
) {
    val scope = rememberCoroutineScope()
    // Not remembered: a new holder on every composition
    var job: Job? = null
    // Remembered across recompositions. It drives the arrow's alpha, so an arrow is only visible
    // while this is true.
    var changeGanyan by remember { mutableStateOf(false) }
    // A zero on either side means there is nothing to compare. Example: oldGanyan 0.0 and ganyan
    // 1.3 give no arrow and no highlight.
    val isSame = (model.ganyan == 0.0) || (model.oldGanyan == 0.0)

    // Keyed on both values, so the block runs again only when one of them changes. isSame is read
    // from the composition that started it.
    LaunchedEffect(model.ganyan, model.oldGanyan) {
        if (isSame)
            return@LaunchedEffect

        // This compares the raw values. The arrow direction below compares against
        // oldGanyan.roundTo() instead, so the flag can be set while change works out to NONE and
        // no arrow is drawn.
        if (model.ganyan != model.oldGanyan) {
            job?.cancel()
            // Hide the change arrow again after 10 seconds
            scope.launchWithDelay(10000L) {
                job?.cancel()
                changeGanyan = false
            }
            // Sets the flag so the arrow fades in. The delayed block launched above clears it
            // again.
            job = scope.launch {
                changeGanyan = true
            }
        }
    }

    // Worked case: ganyan 1.3 and a rounded oldGanyan of 1.2 give UP. Equal values give NONE.
    val change = when {
        isSame -> GanyanChange.NONE
        model.ganyan > model.oldGanyan.roundTo() -> GanyanChange.UP
        model.ganyan < model.oldGanyan.roundTo() -> GanyanChange.DOWN
        else -> GanyanChange.NONE
    }

    // The first matching branch wins. A zero ganyan beats any trend, and UP beats selection. DOWN
    // gets its own colour only when the box is unselected, so a selected box that went down takes
    // the selected colour.
    val backgroundColor =
        when {
            model.ganyan == 0.0 -> ColorPalette.getPaletteColor1()
            change == GanyanChange.UP -> ColorPalette.getPaletteColor2()
            !model.isSelected && change == GanyanChange.DOWN -> ColorPalette.getPaletteColor3()
            model.isSelected -> ColorPalette.getPaletteColor4()
            else -> ColorPalette.getPaletteColor5()
        }

    // Without a trend the border takes the fill colour, so no separate outline shows.
    val borderColor =
        when (change) {
            GanyanChange.UP -> OddUpBorderColor
            GanyanChange.DOWN -> ColorPalette.getPaletteColor7()
            else -> backgroundColor
        }

    // The arrow fades between fully hidden and fully shown over 300 ms at a constant rate.
    val alpha = if (changeGanyan) 1f else 0f
    val animatedAlpha by animateFloatAsState(
        targetValue = alpha,
        animationSpec = tween(durationMillis = 300, easing = LinearEasing),
        label = ""
    )
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            modifier = Modifier.padding(bottom = 2.dp),
            text = model.horseNumberList.joinToString(" - "),
            style = CommonTextStyles.medium12dp()
        )

        // The border is drawn before the background, and both use the same rounded shape.
        Box(
            Modifier.width(52.dp)
                .height(40.dp)
                .border(1.dp, borderColor, AppShapes.getRounded())
                .background(backgroundColor, AppShapes.getRounded())
        ) {
            // The up arrow sits at the top edge and the down arrow at the bottom edge. At most one
            // of them is drawn, because change holds a single value.
            if (change == GanyanChange.UP) {
                Image(
                    painterResource(id = DrawableRes.ic_up),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.TopCenter).padding(top = 1.dp),
                    alpha = animatedAlpha
                )
            }
            if (change == GanyanChange.DOWN) {
                Image(
                    painterResource(id = DrawableRes.ic_down),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 1.dp),
                    alpha = animatedAlpha
                )
            }
            // A zero ganyan never shows a number, even when superOdd is set.
            if (model.ganyan == 0.0) {
                Image(
                    painterResource(
                        id = DrawableRes.ic_empty
                    ),
                    contentDescription = null,
                    modifier = Modifier.size(18.dp).align(Alignment.Center)
                )
            } else {
                // The box is 26 dp tall when it holds two stacked texts and 18 dp when it holds
                // one.
                Box(
                    Modifier.height(if (model.superOdd > 0.0) 26.dp else 18.dp)
                        .align(Alignment.Center)
                ) {
                    if (model.superOdd > 0.0) {
                        // Old ganyan is shown struck through above the super odd
                        OddText(
                            TextUtils2.padWithSpaces(FormatUtils.formattedRatio(model.ganyan)),
                            Modifier.align(Alignment.TopCenter),
                            TextStyleFactory.style(11.dp, FontWeight.Medium),
                            TextAlign.Center,
                            ColorPalette.getSuperOddGanyanColor(),
                            TextDecoration.LineThrough
                        )

                        // The super odd is the emphasised value, drawn in the surface colour at
                        // the bottom.
                        OddText(
                            FormatUtils.formattedRatio(model.superOdd),
                            Modifier.align(Alignment.BottomCenter),
                            CommonTextStyles.medium12dp(),
                            TextAlign.Center,
                            MaterialTheme.colorScheme.surface
                        )
                    } else {
                        OddText(
                            FormatUtils.formattedRatio(model.ganyan),
                            Modifier.align(Alignment.Center),
                            CommonTextStyles.medium12dp(),
                            TextAlign.Center,
                            MaterialTheme.colorScheme.surface
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws the group column: a bold title over a 40 by 36 dp box with a tinted icon. In
 * FobDualBetHorseItem, isFavorite is passed as "the odds list is empty" and isSelected as "the
 * detail panel is visible".
 */
@Composable
fun GroupBox(modifier: Modifier = Modifier, isSelected: Boolean, isFavorite: Boolean) {
    val backgroundColor =
        when {
            isFavorite -> ColorPalette.getPaletteColor1()
            isSelected -> AppColors.getSnow()
            else -> ColorPalette.getPaletteColor5()
        }

    // isFavorite is checked before isSelected in both this block and the colour block above, so a
    // favourite always shows the empty icon. Otherwise the icon is collapse when selected and
    // expand when not.
    val (icon, iconColor) =
        when {
            isFavorite -> Pair(DrawableRes.ic_empty, ColorPalette.getPaletteColor10())
            isSelected -> Pair(DrawableRes.ic_collapse, AppColors.getIconTint())
            else -> Pair(DrawableRes.ic_expand, AppColors.getIconTint())
        }
    Column(
        modifier = modifier
            .height(60.dp)
            .padding(top = 5.dp),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            modifier = Modifier.padding(bottom = 5.dp),
            text = stringResource(id = ResourceIdsE.fob_group_title),
            style = CommonTextStyles.bold12dp()
        )
        Box(
            Modifier.size(40.dp, 36.dp).background(
                color = backgroundColor,
                shape = AppShapes.getRounded()
            )
        ) {

            Image(
                modifier = Modifier.align(Alignment.Center).padding(top = 1.dp),
                painter = painterResource(id = icon),
                contentDescription = null,
                colorFilter = ColorFilter.tint(iconColor),
            )
        }
    }
}

/**
 * Lays out up to two AGF boxes at the two ends of a 22 dp row. The boxes come from the items that
 * firstItem and secondItem return from horse.agf, and each is skipped when that call gives null.
 */
@Composable
fun FobList6GanyanAgf(modifier: Modifier = Modifier, horse: Horse) {
    Row(
        modifier = modifier.fillMaxWidth().height(22.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        horse.agf.firstItem()?.let {
            FobHorseAgfProgress(modifier = Modifier, percentage = it.percentage, orderNo = it.orderNo)
        }
        horse.agf.secondItem()?.let {
            FobHorseAgfProgress(modifier = Modifier, percentage = it.percentage, orderNo = it.orderNo)
        }
    }
}

/**
 * Builds a full horse row. The content column is at the top left and the detail strip at the
 * right, matching the content's height. The odds panel sits below the content, and a dimming
 * overlay covers the row when the horse is not running. Taps on the row call onExpandClick, taps
 * on an odd box call onClickSelect with that box's model, taps on the strip call onClickDetail,
 * and the video button calls onWatchVideoClick.
 */
@Composable
fun FobDualBetHorseItem(
    modifier: Modifier = Modifier,
    horse: Horse,
    oddBoxModels: List<FobOddBoxModel>,
    isExpanded: Boolean,
    isDetailVisible: Boolean = false,
    onExpandClick: () -> Unit,
    onClickSelect: (model: FobOddBoxModel) -> Unit,
    onClickDetail: () -> Unit,
    onWatchVideoClick: () -> Unit,
) {
    // An empty odds list hides the odds panel, disables the row tap, drops the highlight colour
    // and makes GroupBox show its favourite state.
    val isEmpty = oddBoxModels.isEmpty()
    // The highlight needs all three conditions: the horse is running, horse.isForFOB is true and
    // there is at least one odd box.
    val backgroundColor =
        if (horse.isRunning && horse.isForFOB && !isEmpty) ColorPalette.getPaletteColor12() else MaterialTheme.colorScheme.surface

    // Any other bet type gives an empty title, but the odds panel is still shown.
    val title =
        when (horse.betTypeId) {
            BetType.SIRALI_IKILI_BAHIS.type -> "Sıralı İkili Bahis Oranları"
            BetType.IKILI_BAHIS.type -> "İkili Bahis Oranları"
            else -> ""
        }

    // The row is tappable only while it is expanded and has odds. At all other times taps do
    // nothing.
    ConstraintLayout(
        modifier = modifier
            .clickableIf(isExpanded && !isEmpty, onExpandClick)
            .heightIn(min = 60.dp)
            .fillMaxWidth()
            .background(color = backgroundColor)
    ) {
        val (content, detailBox, overlay, odds) = createRefs()

        // Only the top and start are constrained. The 28 dp end padding is wider than the detail
        // strip's 20 dp plus its 4 dp end padding.
        Column(
            modifier = Modifier
                .constrainAs(content) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                }
                .padding(top = 4.dp)
                .padding(start = 4.dp)
                .padding(end = 28.dp)
        ) {
            Row(
                modifier = Modifier.padding(bottom = 4.dp).height(60.dp)
            ) {
                // isEmpty goes in as isFavorite, so a horse with no odd boxes shows the empty icon
                // whatever isDetailVisible is.
                GroupBox(isSelected = isDetailVisible, isFavorite = isEmpty)
                Column(
                    modifier = Modifier.weight(1f).fillMaxHeight().padding(start = 4.dp),
                    verticalArrangement = Arrangement.SpaceBetween
                ) {
                    FobListHorseAndJokey(horse = horse)
                    FobListWeightAgeAndOthers(horse = horse)
                    FobList6GanyanAgf(horse = horse)
                }
            }

            // Pedigree and video details are shown only while the horse flags isVisibleAdvanced.
            BelvavikAnimatedVisibility(visible = horse.isVisibleAdvanced) {
                FobListAdvancedInformations(horse = horse, onClick = onWatchVideoClick)
            }
        }

        // Odds panel; its own click handler keeps taps from reaching the row
        BelvavikAnimatedVisibility(
            visible = isDetailVisible && !isEmpty,
            modifier = Modifier
                .constrainAs(odds) {
                    top.linkTo(content.bottom)
                    start.linkTo(parent.start)
                }
                .background(
                    Brush.verticalGradient(
                        0f to Color(0xFFE7E8EA),
                        1f to Color(0xFFF8FAF9)
                    )
                )
                .noRippleClickable { }
        ) {
            Column(modifier = Modifier.fillMaxWidth()) {
                Text(
                    text = title,
                    style = CommonTextStyles.regular12dp()
                )
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Each box gets weight 1f, so n boxes share the row width equally. With the
                    // seven sample models, each takes a seventh of the width.
                    oddBoxModels.forEach {
                        FobHorseOddBox(
                            modifier = Modifier.weight(1f).clickable { onClickSelect(it) },
                            model = it
                        )
                    }
                }
            }
        }

        // Declared after the content and the odds panel, so it is drawn above both. It stretches
        // over the full parent height and ends at the detail box's start edge, which leaves the
        // detail strip uncovered.
        if (!horse.isRunning) {
            Box(
                Modifier
                    .background(Color.White.copy(alpha = 0.5f))
                    .fillMaxWidth()
                    .constrainAs(overlay) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        end.linkTo(detailBox.start)
                        height = Dimension.fillToConstraints
                    }
            )
        }

        // Placed last so it is drawn above the overlay. Its top and bottom follow the content
        // column only, not the odds panel.
        FobListDetailBox(
            modifier = Modifier
                .constrainAs(detailBox) {
                    top.linkTo(content.top)
                    bottom.linkTo(content.bottom)
                    end.linkTo(parent.end)
                    height = Dimension.fillToConstraints
                }
                .padding(end = 4.dp)
                .padding(vertical = 4.dp),
            onClick = onClickDetail
        )
    }
}

/**
 * Draws one AGF box, at least 80 dp wide. Order "1" gets the first pair of text and fill colours,
 * and any other order gets the second pair.
 */
@Composable
fun FobHorseAgfProgress(modifier: Modifier = Modifier, percentage: Double, orderNo: String) {
    val textColor =
        if (orderNo == "1") ColorPalette.getPaletteColor4()
        else ColorPalette.getPaletteColor5()

    val progressColor =
        if (orderNo == "1") ColorPalette.getPaletteColor15()
        else ColorPalette.getPaletteColor16()

    Box(
        modifier
            .widthIn(min = 80.dp)
            .fillMaxHeight()
            .background(progressColor, AppShapes.getRounded())
            .padding(horizontal = 10.dp),

        contentAlignment = Alignment.Center
    ) {

        // The percentage is appended as a Double converted by plain string concatenation. Example:
        // orderNo "1" and 12.45 give "AGF: 1 - %12.45".
        Text(
            text = buildAnnotatedString {
                append("AGF: ")
                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                    append(orderNo + " - %" + percentage)
                }
            },
            color = textColor,
            style = CommonTextStyles.medium12dp()
        )
    }
}

/**
 * Draws the extra details. The first line holds the sire and dam names, cut to one line, with the
 * EİD and S20 figures on the right. A gallop video row appears below when a video is set, and its
 * button calls onClick.
 */
@Composable
fun FobListAdvancedInformations(
    modifier: Modifier = Modifier,
    horse: Horse,
    onClick: () -> Unit = {}
) {
    Column(
        modifier = modifier.fillMaxWidth().padding(bottom = 5.dp),
        verticalArrangement = Arrangement.SpaceBetween
    ) {

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                buildAnnotatedString {
                    append("Baba: ")
                    withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                        append(horse.father)
                    }
                    append(" Anne: ")
                    withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                        append(horse.mother)
                    }
                },
                modifier = Modifier.weight(1f),
                maxLines = 1,
                style = CommonTextStyles.regular12dp()
            )

            // Each figure is added only when it is non-empty. When bestRace is empty, the text
            // starts with the space before "S20: ".
            Text(
                buildAnnotatedString {
                    if (horse.bestRace.isNotEmpty()) {
                        append("EİD: ")
                        withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                            append(horse.bestRace)
                        }
                    }
                    if (horse.lastTwenty.isNotEmpty()) {
                        append(" S20: ")
                        withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                            append(horse.lastTwenty)
                        }
                    }
                },
                maxLines = 1,
                style = CommonTextStyles.regular12dp()
            )
        }

        // An empty gallopVideo removes the whole row, button included, so onClick cannot be
        // reached.
        if (horse.gallopVideo.isNotEmpty()) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = 5.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    stringResource(id = ResourceIdsE.gallop_video),
                    modifier = Modifier.padding(end = 5.dp),
                    color = ColorPalette.getPaletteColor5(),
                    style = CommonTextStyles.regular10dp()
                )

                BelvavikButton(
                    modifier = Modifier.width(45.dp),
                    text = stringResource(id = ResourceIdsE.watch),
                    textStyle = CommonTextStyles.regular12dp(),
                    height = 18.dp,
                    onClick = onClick
                )
            }
        }
    }
}

/**
 * The whole 64 dp wide box takes taps without a ripple. Only a 20 dp strip at its end is drawn, so
 * the tap area is larger than what is visible.
 */
@Composable
fun FobListDetailBox(modifier: Modifier = Modifier, onClick: () -> Unit = {}) {
    Box(
        modifier = modifier
            .width(64.dp)
            .noRippleClickable(onClick = onClick)
    ) {
        // The strip fills the height the caller gives the box. In FobDualBetHorseItem that height
        // is the content column's height.
        Surface(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .width(20.dp)
                .fillMaxHeight(),
            shape = AppShapes.getRounded(),
            color = Color(0xFFF8FAF9),
            border = BorderStroke(1.dp, Color(0xFFECEFF1))
        ) {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                contentDescription = null
            )
        }
    }
}

/**
 * Draws the first line of a horse: an optional stable-mate icon, "(K)" for a horse that is not
 * running, the number and name, "Ap" for an apprentice, the jockey and the silks image.
 */
@Composable
fun FobListHorseAndJokey(
    modifier: Modifier = Modifier,
    horse: Horse,
    isNameOnly: Boolean = false
) {
    Row(
        modifier = modifier
    ) {

        // The result is used as a drawable id, and only a value above zero draws an icon.
        val resrouces = BetCalculator.getStableMateIconRes(horse.stableMate)

        if (resrouces > 0)
            Image(
                painterResource(
                    id = resrouces
                ),
                contentDescription = null,
                modifier = Modifier.height(16.dp).padding(end = 2.dp)
            )

        if (!horse.isRunning)
            Text(
                "(K)",
                modifier = Modifier.padding(end = 3.dp),
                color = MaterialTheme.colorScheme.onSurface,
                style = CommonTextStyles.semibold12dp()
            )

        // Example: no 4 and "BIRDS EYE VIEW" give "4 - BIRDS EYE VIEW", or just the name when
        // isNameOnly is true. The name takes the space left over and is cut with an ellipsis.
        Text(
            if (isNameOnly) horse.name else horse.no.toString() + " - " + horse.name,
            modifier = Modifier.weight(1f),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = CommonTextStyles.semibold12dp()
        )

        if (horse.isApprentice)
            Text(
                "Ap",
                modifier = Modifier.padding(start = 10.dp, end = 3.dp),
                color = MaterialTheme.colorScheme.onSurface,
                style = CommonTextStyles.regular10dp()
            )

        // The jockey is limited to 100 dp, so a long name is cut rather than pushing the silks
        // image off the row.
        Text(
            horse.jokey,
            Modifier.widthIn(max = 100.dp).padding(end = 5.dp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = CommonTextStyles.semibold12dp()
        )

        CircleImage(
            url = horse.uniformUrl,
            size = 17.dp
        )

    }

}

/**
 * Draws the second line of a horse. On the left is the weight, extra weight, age and attachments,
 * taking the space left over. On the right are the start number, KGS, handicap and last six races.
 */
@Composable
fun FobListWeightAgeAndOthers(modifier: Modifier = Modifier, horse: Horse) {
    Row(
        modifier = modifier
    ) {
        // Each part is added only when set, so an empty weight makes the text start with a space.
        // Example: weight "57", extraWeight 1.5, attachments AB and CDE give "57kg +1.5" followed
        // by the age and " AB CDE". A whole extra weight such as 2f prints as "+2.0".
        val weightAndAge = buildAnnotatedString {
            if (horse.weight.isNotEmpty()) {
                append(horse.weight + "kg")
            }
            if (horse.extraWeight > 0f) {
                withStyle(SpanStyle(color = MaterialTheme.colorScheme.onSurface)) {
                    append(" +" + horse.extraWeight)
                }
            }
            if (horse.age.isNotEmpty()) {
                append(" " + horse.age)
            }
            if (horse.attachments.isNotEmpty()) {
                withStyle(SpanStyle(color = MaterialTheme.colorScheme.onSurface)) {
                    append(" " + horse.attachments.joinToString(" "))
                }
            }
        }

        Text(
            weightAndAge,
            modifier = Modifier.padding(end = 5.dp).weight(1f),
            style = CommonTextStyles.regular12dp()
        )

        // The sample horse gives "St: 4 KGS: 1.24.73". A start of zero or below, an empty kgs and
        // an empty handicap each drop their label.
        val raceInfo = buildAnnotatedString {
            if (horse.start > 0) {
                append("St: ")
                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                    append(horse.start.toString())
                }
            }
            if (horse.kgs.isNotEmpty()) {
                append(" KGS: ")
                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                    append(horse.kgs)
                }
            }
            if (horse.handicap.isNotEmpty()) {
                append(" HP: ")
                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                    append(horse.handicap)
                }
            }
        }

        // Last six races: entries like "K5" are colored by their first letter
        val firstChar = horse.lastSix.firstOrNull()
        // Only the first character decides the path. An empty lastSix, or one that starts with any
        // other character, is appended as plain text after a space.
        val lastSixText =
            if (firstChar != 'K' && firstChar != 'C' && firstChar != 'S') {
                buildAnnotatedString {
                    append(" " + horse.lastSix)
                }
            } else {
                buildAnnotatedString {
                    append(" ")
                    // Entries are split on ':' and entries shorter than two characters are
                    // skipped. Example: "C1:S2:S3:C4:K5:C6" gives " 123456", with each digit
                    // coloured by its entry's letter.
                    for (race in horse.lastSix.split(":")) {
                        if (race.length >= 2) {
                            val color = when (race.firstOrNull()) {
                                'K' -> ColorPalette.getLastSixKColor()
                                'C' -> ColorPalette.getPaletteColor4()
                                'S' -> ColorPalette.getLastSixSColor()
                                else -> ColorPalette.getPaletteColor5()
                            }
                            withStyle(SpanStyle(color = color)) {
                                // Only the character at index 1 is appended, so for "K5" the text
                                // gets "5".
                                append(race.getOrNull(1).toString())
                            }
                        }
                    }
                }
            }

        Text(
            raceInfo + lastSixText, style = CommonTextStyles.regular12dp()
        )
    }
}
