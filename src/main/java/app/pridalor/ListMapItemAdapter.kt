/*
 * Turns a list into a lambda that maps an index to a transformed item; indices out of range throw.
 */
package app.pridalor

fun <T, R> List<T>.mapItemAdapter(transform: (T) -> R) = { index: Int -> transform(get(index)) }
