/*
 * Maps numeric bet type codes to display labels and to two counts, columnCount and raceCount, and
 * offers lookups by code or by constant name. Each lookup scans the entries in declaration order
 * and returns the first match. Since all the codes shown are distinct, at most one entry can
 * match. findValueByType always returns a String, because it passes the found label, or null,
 * through orDefault.
 */
package betting

import app.util2.orDefault

/**
 * type is the numeric code the lookups match on, and codes are not in declaration order:
 * GANYAN_PLASE (4) is declared before PLASE (2).
 */
enum class BetType(
    val type: Int,
    val value: String,
    val columnCount: Int,
    val raceCount: Int,
) {
    GANYAN(type = 1, value = "Ganyan", columnCount = 1, raceCount = 1),
    GANYAN_PLASE(type = 4, value = "Ganyan & Plase", columnCount = 1, raceCount = 1),
    PLASE(type = 2, value = "Plase", columnCount = 1, raceCount = 1),
    PLASE_IKILI(type = 47, value = "Plase İkili", columnCount = 2, raceCount = 1),
    /**
     * Single-column variants like this one pair columnCount 1 with raceCount 1, while their
     * multi-column counterpart PLASE_IKILI has columnCount 2.
     */
    PLASE_IKILI_TEK_KOLON(type = 48, value = "Plase İkili (Tek Kolon)", columnCount = 1, raceCount = 1),
    IKILI_BAHIS(type = 10, value = "İkili Bahis", columnCount = 2, raceCount = 1),
    IKILI_BAHIS_TEK_KOLON(type = 11, value = "İkili Bahis (Tek Kolon)", columnCount = 1, raceCount = 1),
    SIRALI_IKILI_BAHIS(type = 8, value = "Sıralı İkili Bahis", columnCount = 2, raceCount = 1),
    SIRALI_IKILI_VIRGULLU(type = 50, value = "Sıralı İkili (Virgüllü)", columnCount = 1, raceCount = 1),
    /**
     * Only this entry and the 3- to 7-race ganyan and plase entries have raceCount above 1, and in
     * each of them raceCount equals columnCount.
     */
    CIFTE_BAHIS(type = 14, value = "Çifte Bahis", columnCount = 2, raceCount = 2),
    UCLU_BAHIS(type = 51, value = "Sıralı Üçlü Bahis ", columnCount = 3, raceCount = 1),
    UCLU_BAHIS_VIRGULLU(type = 53, value = "Sıralı Üçlü Bahis  (Virgüllü)", columnCount = 1, raceCount = 1),
    TABELA_BAHIS(type = 54, value = "Tabela Bahis", columnCount = 4, raceCount = 1),
    TABELA_BAHIS_VIRGULLU(type = 56, value = "Tabela Bahis (Virgüllü)", columnCount = 1, raceCount = 1),
    UCLU_GANYAN(type = 15, value = "3'lü Ganyan", columnCount = 3, raceCount = 3),
    DORTLU_GANYAN(type = 16, value = "4'lü Ganyan", columnCount = 4, raceCount = 4),
    BESLI_GANYAN(type = 17, value = "5'li Ganyan", columnCount = 5, raceCount = 5),
    ALTILI_GANYAN(type = 18, value = "6'lı Ganyan", columnCount = 6, raceCount = 6),
    YEDILI_PLASE(type = 19, value = "7'li Plase", columnCount = 7, raceCount = 7),
    UCLU_BAHIS_KOMPLE(type = 52, value = "Üçlü Bahis  Komple", columnCount = 3, raceCount = 1),
    TABELA_BAHIS_KOMPLE(type = 55, value = "Tabela Bahis Komple", columnCount = 4, raceCount = 1),
    SIRALI_IKILI_KOMPLE(type = 9, value = "Sıralı İkili Komple", columnCount = 2, raceCount = 1),
    BESLI_BAHIS(type = 61, value = "Sıralı Beşli Bahis", columnCount = 5, raceCount = 1),
    BESLI_BAHIS_VIRGULLU(type = 63, value = "Sıralı Beşli Bahis (Virgüllü)", columnCount = 1, raceCount = 1),
    BESLI_BAHIS_KOMPLE(type = 62, value = "Sıralı Beşli Bahis Komple", columnCount = 5, raceCount = 1),

    ;

    companion object {
        /**
         * Returns the label for a code, e.g. 14 gives "Çifte Bahis"; for an unknown code it
         * returns whatever orDefault gives for null.
         */
        fun findValueByType(type: Int): String {
            return BetType.entries.find { it.type == type }?.value.orDefault()
        }

        fun findByType(type: Int): BetType? {
            return BetType.entries.find { it.type == type }
        }

        /**
         * Compares against the constant name through toString, e.g. "CIFTE_BAHIS", not against the
         * label in value; the match is case-sensitive, so "cifte_bahis" returns null.
         */
        fun findByName(findValue: String): BetType? {
            return BetType.entries.find { it.toString() == findValue }
        }
    }
}
