package app.model

/** The callers' name for [betting.BetType]. */
typealias BetType = betting.BetType
