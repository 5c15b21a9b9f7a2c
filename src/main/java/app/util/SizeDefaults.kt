/*
 * Two shared Sizes instances, built with 1 and 2 on first access.
 */
package app.util

/** The two predefined [Sizes] that Sizes.Primary and Sizes.Secondary hand out. */
internal object SizeDefaults {
    val Primary: Sizes = Sizes(1)
    val Secondary: Sizes = Sizes(2)
}
