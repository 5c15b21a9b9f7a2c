package app.util2

/**
 * Null-safe extension functions for List and Collection operations
 */

/**
 * Returns true if the list is not null and has at least one element
 */
fun List<*>?.isNotEmpty(): Boolean = this != null && !this.isEmpty()

/**
 * Returns true if the collection is not null and has exactly one element
 */
fun Collection<*>?.isSingleCollection(): Boolean = this != null && this.size == 1

/**
 * Returns true if the list is not null and has exactly one element
 */
fun List<*>?.isSingleList(): Boolean = this != null && this.size == 1

/**
 * Returns true if the list is not null and has more than one element
 */
fun List<*>?.hasMoreThanOne(): Boolean = (this?.size ?: 0) > 1

/**
 * Copies a list into a new ArrayList, or returns an empty one for null
 */
fun <T> List<T>?.toArrayList(): ArrayList<T> = this?.let { ArrayList(it) } ?: arrayListOf()

/**
 * Returns the product of all numbers in this collection
 * @return The product as Double, or 0.0 if the list is empty
 */
fun List<Number>.product(): Double {
    // An empty list yields 0.0 rather than the multiplicative identity 1.0.
    return if (isEmpty()) {
        0.0
    } else {
        // Every factor is widened to Double, so [2, 3.5] gives 7.0 and an Int list never overflows
        // Int.
        reduce { acc, d -> acc.toDouble() * d.toDouble() }.toDouble()
    }
}

/**
 * Returns true if the collection contains the specified element
 */
fun List<*>?.containsItem(item: Any?): Boolean = this?.contains(item) == true
