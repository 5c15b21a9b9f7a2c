package app.model

/** The callers' name for [betting.UpdateType]. */
typealias UpdateType = betting.UpdateType
