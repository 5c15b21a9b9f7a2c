package dialog

/** The popup kinds (app.filter.bottomsheet.PopupType) under the name the home screen imports. */
typealias InfoIconType = app.filter.bottomsheet.PopupType
