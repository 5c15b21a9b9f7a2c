/*
 * Enumerates the three outcomes that a reserved play reports to its caller.
 */
package app.fob.model

/**
 * How a reserved (opening-odd) play ended: every coupon placed, refused for the balance (error
 * code belvavik.1100013), or refused for another reason.
 */
enum class ResultType {
    SUCCESS,
    ERROR,
    INSUFFICIENT_BALANCE,
}
