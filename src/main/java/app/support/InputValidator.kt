/*
 * Checks form input with stateless boolean tests: phone length, password length and strength,
 * email shape, dates against a mask, name lengths, blankness and an eleven-digit national ID. Null
 * or malformed input gives false rather than an exception. getResourceString falls back to an
 * empty string when no current activity is available.
 */
package app.support

import com.belvavik.android.BelvavikApp
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.regex.Pattern

object InputValidator {
    fun isValidPhoneNumber(number: String?): Boolean {
        return if (number != null) {
            number.length == 10
        } else false
    }

    fun getResourceString(id: Int): String {
        // Both the current activity and its resources may be null, and either case yields an empty
        // string.
        return BelvavikApp.currentActivity?.resources?.getString(id) ?: ""
    }

    fun isValidPasswordLength(password: String?): Boolean {
        return if (password != null) {
            // Characters at or below space, including tabs and control codes, are trimmed before
            // the 8 to 20 range is checked.
            password.trim { it <= ' ' }.length in 8..20
        } else false
    }

    /**
     * The rules run in order, and the first failure returns false. For example, pass1234 has
     * letters and digits but contains 123, and aab999xy fails on the repeated 999.
     */
    fun isStrongPassword(password: String, birthYear: String): Boolean {
        // Skip validation if password length is invalid
        if (password.length !in 8..20) return false

        // Check for alphanumeric mix
        if (!Pattern.compile("^(?=.*[A-Za-z])(?=.*\\d).+\$").matcher(password).find()) return false

        // Check for ascending or descending number sequences
        val seq = Pattern.compile("123|234|345|456|567|678|789|012")
        val descSeq = Pattern.compile("987|876|765|654|543|432|321|210")
        if (seq.matcher(password).find() || descSeq.matcher(password).find()) return false

        // Check for repeating characters
        val noneRep = Pattern.compile("(\\d)\\1\\1")
        val notRep = Pattern.compile("(\\w)\\1\\1")
        if (noneRep.matcher(password).find() || notRep.matcher(password).find()) return false

        // Check if password contains birth year
        if (password.contains(birthYear)) return false

        return true
    }

    fun isValidEmail(email: String): Boolean {
        // Flag 2 is Pattern.CASE_INSENSITIVE, so the two-to-four-letter ending matches lower case
        // as well as upper case.
        val compile = Pattern.compile("^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$", 2)
        if (!compile.matcher(email).matches()) {
            return false
        }
        return true
    }

    fun isValidDate(input: String?, mask: String?): Boolean {
        input?.let {
            var text = it
            text = text.trim { ch -> ch <= ' ' }
            if (text == "") return false
            try {
                var format: DateFormat =
                    SimpleDateFormat(if (mask == null || mask.isEmpty()) "dd/MM/yyyy" else mask)
                // Non-lenient parsing rejects impossible dates, so 31/02/2020 fails with the
                // default dd/MM/yyyy mask instead of rolling into March.
                format.isLenient = false
                format.parse(it)
                return true
            } catch (ignored: ParseException) {
            }
            return false
        } ?: return false
    }

    fun isValidFirstName(firstName: String): Boolean {
        if (firstName.length > 1) {
            return true
        }
        return false
    }

    fun isValidLastName(lastName: String): Boolean {
        if (lastName.length > 1) {
            return true
        }
        return false
    }

    fun isNotBlank(input: String?): Boolean {
        return if (input != null) {
            val value = input.trim { it <= ' ' }
            if (value.isNotEmpty()) {
                true
            } else false
        } else false
    }

    /**
     * National ID contraint
     * 1. 11 digit
     * 2. Digits come from [0-9] instead of first digit. First digit comes from [1-9]
     */
    fun isValidNationalId(nationalId: String?): Boolean {
        if (nationalId == null || nationalId.isEmpty()) {
            return false
        }
        // Requires exactly eleven digits with a non-zero first digit, so 01234567890 and ten-digit
        // input fail here.
        if (!Regex("^([1-9]{1}[0-9]{10})\$").matches(nationalId)) {
            return false
        }
        // IDs starting with 99 or 98 pass the pattern but are still rejected.
        return !nationalId.startsWith("99") && !nationalId.startsWith("98")
    }

}
