package app.model

/** The callers' name for [betting.StableMateGroup]. */
typealias StableMateGroup = betting.StableMateGroup
