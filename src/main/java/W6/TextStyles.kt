package W6

/* The text styles (app.ui.theme.CommonTextStyles) under the short package name some files use. */
typealias CommonTextStyles = app.ui.theme.CommonTextStyles
