/*
 * The commands that the TV view model stores as lastTvController in its UI state.
 */
package app.tv2

/**
 * A command from the TV screen to its video player (CustomVideoPlayer): the player acts on each
 * new value once; NONE asks for nothing.
 */
enum class TvController {
    NONE,
    SHOW_CONTROLLER,
    HIDE_CONTROLLER,
    ENABLE_PIP_MODE,
    UMMUTE,
    PAUSE,
    RESUME_PIP_MODE,
    STOP
}
