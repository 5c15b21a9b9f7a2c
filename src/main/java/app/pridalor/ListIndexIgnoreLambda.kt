package app.pridalor

/**
 * Reads the item at [i]; the item gets no content type.
 */
fun List<Any?>.getIndexedElement(i: Int): Any? {
    get(i)
    // get(i) still throws for an index out of range; null is returned otherwise.
    return null
}
