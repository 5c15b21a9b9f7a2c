/*
 * Enumerates the six popup kinds that a caller passes as type to choose the icon.
 */
package app.filter.bottomsheet

/** The kind of a popup, which picks its icon (PopupContent): CUSTOM_ICON shows the icon the caller gives. */
enum class PopupType {
    ALERT,
    INFO,
    ERROR,
    SUCCESS,
    BELL,
    CUSTOM_ICON,
}
