/*
 * Provides composables for a tab row. Tab keeps no selection state: the caller passes `selected`,
 * which picks the background, title style and color, and subtitle color, and clicks reach
 * `onTabSelect` only while the tab is unselected. A subtitle slot, when given, replaces the plain
 * subtitle text. TabSelectedCount draws a number badge with `countBadgeShape`.
 */
package presentation.components.tab

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.graphics.Shape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import theme.AppTextStyles
import theme.countBadgeShape
import app.util2.appClickable

/**
 * Генерическая реализация таб-элемента.
 *
 * Ответственность:
 * - отрисовка состояния табы (selected / unselected)
 * - предоставление content slot'а для зависимых компонентов
 * - обработка клика
 *
 * Табула НЕ:
 * - не хранит внутреннее состояние selected
 * - не навигирует
 */
@Composable
fun Tab(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String = "",
    selected: Boolean,
    roundedCornerShape: Shape,
    titleStyle: TextStyle,
    selectedTitleColor: Color,
    selectedBackground: Color,
    unselectedBackground: Color,
    height: Dp,
    horizontalPadding: Dp = 12.dp,
    subtitleContent: (@Composable () -> Unit)? = null,
    unselectedTitleStyle: TextStyle = titleStyle,
    unselectedTitleColor: Color = selectedTitleColor,
    subtitleStyle: TextStyle = titleStyle,
    selectedSubtitleColor: Color = selectedTitleColor,
    unselectedSubtitleColor: Color = selectedSubtitleColor,
    border: BorderStroke = BorderStroke(0.dp, Color.Transparent),
    onTabSelect: () -> Unit
) {
    // Цвет фона зависит от состояния
    val backgroundColor =
        if (selected) selectedBackground
        else unselectedBackground

    // Цвет текста заголовка
    val titleColor =
        if (selected)
            // The unselected colors fall back through their defaults (unselected subtitle to
            // selected subtitle to selected title), so a caller who sets only `selectedTitleColor`
            // gets one color in both states.
            selectedTitleColor
        else
            unselectedTitleColor

    // Клик по уже выбранной табе ничего не делает
    val onClick = remember(onTabSelect, selected) {
        {
            // The lambda is remembered with `selected` as a key, so it is rebuilt when selection
            // changes; a stale capture would keep the old value and fire, or block, the wrong
            // clicks.
            if (!selected)
                onTabSelect()
        }
    }

    // The caller's modifier comes first, then the fixed height, so border, background and click
    // area all cover the same height and share `roundedCornerShape`.
    Row(
        modifier = modifier
            .height(height)
            .border(border, roundedCornerShape)
            .background(backgroundColor, roundedCornerShape)
            .appClickable(onClick = onClick),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // `horizontalPadding` applies only around the title; the subtitle follows right after the
        // title's end padding.
        Text(
            text = title,
            modifier = Modifier.padding(horizontal = horizontalPadding),
            color = titleColor,
            style =
                if (selected)
                    titleStyle
                else
                    unselectedTitleStyle
        )
        // The slot takes priority: with both a slot and subtitle "3", only the slot is drawn, and
        // with neither, only the title shows.
        if (subtitleContent != null) {
            subtitleContent()
        } else if (subtitle.isNotEmpty()) {
            // Only the subtitle color follows `selected`; `subtitleStyle` is the same in both
            // states.
            Text(
                text = subtitle,
                color =
                    if (selected)
                        selectedSubtitleColor
                    else
                        unselectedSubtitleColor,
                style = subtitleStyle
            )
        }
    }
}

/**
 * Счётчик выбранных табов.
 */
@Composable
fun TabSelectedCount(
    modifier: Modifier = Modifier,
    backgroundColor: Color,
    textColor: Color,
    selectedTabsCount: Int
) {
    // The count is shown as plain `toString()`, so 0 reads "0" and large values are not capped.
    Text(
        text =
            selectedTabsCount.toString(),
        modifier = modifier
            .background(backgroundColor, countBadgeShape)
            .padding(horizontal = 4.dp, vertical = 2.dp),
        color = textColor,
        textAlign = TextAlign.Center,
        style = AppTextStyles.countTextStyle
    )
}
