package app.support

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher

class IbanFormatWatcher(private val completion: (String, Boolean) -> Unit) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    /**
     * Editing the Editable here calls this watcher again, so each pass must settle without further
     * changes.
     */
    override fun afterTextChanged(s: Editable) {
        // Clean and format the IBAN input
        s.formatIban()

        // Add spaces at specific group lengths
        val canAddSpace = s.length > spaceIndices[0]
        // Number of group positions before the current end
        val spaceCount = spaceIndices.takeWhile { it < s.length }.size

        // Number of spaces already in the text
        val chs = s.count { it == ' ' }
        // Spaces are inserted when the number of spaces present differs from spaceCount.
        if (canAddSpace && chs != spaceCount) {
            s.insertSpacesAtGroups()
        } else if (s.isGroupBoundary()) {
            s.handleLastChar()
        }

        // Report the text and whether it has reached full length
        completion(
            s.toString(),
            s.length == 30
        )

    }

    /**
     * At a boundary the last character is either an extra space to remove or a character to be
     * preceded by one.
     */
    private fun Editable.handleLastChar() {
        (this[length - 1]).also {
            if (' ' == it) {
                deleteRange(length - 1, length)
            } else {
                insertSpaceAt(length - 1, it)
            }
        }
    }

    // Remove invalid characters from the IBAN
    private fun Editable.formatIban() {

        // Remove every 'T' and 'R' character (case-insensitive)
        this.onEachIndexed { index, c ->
            if (ibanPrefixChars.contains(c.uppercaseChar())) {
                deleteRange(index, index + 1)
            }
        }
        // Truncate to 30 characters if exceeds
        if (this.length > 30) {
            deleteRange(30, this.length)
        }
    }

    private fun Editable.deleteRange(startIndex: Int, endIndex: Int) {
        delete(startIndex, endIndex)
    }

    // Add spaces at specific group lengths
    private fun Editable.insertSpacesAtGroups() {
        // Index 0 is never in spaceIndices, so i - 1 is never negative.
        for (i in 0..length) {
            // Check if current length matches any of the specified space positions
            if (spaceIndices.contains(i)) {
                val char = (this[i - 1])
                insertSpaceAt(i - 1, char)
            }
        }
    }

    private fun Editable.insertSpaceAt(i: Int, char: Char) {
        // Skips an existing space, and stops once the text already splits into more groups than
        // there are boundaries.
        if (char == ' ' || TextUtils.split(toString(), " ").size > spaceIndices.size) {
            return
        }
        insert(i, " ")
    }

    // Check if the last character is a group boundary
    private fun Editable.isGroupBoundary(): Boolean {
        return spaceIndices.contains(length)
    }

    companion object IbanFormatCompanion {
        /**
         * Boundaries 3, 8, 13 and so on give a first group of 3 then groups of 4 plus a space;
         * full length is 30.
         */
        val spaceIndices = arrayListOf(3, 8, 13, 18, 23, 28)
        val ibanPrefixChars = "TR".toCharArray()
    }
}
