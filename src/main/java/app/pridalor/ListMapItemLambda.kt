package app.pridalor

/**
 * The list is read at each call, not when the lambda is built.
 */
fun <T, R> List<T>.mapItemLambda(transform: (T) -> R) = { index: Int -> transform(get(index)) }
