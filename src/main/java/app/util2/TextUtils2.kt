/*
 * String helpers for building links, prices and identifiers, masking input, parsing numbers and
 * turning HTML into text. Many are thin wrappers over concatString, appendQueryParam, orDefault
 * and normalize, and the orDefault family and its aliases give an empty string for null.
 */
package app.util2

import android.os.Build
import android.text.Html
import android.text.Spanned
import com.belvavik.android.BelvavikApp

object TextUtils2 {

    fun addTlSuffix(s: String?): String {
        return "${s} TL"
    }


    fun addAppQuery(s: String?): String {
        return concatString(s, "?fromApp=true&c=ANDROID")
    }

    /**
     * Spaces are removed before the prefix is added: "12 34" gives "TR1234".
     */
    fun addTrPrefix(s: String?): String {
        return "TR${removeSpaces(s)}"

    }

    fun appendQueryParam(s: String?, key: String, value: String): String {
        // Uses & when the string already has a query, else ?: "a?x=1" with c=ANDROID gives
        // "a?x=1&c=ANDROID".
        return concatString(s, (if (s?.contains("?") == true) "&" else "?") + "$key=$value")
    }

    fun prependString(s: String?, s1: String?): String {
        return "$s1$s"

    }

    fun concatString(s: String?, s1: String?): String {
        return "$s$s1";

    }

    fun appendAuthToken(s: String?): String {
        // Always starts with &, so it expects an existing query; with no token the parameter is
        // added with an empty value.
        return concatString(s, "&token=${orDefault(BelvavikApp.authToken?.accessToken)}")

    }

    fun padWithSpaces(s: String?): String {
        return " $s ";
    }


    /**
     * Pads on the right: "" gives "00", "5" gives "50", and longer strings come back unchanged.
     */
    fun padToTwoDigits(s: String): String {
        if (s.isEmpty()) {
            return "${s}00"
        }
        return when (s.length) {
            1 -> {
                return "${s}0"
            }
            else -> {
                return s
            }

        }
    }

    fun countOccurrences(s: String?, char: String): Int {
        // Counts by splitting: "a,b,c" with "," gives 3 parts, so 2.
        return s.toString().split(char).size - 1
    }

    fun orDefault(s: String?, defaultValue: String = ""): String {
        return s ?: defaultValue;
    }

    /**
     * Walks the mask: # takes the next input character, any other mask character is copied and
     * consumes input only when the input has that same character. Input longer than the mask gives
     * "". Example: "123456" with "(###) ###" gives "(123) 456".
     */
    fun applyMask(s: String, mask: String, allowedChars: String = ""): String {
        if (s.length > mask.length) {
            return ""
        }
        var maskFormatted = "";
        var copiedCharacterCountFromInput = 0

        while (copiedCharacterCountFromInput < s.length && maskFormatted.length < mask.length) {
            if (mask[maskFormatted.length] == '#') {
                // A character not in allowedChars is consumed but not written, so the same # slot
                // waits for the next one.
                if (allowedChars.isEmpty() || allowedChars.contains(s[copiedCharacterCountFromInput])) {
                    maskFormatted += s[copiedCharacterCountFromInput]
                }
            } else {
                val maskChar = mask[maskFormatted.length]
                maskFormatted += maskChar
                // Consume the input character only when it matches the literal mask character
                if (s[copiedCharacterCountFromInput] != maskChar) {
                    continue
                }
            }
            copiedCharacterCountFromInput++
        }

        return maskFormatted;

    }

    fun removeTrPrefix(s: String?): String {
        // Removes every TR, not only a leading one.
        return s.toString().replace("TR", "")
    }

    fun removeTrailingSlash(s: String?): String {
        // Only one slash goes: "a//" becomes "a/".
        return if (s.toString().endsWith("/")) s.toString().removeSuffix("/") else s.toString();
    }

    fun removeSpaces(s: String?): String {
        return s.toString().replace(" ", "")
    }

    fun stripParenthesesAndSpaces(s: String?): String {
        return s?.replace("(", "")?.replace(")", "")?.replace(" ","") ?: ""
    }

    fun parseIntOrDefault(s: String?, i: Int = -1): Int {
        return try {
            // Null and unparsable text, spaces included, both give the default.
            s?.toInt() ?: i
        } catch (e: NumberFormatException) {
            i
        }
    }

    fun parseLongOrDefault(s: String?): Long {
        return try {
            s?.toLong() ?: -1
        } catch (e: NumberFormatException) {
            -1
        }
    }

    fun toHtmlSpanned(s: String): Spanned {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(s, Html.FROM_HTML_MODE_LEGACY)
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(s)
        }
    }


    /**
     * These aliases all give the text, or an empty string for null.
     */
    fun orDefaultText(s: String?): String = orDefault(s)

    fun orEmpty(s: String?): String = orDefault(s)

    fun orEmptyString(s: String?): String = orDefault(s)

    fun stringOrDefault(s: String?): String = orDefault(s)

    fun textOrDefault(s: String?): String = orDefault(s)

    fun nullToEmpty(s: String?): String = orDefault(s)

    /** Trimmed text; empty for null. */
    fun normalize(s: String?): String = orDefault(s).trim()

    fun normalizeId(s: String?): String = normalize(s)

    fun formatTitle(s: String?): String = normalize(s)

    /** The text of an HTML fragment without its tags; empty for null. */
    fun toPlainText(s: String?): String = toHtmlSpanned(orDefault(s)).toString().trim()

    /** Marks a link as opened from the Android app, keeping any query it already has. */
    fun addDefaultQuery(s: String?): String = appendQueryParam(orDefault(s), "c", "ANDROID")

}
