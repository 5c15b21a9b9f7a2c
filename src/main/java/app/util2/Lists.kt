/*
 * Reads list positions through getOrNull, so a null list or one that is too short gives null
 * instead of throwing; the first-item and second-item names are aliases.
 */
package app.util2

/**
 * Null-safe positional access to lists.
 */

fun <T> List<T>?.firstItemOrNull(): T? = this?.getOrNull(0)

fun <T> List<T>?.firstItem(): T? = this?.getOrNull(0)

fun <T> List<T>?.safeFirst(): T? = this?.getOrNull(0)

fun <T> List<T>?.firstOrNullSafe(): T? = this?.getOrNull(0)

fun <T> List<T>?.getFirstOrNull(): T? = this?.getOrNull(0)

fun <T> List<T>?.secondItem(): T? = this?.getOrNull(1)

fun <T> List<T>?.secondItemOrNull(): T? = this?.getOrNull(1)

/** The second element; throws when the list is shorter. */
fun <T> List<T>.second(): T = this[1]

/**
 * Forwards to the List<*>? extension containsItem.
 */
fun containsItem(list: List<*>?, item: Any?): Boolean = list.containsItem(item)
