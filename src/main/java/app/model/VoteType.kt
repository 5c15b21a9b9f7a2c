/*
 * Three vote choices; each sends the same text as its constant's name.
 */
package app.model

/**
 * The member's answer to a votable message (the three faces under its replies); [type] is the
 * value sent with the vote.
 */
enum class VoteType(val type: String) {
    NEUTRAL("NEUTRAL"),
    SAD("SAD"),
    SMILE("SMILE")
}
