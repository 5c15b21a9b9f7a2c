/*
 * Shows a horizontally scrolling row of category tabs and keeps the selected tab scrolled into
 * view. DboxGameCategories owns the list state and scrolls to the selected category's index
 * whenever that selection changes. categoryRowContent builds one tab per category and highlights
 * the one whose categoryId matches. A tap only reports the category through onChangeCategory, so
 * the caller must pass it back as selectedCategory before the highlight and the scroll follow it.
 */
package dbox.landing.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.compose.util.scrollToIndex
import betting.GameCategory
import app.ui.theme.AppColors
import app.ui.theme.CommonTextStyles
import kotlinx.coroutines.launch
import presentation.components.tab.tabContent

@Composable
fun DboxGameCategories(
    modifier: Modifier = Modifier,
    selectedCategory: GameCategory,
    categoryList: List<GameCategory>,
    onChangeCategory: (GameCategory) -> Unit,
) {
    val scope = rememberCoroutineScope()
    val scrollState = rememberLazyListState()
    // Keyed on selectedCategory, so this runs on first composition and again after each change of
    // selection, with the position looked up from the current categoryList.
    LaunchedEffect(selectedCategory) {
        scope.launch {
            // indexOf matches by equality, not by categoryId, and gives -1 when the category is
            // not in the list; that value goes to scrollToIndex unchanged.
            val position = categoryList.indexOf(selectedCategory)
            scrollState.scrollToIndex(position)
        }
    }
    LazyRow(
        modifier = modifier,
        state = scrollState,
        contentPadding = PaddingValues(horizontal = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        categoryRowContent(categoryList, selectedCategory, onChangeCategory)
    }
}

private fun LazyListScope.categoryRowContent(
    categoryList: List<GameCategory>,
    activeCategory: GameCategory,
    onChangeCategory: (GameCategory) -> Unit,
) {
    items(categoryList) {
        // Comparing ids rather than whole objects means a selected category that is an equal-id
        // copy is still highlighted.
        val active = it.categoryId == activeCategory.categoryId
        // The active tab has no visible outline (zero width, transparent), while every other tab
        // gets a 1dp fog border.
        val border = if (active) {
            BorderStroke(0.dp, Color.Transparent)
        } else {
            BorderStroke(1.dp, AppColors.fog)
        }
        tabContent(
            title = it.categoryName,
            selected = active,
            height = 33.dp,
            titleStyle = CommonTextStyles.semibold14dp(),
            selectedTextColor = AppColors.white,
            unselectedTextColor = AppColors.white,
            unselectedTextContentColor = AppColors.navyDeep,
            shape = RoundedCornerShape(100.dp),
            border = border,
            unselectedDescriptionStyle = CommonTextStyles.medium14dp(),
            unselectedDescriptionColor = AppColors.ash,
        ) { onChangeCategory(it) }
    }
}
