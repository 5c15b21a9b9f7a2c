/*
 * Draws one tappable race card from a HomePelnoRiaModel: the hippodrome name and start-time chip
 * on the left, optional weather and humidity on the right, then an optional row of action buttons
 * and a divider at the bottom. PelnoRia holds the layout and the padding animation, passes the
 * model down to PelnoRiaContent and PelnoRiaButtons, and routes four callbacks to them.
 * race.isShowButton controls both whether the buttons are shown and how much vertical spacing the
 * card has. race.isOpen and race.isToday decide the bet label, whether the probabilities button
 * appears, and whether the results button responds to taps.
 */
package app.horse.ui

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.di.DrawableRes
import app.di.StringIds
import app.compose.util.clickable
import app.ui.theme.AppColors
import app.ui.theme.AppPaddings
import app.ui.theme.CommonTextStyles
import collapsible.AnimatedVisibility
import com.belvavik.android.models.tjk.HomePelnoRiaModel
import components.button.drawButton
import components.button.drawOutlinedButton

/**
 * The whole card calls onClickCard when tapped, and each button carries its own callback. The
 * caller's modifier is applied before the card's own fillMaxWidth, click handling and white
 * background.
 */
@Composable
fun PelnoRia(
    modifier: Modifier = Modifier,
    race: HomePelnoRiaModel,
    onClickCard: () -> Unit,
    onClickBet: () -> Unit,
    onClickProbabilities: () -> Unit,
    onClickResults: () -> Unit
) {
    // A single animated value drives two spacings: the space above the content and the space above
    // the divider. For example, when isShowButton turns true, each gap grows from 12dp to 20dp, so
    // the card gains 16dp of spacing in addition to the button row.
    val padding = animateDpAsState(
        targetValue = if (race.isShowButton) {
            20.dp
        } else {
            12.dp
        },
        label = "padding animation"
    )

    Column(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClickCard)
            .background(AppColors.white),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        PelnoRiaContent(
            modifier = Modifier
                .padding(top = padding.value)
                .padding(horizontal = 12.dp),
            race = race
        )

        // The button row is composed only while isShowButton is true.
        AnimatedVisibility(race.isShowButton) {
            // The order of the modifiers matters. The 8dp vertical padding goes outside the fixed
            // 32dp height, so the row takes 48dp of height in total. The horizontal padding is
            // applied inside the full width, which leaves the buttons the card width minus 24dp.
            PelnoRiaButtons(
                modifier = Modifier
                    .padding(vertical = 8.dp)
                    .height(32.dp)
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp),
                race = race,
                onClickBet = onClickBet,
                onClickProbabilities = onClickProbabilities,
                onClickResults = onClickResults
            )
        }

        // This reads the same animated padding as the content, so the gap above the divider
        // changes together with the gap above the content.
        Divider(
            modifier = Modifier.padding(top = padding.value),
            thickness = 1.dp,
            color = AppColors.fog
        )
    }
}

/**
 * The row has a fixed 42dp height with a 12dp gap between its two columns. The right column takes
 * the width of its content, and the left column gets whatever width is left.
 */
@Composable
fun PelnoRiaContent(modifier: Modifier = Modifier, race: HomePelnoRiaModel) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(42.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // weight(1f) keeps the name column from pushing the weather column out of view. The name
        // is held to one line and ends in an ellipsis when it is too long.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f),
            verticalArrangement = Arrangement.SpaceAround,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = race.hippodromeName,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = CommonTextStyles.medium14dp
            )

            // SpaceAround spreads the name and the start-time chip evenly over the 42dp height.
            PelnoRiaStartTime(startTime = race.startTime)
        }

        Column(
            modifier = Modifier
                .fillMaxHeight()
                .wrapContentWidth(),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.End
        ) {
            PelnoRiaWeatherInfo(
                weatherIconResId = race.weatherIconResId,
                weatherType = race.weatherType,
                weatherDegree = race.weatherDegree
            )

            // The humidity row is drawn only when its string is not empty, and it is inset 8dp
            // from the start.
            if (race.weatherHumidity.isNotEmpty()) {
                PelnoRiaHumidity(
                    modifier = Modifier.padding(start = 8.dp),
                    humidity = race.weatherHumidity
                )
            }
        }
    }
}

/**
 * The chip's background and border use the same AppPaddings.paddingL shape, so the fill matches
 * the outline. The fill is the border colour at 30% alpha.
 */
@Composable
fun PelnoRiaStartTime(modifier: Modifier = Modifier, startTime: String) {
    Row(
        modifier = modifier
            .background(
                AppColors.blush.copy(alpha = 0.3f),
                AppPaddings.paddingL
            )
            .border(
                width = 1.dp,
                color = AppColors.blush,
                shape = AppPaddings.paddingL
            )
            .padding(horizontal = 4.dp, vertical = 2.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null contentDescription marks this icon as decorative for accessibility services.
        Image(
            modifier = Modifier
                .padding(end = 4.dp)
                .size(12.dp),
            painter = painterResource(id = DrawableRes.startTimeIcon),
            contentDescription = null
        )

        Text(
            modifier = Modifier.padding(end = 2.dp),
            text = startTime,
            color = AppColors.steel,
            style = CommonTextStyles.medium12dp
        )
    }
}

@Composable
fun PelnoRiaWeatherInfo(
    modifier: Modifier = Modifier,
    weatherIconResId: Int,
    weatherType: String,
    weatherDegree: String
) {
    // When the icon id is 0, the function draws nothing at all. This includes the degree and type
    // texts, even when they are not empty.
    if (weatherIconResId == 0) return

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The degree is placed above the weather type, and both are right-aligned. Each text is
        // left out when its string is empty.
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.End
        ) {
            if (weatherDegree.isNotEmpty()) {
                Text(
                    modifier = Modifier.padding(start = 4.dp),
                    text = weatherDegree,
                    color = Color.Black,
                    style = CommonTextStyles.semibold10dp
                )
            }

            if (weatherType.isNotEmpty()) {
                Text(
                    modifier = Modifier.padding(start = 4.dp),
                    text = weatherType,
                    color = Color.Black,
                    style = CommonTextStyles.semibold10dp
                )
            }
        }

        // The weather icon sits to the right of the text column, at 16dp.
        Image(
            modifier = Modifier
                .padding(start = 4.dp)
                .size(16.dp),
            painter = painterResource(id = weatherIconResId),
            contentDescription = null
        )
    }
}

@Composable
fun PelnoRiaHumidity(modifier: Modifier = Modifier, humidity: String) {
    // The humidity text comes first, followed by a 12dp icon.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = humidity,
            color = Color.Black,
            style = CommonTextStyles.semibold10dp
        )

        Image(
            modifier = Modifier
                .padding(start = 4.dp)
                .size(12.dp),
            painter = painterResource(id = DrawableRes.humidityIcon),
            contentDescription = null
        )
    }
}

@Composable
fun PelnoRiaButtons(
    modifier: Modifier = Modifier,
    race: HomePelnoRiaModel,
    onClickBet: () -> Unit,
    onClickProbabilities: () -> Unit,
    onClickResults: () -> Unit
) {
    // Each button has weight 1f, so they share the width equally. The width is split three ways
    // when the race is open and two ways when it is not.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // This is the filled button. Its label changes with isOpen, but tapping it calls
        // onClickBet in both cases.
        PelnoRiaButton(
            modifier = Modifier.weight(1f),
            text = stringResource(
                if (race.isOpen) {
                    StringIds.betOpen
                } else {
                    StringIds.betClosed
                }
            ),
            onClick = onClickBet,
            outlined = false
        )

        // The probabilities button is added only for open races.
        if (race.isOpen) {
            PelnoRiaButton(
                modifier = Modifier.weight(1f),
                text = stringResource(StringIds.probabilities),
                onClick = onClickProbabilities
            )
        }

        // The results button is always shown. When isToday is false it is displayed as disabled,
        // and the outlined branch of PelnoRiaButton ignores its taps.
        PelnoRiaButton(
            modifier = Modifier.weight(1f),
            text = stringResource(StringIds.results),
            onClick = onClickResults,
            enabled = race.isToday
        )
    }
}

@Composable
fun PelnoRiaButton(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    outlined: Boolean = true,
    onClick: () -> Unit
) {
    // In the outlined branch, enabled does not remove the click handler. Instead, the lambda
    // swallows the tap when enabled is false, and the content colour changes from navy to
    // periwinkle. Both variants use a 100dp corner radius and the medium 12dp text style.
    if (outlined) {
        drawOutlinedButton(
            modifier = modifier,
            text = text,
            cornerRadius = 100.dp,
            textStyle = CommonTextStyles.medium12dp,
            contentColor = if (enabled) {
                AppColors.navy
            } else {
                AppColors.periwinkle
            },
            borderColor = AppColors.fog,
            onClick = { if (enabled) onClick() }
        )
    } else {
        // The filled variant passes onClick straight through to drawButton and sets no colour of
        // its own.
        drawButton(
            modifier = modifier,
            text = text,
            cornerRadius = 100.dp,
            textStyle = CommonTextStyles.medium12dp,
            onClick = onClick
        )
    }
}
