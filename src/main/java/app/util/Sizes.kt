package app.util

/** Int-backed value whose two predefined instances are supplied by [SizeDefaults]. */
@JvmInline
public value class Sizes(private val value: Int) {
    /**
     * Both accessors delegate on every read, so they always return whatever SizeDefaults currently
     * holds.
     */
    public companion object {
        public val Primary: Sizes
            get() = SizeDefaults.Primary

        public val Secondary: Sizes
            get() = SizeDefaults.Secondary
    }
}
