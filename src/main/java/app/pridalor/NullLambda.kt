package app.pridalor

/**
 * Ignores its receiver and always returns null, typed Nothing?.
 */
fun <T> T.nullify(): Nothing? = null
