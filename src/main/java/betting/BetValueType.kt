/*
 * Pairs bet value codes 0 to 7 with display labels. findByType returns NOT_DEFINED for 0 and null
 * for any unlisted code, such as 8.
 */
package betting

enum class BetValueType(val type: Int, val value: String) {
    NOT_DEFINED(type = 0, value = ""),
    GANYAN(type = 1, value = "GANYAN"),
    IKILI(type = 2, value = "İKİLİ"),
    SIRALI_IKILI(type = 3, value = "SIRALI İKİLİ"),
    CIFTE(type = 4, value = "ÇİFTE"),
    ALTILI(type = 5, value = "6'lı Ganyan"),
    BIRINCI_ALTILI(type = 6, value = "1. 6'lı Ganyan"),
    IKINCI_ALTILI(type = 7, value = "2. 6'lı Ganyan"),

    ;

    companion object {
        fun findByType(type: Int): BetValueType? {
            return BetValueType.entries.find { it.type == type }
        }
    }
}
