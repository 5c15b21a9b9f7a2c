/*
 * Maps virtual game category ids to names. findByCategoryId returns ALL (id 0) for any unlisted
 * id, such as 7, instead of null.
 */
package betting

const val DEFAULT_VIRTUAL_CATEGORY_ID = 0

enum class VirtualCategory(
    val categoryId: Int,
    val categoryName: String,
) {
    ALL(DEFAULT_VIRTUAL_CATEGORY_ID, "Tüm Oyunlar"),
    REAL_VIDEO_GAMES(1, "Gerçek Görüntülü Oyunlar"),
    FOOTBALL(2, "Futbol"),
    BASKETBALL(3, "Basketbol"),
    RACES(4, "Yarışlar"),
    ;

    companion object {
        fun findByCategoryId(categoryId: Int): VirtualCategory {
            return VirtualCategory.entries.firstOrNull { it.categoryId == categoryId } ?: ALL
        }
    }
}
