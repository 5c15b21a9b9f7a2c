/*
 * Identifies each game by a numeric id, a hyphenated key and a display text. findById and
 * findByKey return null when nothing matches. findByKey compares exactly, so "Super-Loto" finds
 * nothing.
 */
package betting

enum class GameType(val id: Int, val key: String, val text: String) {
    FAST_TEN_NUMBER(109, "hizli-on-numara", "Hızlı On Numara"),
    NUMBER_LOTTO(101, "sayisal-loto", "Sayısal Loto"),
    SUPER_LOTTO(102, "super-loto", "Süper Loto"),
    TEN_NUMBER(103, "on-numara", "On Numara"),
    LUCKY_BALL(104, "sans-topu", "Şans Topu"),
    NATIONAL_LOTTERY(105, "milli-piyango", "Milli Piyango"), ;

    companion object {
        fun findById(id: Int): GameType? {
            return GameType.entries.find { it.id == id }
        }

        fun findByKey(key: String): GameType? {
            return GameType.entries.find { it.key == key }
        }
    }
}
