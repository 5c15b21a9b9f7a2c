/*
 * These composables forward to the package's Tab and TabSelectedCount, so screens written against
 * different parameter sets all draw through one tab. None of them keeps state. Whether a tab is
 * selected arrives as a Boolean or an index, and a tap leaves only through the click callback, so
 * the caller holds the selection and must pass the new value back before the look changes. Many
 * defaults are built from earlier parameters, so an omitted unselected style or colour equals its
 * selected counterpart. In AppTab, for example, giving only selectedContainerColor yields a 1dp
 * border in that same colour. The lower-case tab and tabContent differ from Tab and TabContent
 * only by case, which Kotlin treats as separate names.
 */
package presentation.components.tab

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.CommonTextStyles

/*
 * The tab (Tab) and its count badge (TabSelectedCount) under the names and parameter names the screens
 * call them with. Each maps its own words for the selected/unselected look onto Tab's.
 */

@Composable
fun AppTab(
    modifier: Modifier = Modifier,
    title: String,
    isSelected: Boolean,
    shape: Shape,
    selectedTextStyle: TextStyle,
    selectedTextColor: Color,
    selectedContainerColor: Color,
    selectedBorderColor: Color = selectedContainerColor,
    height: Dp,
    unselectedTextStyle: TextStyle = selectedTextStyle,
    unselectedTextColor: Color = selectedTextColor,
    unselectedContainerColor: Color = Color.Transparent,
    colors: BorderStroke = BorderStroke(1.dp, selectedBorderColor),
    onClick: () -> Unit,
) = Tab(
    modifier = modifier,
    title = title,
    selected = isSelected,
    roundedCornerShape = shape,
    titleStyle = selectedTextStyle,
    selectedTitleColor = selectedTextColor,
    selectedBackground = selectedContainerColor,
    unselectedBackground = unselectedContainerColor,
    height = height,
    unselectedTitleStyle = unselectedTextStyle,
    unselectedTitleColor = unselectedTextColor,
    border = colors,
    onTabSelect = onClick,
)

/** A row of equal tabs, one per item; onSelect gets the index and the item tapped. */
@Composable
fun SegmentedTabs(
    modifier: Modifier = Modifier,
    height: Dp,
    items: List<String>,
    selectedIndex: Int,
    selectedColor: Color,
    unselectedColor: Color,
    selectedTextColor: Color,
    unselectedTextColor: Color = AppColors.textPrimary,
    textStyle: TextStyle = CommonTextStyles.semibold14dp(),
    shape: Shape = RoundedCornerShape(4.dp),
    onSelect: (Int, String) -> Unit,
) {
    // fillMaxWidth is added after the caller's modifier, so the row spans the available width.
    // spacedBy(8.dp) puts gaps only between tabs, and each tab's weight(1f) shares what is left
    // equally. For example, three items in 344dp leave 344 − 2×8 = 328dp, about 109.3dp per tab.
    Row(modifier = modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // Selection goes by position, so duplicate titles are still separate tabs and at most one
        // index matches. A selectedIndex outside 0 until items.size, such as -1, leaves every tab
        // unselected. Each click lambda captures its own index and item, but nothing here changes
        // selectedIndex, so the caller must update it from onSelect. An empty list draws no tabs.
        items.forEachIndexed { index, item ->
            Tab(
                modifier = Modifier.weight(1f),
                title = item,
                selected = index == selectedIndex,
                roundedCornerShape = shape,
                titleStyle = textStyle,
                selectedTitleColor = selectedTextColor,
                selectedBackground = selectedColor,
                unselectedBackground = unselectedColor,
                height = height,
                unselectedTitleColor = unselectedTextColor,
                onTabSelect = { onSelect(index, item) },
            )
        }
    }
}

/**
 * SelectableChip picks the subtitle style here rather than in Tab: isSelected chooses
 * selectedSubtitleTextStyle, otherwise subtitleTextStyle, and both fall back to titleTextStyle.
 * With only titleTextStyle given, the subtitle therefore matches the title in both states.
 * contentColor is passed only as the selected title colour, and subtitleColor only as the selected
 * subtitle colour. No unselected colours, unselected title style or border are passed, so those
 * keep Tab's own defaults. containerColor is the unselected fill and selectedColor the selected
 * one, and a non-null content goes to Tab as subtitleContent.
 */
@Composable
fun SelectableChip(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String = "",
    isSelected: Boolean,
    shape: Shape,
    titleTextStyle: TextStyle,
    contentColor: Color,
    selectedColor: Color,
    containerColor: Color,
    height: Dp,
    subtitleTextStyle: TextStyle = titleTextStyle,
    selectedSubtitleTextStyle: TextStyle = subtitleTextStyle,
    subtitleColor: Color = contentColor,
    content: (@Composable () -> Unit)? = null,
    onClick: () -> Unit,
) = Tab(
    modifier = modifier,
    title = title,
    subtitle = subtitle,
    selected = isSelected,
    roundedCornerShape = shape,
    titleStyle = titleTextStyle,
    selectedTitleColor = contentColor,
    selectedBackground = selectedColor,
    unselectedBackground = containerColor,
    height = height,
    subtitleContent = content,
    subtitleStyle = if (isSelected) selectedSubtitleTextStyle else subtitleTextStyle,
    selectedSubtitleColor = subtitleColor,
    onTabSelect = onClick,
)

/** A tab: selected, light bold text on the dark colour; unselected, dark text on the light colour. */
@Composable
fun SelectableTab(
    modifier: Modifier = Modifier,
    text: String,
    isSelected: Boolean,
    paddingValues: PaddingValues = PaddingValues(0.dp),
    textColorLight: Color,
    textColorDark: Color,
    colorLight: Color,
    colorDark: Color,
    tabHeight: Dp,
    sliderVisualHeight: Dp = tabHeight,
    fontWeightLight: TextStyle,
    fontWeightDark: TextStyle = fontWeightLight,
    panelColorOnSelect: BorderStroke = BorderStroke(0.dp, Color.Transparent),
    onClick: () -> Unit,
) = Tab(
    modifier = modifier.padding(paddingValues),
    title = text,
    selected = isSelected,
    roundedCornerShape = RoundedCornerShape(sliderVisualHeight),
    titleStyle = fontWeightLight,
    selectedTitleColor = textColorLight,
    selectedBackground = colorDark,
    unselectedBackground = colorLight,
    height = tabHeight,
    unselectedTitleStyle = fontWeightDark,
    unselectedTitleColor = textColorDark,
    border = panelColorOnSelect,
    onTabSelect = onClick,
)

/**
 * Unlike AppTab, textStyle here is the unselected title style and selectedTextStyle the selected
 * one, which defaults to textStyle so one style can serve both. backgroundColor is likewise the
 * unselected fill. The border is a 1dp stroke in borderColor in either state, and an unselected
 * title falls back to AppColors.textPrimary. For example, selected = false with only the required
 * arguments draws the text in textStyle and textPrimary on backgroundColor inside the 1dp border.
 */
@Composable
fun tab(
    modifier: Modifier = Modifier,
    text: String,
    selected: Boolean,
    shape: Shape,
    textStyle: TextStyle,
    backgroundColor: Color,
    selectedBackgroundColor: Color,
    borderColor: Color,
    height: Dp,
    selectedTextStyle: TextStyle = textStyle,
    selectedTextColor: Color,
    textColor: Color = AppColors.textPrimary,
    onClick: () -> Unit,
) = Tab(
    modifier = modifier,
    title = text,
    selected = selected,
    roundedCornerShape = shape,
    titleStyle = selectedTextStyle,
    selectedTitleColor = selectedTextColor,
    selectedBackground = selectedBackgroundColor,
    unselectedBackground = backgroundColor,
    height = height,
    unselectedTitleStyle = textStyle,
    unselectedTitleColor = textColor,
    border = BorderStroke(1.dp, borderColor),
    onTabSelect = onClick,
)

/**
 * The selected fill has no parameter: it is always MaterialTheme.colorScheme.primary, so it
 * follows the theme around the call. unselectedTextContentColor is the unselected fill,
 * transparent by default. The unselected title takes unselectedDescriptionStyle and
 * unselectedDescriptionColor. That colour defaults to unselectedTextColor, which defaults to
 * selectedTextColor, and this chain is the only way unselectedTextColor reaches Tab. Passing just
 * selectedTextColor = white therefore leaves the title white in both states, while an explicit
 * unselectedDescriptionColor overrides unselectedTextColor entirely.
 */
@Composable
fun tabContent(
    modifier: Modifier = Modifier,
    title: String,
    selected: Boolean,
    height: Dp,
    titleStyle: TextStyle,
    selectedTextColor: Color,
    unselectedTextColor: Color = selectedTextColor,
    unselectedTextContentColor: Color = Color.Transparent,
    shape: Shape,
    border: BorderStroke = BorderStroke(0.dp, Color.Transparent),
    unselectedDescriptionStyle: TextStyle = titleStyle,
    unselectedDescriptionColor: Color = unselectedTextColor,
    onClick: () -> Unit,
) = Tab(
    modifier = modifier,
    title = title,
    selected = selected,
    roundedCornerShape = shape,
    titleStyle = titleStyle,
    selectedTitleColor = selectedTextColor,
    selectedBackground = MaterialTheme.colorScheme.primary,
    unselectedBackground = unselectedTextContentColor,
    height = height,
    unselectedTitleStyle = unselectedDescriptionStyle,
    unselectedTitleColor = unselectedDescriptionColor,
    border = border,
    onTabSelect = onClick,
)

/**
 * Only renames the arguments: selectedColor becomes the badge background, countColor its text
 * colour, and count is passed on unchanged as selectedTabsCount, with no check here for zero or
 * negative values.
 */
@Composable
fun tabSelectedCount(
    modifier: Modifier = Modifier,
    selectedColor: Color,
    countColor: Color,
    count: Int,
) = TabSelectedCount(modifier = modifier, backgroundColor = selectedColor, textColor = countColor, selectedTabsCount = count)

/**
 * The AGF screen's race and run tab: selected, the text on the selected colour; unselected, the text
 * in the selected colour on no fill, inside the border. The sub text (or the content below, which
 * takes its place) shows after the title; subTextStyle is the unselected title's style and
 * subTextStyleCustom the sub text's.
 */
@Composable
fun BelvavikTab(
    tabModifier: Modifier = Modifier,
    text: String,
    subText: String = "",
    isSelected: Boolean,
    shape: Shape,
    textStyle: TextStyle,
    subTextStyle: TextStyle = textStyle,
    subTextStyleCustom: TextStyle = subTextStyle,
    subTextColor: Color? = null,
    borderColor: Color,
    selectedColor: Color,
    height: Dp,
    textColor: Color,
    contentBelow: (@Composable () -> Unit)? = null,
    onClick: () -> Unit,
) = Tab(
    modifier = tabModifier,
    title = text,
    subtitle = subText,
    selected = isSelected,
    roundedCornerShape = shape,
    titleStyle = textStyle,
    selectedTitleColor = textColor,
    selectedBackground = selectedColor,
    unselectedBackground = Color.Transparent,
    height = height,
    subtitleContent = contentBelow,
    unselectedTitleStyle = subTextStyle,
    unselectedTitleColor = selectedColor,
    subtitleStyle = subTextStyleCustom,
    selectedSubtitleColor = textColor,
    unselectedSubtitleColor = subTextColor ?: selectedColor,
    border = BorderStroke(1.dp, borderColor),
    onTabSelect = onClick,
)

/**
 * The race program's tab: selectedTitleStyle and the selected colours when selected, titleStyle and
 * backgroundColor otherwise; the title keeps titleColor, the sub title switches between its two
 * colours; the border is drawn in borderColor.
 */
@Composable
fun TabContent(
    modifier: Modifier = Modifier,
    title: String,
    subTitle: String = "",
    isSelected: Boolean,
    shape: Shape,
    selectedTitleStyle: TextStyle,
    selectedBackgroundColor: Color,
    backgroundColor: Color,
    borderColor: Color,
    height: Dp,
    horizontalPadding: Dp = 12.dp,
    titleStyle: TextStyle = selectedTitleStyle,
    titleColor: Color,
    subTitleStyle: TextStyle = titleStyle,
    selectedSubTitleColor: Color = titleColor,
    subTitleColor: Color = titleColor,
    onClick: () -> Unit,
) = Tab(
    modifier = modifier,
    title = title,
    subtitle = subTitle,
    selected = isSelected,
    roundedCornerShape = shape,
    titleStyle = selectedTitleStyle,
    selectedTitleColor = titleColor,
    selectedBackground = selectedBackgroundColor,
    unselectedBackground = backgroundColor,
    height = height,
    horizontalPadding = horizontalPadding,
    unselectedTitleStyle = titleStyle,
    subtitleStyle = subTitleStyle,
    selectedSubtitleColor = selectedSubTitleColor,
    unselectedSubtitleColor = subTitleColor,
    border = BorderStroke(1.dp, borderColor),
    onTabSelect = onClick,
)

/**
 * The race program's hippodrome tab: selected, selectedTitleStyle on the selected background inside
 * the selected border; unselected, titleStyle on backgroundColor with no border.
 */
@Composable
fun BelvavikTab(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String = "",
    isSelected: Boolean,
    shape: Shape,
    titleStyle: TextStyle,
    selectedTitleStyle: TextStyle = titleStyle,
    titleColor: Color = AppColors.textPrimary,
    selectedBackgroundColor: Color,
    selectedBorderColor: Color,
    backgroundColor: Color,
    height: Dp,
    subtitleStyle: TextStyle = titleStyle,
    selectedSubtitleColor: Color = titleColor,
    onClick: () -> Unit,
) = Tab(
    modifier = modifier,
    title = title,
    subtitle = subtitle,
    selected = isSelected,
    roundedCornerShape = shape,
    titleStyle = selectedTitleStyle,
    selectedTitleColor = titleColor,
    selectedBackground = selectedBackgroundColor,
    unselectedBackground = backgroundColor,
    height = height,
    unselectedTitleStyle = titleStyle,
    subtitleStyle = subtitleStyle,
    selectedSubtitleColor = selectedSubtitleColor,
    unselectedSubtitleColor = titleColor,
    border = BorderStroke(1.dp, if (isSelected) selectedBorderColor else Color.Transparent),
    onTabSelect = onClick,
)
