/*
 * Wraps an Int in a value class with two named constants; toString names Touch and Keyboard and
 * returns "Error" for any other wrapped number.
 */
package app.input

@JvmInline
public value class InputSource(private val value: Int) {
    override fun toString(): String {
        return when {
            this == Touch -> "Touch"
            this == Keyboard -> "Keyboard"
            else -> "Error"
        }
    }

    public companion object {
        public val Touch: InputSource = InputSource(1)
        public val Keyboard: InputSource = InputSource(2)
    }
}
