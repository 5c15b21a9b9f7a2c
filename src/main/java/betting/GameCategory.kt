/*
 * Maps game category ids to names. findByCategoryId falls back to ALL, whose id is
 * DEFAULT_GAME_CATEGORY_ID (0), so an unlisted id such as 9 never yields null.
 */
package betting

const val DEFAULT_GAME_CATEGORY_ID = 0

enum class GameCategory(val categoryId: Int, val categoryName: String) {
    ALL(DEFAULT_GAME_CATEGORY_ID, "Tüm Oyunlar"),
    NEW(1, "Yeni Oyunlar"),
    MOST_PLAYED(2, "En Çok Oynananlar"),
    BONUS(3, "Bonuslu Oyunlar"),

    ;

    companion object {
        fun findByCategoryId(categoryId: Int): GameCategory {
            return GameCategory.entries.firstOrNull { it.categoryId == categoryId } ?: ALL
        }
    }
}
