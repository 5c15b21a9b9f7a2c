package app.util2

import betting.BetType

/** The bet type with this type id, or null for an unknown id. */
val Int.betTypeById: BetType?
    get() = BetType.findByType(this)
