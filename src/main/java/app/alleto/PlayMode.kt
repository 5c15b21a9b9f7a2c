/*
 * Lists the bet slip's play modes; DEFAULT is its only constant.
 */
package app.alleto

/**
 * How the bet slip is being built; the betting screens put it back to DEFAULT when the user
 * leaves a special play (probables, AGF) for the plain bulletin.
 */
enum class PlayMode {
    DEFAULT,
}
