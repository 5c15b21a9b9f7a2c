/*
 * Draws a horizontally scrolling row of pill-shaped category tabs and reports taps through
 * onChangeCategory. The caller owns the selection: it passes selectedCategory in and must feed a
 * new one back for the highlight to move. Each change of selectedCategory scrolls the row to that
 * category's position. The helpers build one AppTab per list entry and mark it selected by
 * matching categoryId.
 */
package app.gambling.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.compose.util.scrollToIndex
import app.ui.theme.AppColors
import app.ui.theme.CommonTextStyles
import presentation.components.tab.AppTab
import kotlinx.coroutines.launch
import betting.VirtualCategory

@Composable
fun SolriDexCategories(
    modifier: Modifier = Modifier,
    selectedCategory: VirtualCategory,
    categoryList: List<VirtualCategory>,
    onChangeCategory: (VirtualCategory) -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    val lazyListState= rememberLazyListState()
    // Keyed on selectedCategory, so the scroll runs on first composition and again after each
    // selection change; indexOf matches whole objects by equality and gives -1 when the selection
    // is not in the list.
    LaunchedEffect(selectedCategory) {
        coroutineScope.launch { scrollToIndex(lazyListState,categoryList.indexOf(selectedCategory)) }
    }
    LazyRow(
        modifier = modifier,
        state =lazyListState,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        contentPadding = PaddingValues(horizontal = 10.dp)
    ) {
        // The LazyRow receiver is passed on explicitly so the helper can add items outside the
        // lambda.
        populateLazyRow(categoryList, selectedCategory, onChangeCategory, this)
    }
}

private fun populateLazyRow(
    list: List<VirtualCategory>,
    selectedCategory: VirtualCategory,
    onChangeCategory: (VirtualCategory) -> Unit,
    lazyRowScope: LazyListScope
) {
    val tmpList = list
    // Items get no keys, so they are identified by position; reordering the list recomposes tabs
    // by index rather than moving them.
    lazyRowScope.items(
        count = tmpList.size,
    ) {
        renderCategories(
            it, tmpList, selectedCategory, onChangeCategory
        )
    }
}

@Composable
private fun renderCategories(
    it: Int,
    list: List<VirtualCategory>,
    selectedCategory: VirtualCategory,
    onChangeCategory: (VirtualCategory) -> Unit
) {
    // it is the item index supplied by items, always within 0 until list.size.
    val itemCategory = list[it]
    // Selection is matched by categoryId, not by reference, so a different instance with the same
    // id still highlights.
    val isSelected = itemCategory.categoryId == selectedCategory.categoryId
    AppTab(
        title = itemCategory.categoryName,
        isSelected = isSelected,
        shape = RoundedCornerShape(100.dp),
        selectedTextStyle = CommonTextStyles.semibold14dp(),
        selectedTextColor = AppColors.White,
        selectedContainerColor = AppColors.navyDeep,
        selectedBorderColor = AppColors.White,
        height = 33.dp,
        unselectedTextStyle = CommonTextStyles.medium14dp(),
        unselectedTextColor = AppColors.ash,
        colors = if (isSelected) BorderStroke(0.dp, Color.Transparent) else BorderStroke(
            1.dp, AppColors.onPrimary
        ),
        onClick = { onChangeCategory(itemCategory) }
    )
}
