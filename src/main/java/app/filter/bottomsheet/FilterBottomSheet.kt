/*
 * Renders a single-choice picker: a column with an optional centered title and divider above a
 * lazy list with one row per element. Each row shows a selected or unselected icon, chosen by
 * comparing the element with selectedItem using ==, beside the text from itemTitle. Tapping a row
 * passes that element to onSelectClick. The sheet keeps no selection state, so the icon only
 * changes when the caller supplies a new selectedItem.
 */
package app.filter.bottomsheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.di.DrawableRes
import app.ui.theme.AppColors
import app.ui.theme.CommonTextStyles

/**
 * Because selection is matched by equality, every list element equal to selectedItem shows as
 * selected, and none does if no element matches.
 */
@Composable
fun <T> FilterBottomSheet(
    modifier: Modifier = Modifier,
    title: String? = null,
    listItem: List<T>,
    selectedItem: T,
    itemTitle: (item: T) -> String,
    onSelectClick: (T) -> Unit,
) {
    Column(
        modifier = modifier.background(color = AppColors.onPrimary),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // When title is null, neither the heading nor its divider is drawn, so the list starts at
        // the top of the column.
        title?.let {
            Text(
                text = title,
                style = CommonTextStyles.semibold16dp(),
                textAlign = TextAlign.Center,
                modifier = Modifier.padding(bottom = 20.dp),
            )
            HorizontalDivider(
                thickness = 1.dp,
                color = AppColors.fogLight,
            )
        }
        LazyColumn {
            addLazyItems(listItem, selectedItem, onSelectClick, itemTitle)
        }
    }
}


/**
 * As a LazyListScope extension it can only be called inside a lazy list builder, where it adds one
 * item per element of listItem.
 */
private fun <T> LazyListScope.addLazyItems(
    listItem: List<T>,
    selectedItem: T,
    onSelectClick: (T) -> Unit,
    itemTitle: (T) -> String
) {
    itemsIndexed(listItem) { index, item ->
        val isSelected = item == selectedItem

        Column {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(
                        onClick = {
                            onSelectClick.invoke(item)
                        },
                    )
                    .padding(vertical = 16.dp, horizontal = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painter = painterResource(
                        id = if (isSelected) {
                            DrawableRes.ic_selected
                        } else {
                            DrawableRes.ic_unselected
                        }
                    ),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                )
                Text(
                    modifier = Modifier.padding(start = 8.dp),
                    text = itemTitle(item),
                    style = CommonTextStyles.regular14dp(),
                )
            }
            // Divider between items, none after the last one
            if (index != listItem.lastIndex) {
                // With three items lastIndex is 2, so dividers follow rows 0 and 1. An empty list
                // adds no rows or dividers.
                HorizontalDivider(
                    modifier = Modifier.padding(start = 12.dp),
                    thickness = 0.5.dp,
                    color = AppColors.fogLight,
                )
            }
        }
    }
}
