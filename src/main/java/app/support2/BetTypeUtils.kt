/*
 * Answers one question about a bet type by delegating to hasMoreColumnsThanRaces; nothing is
 * cached or kept.
 */
package app.support2

import betting.BetType
import betting.hasMoreColumnsThanRaces

/**
 * How a bet type names its picks: a bet with more columns than races (İkili, Sıralı İkili, Üçlü,
 * Tabela) ranks horses of one race, the others take one leg a race.
 */
object BetTypeUtils {
    fun isHorseBet(betType: BetType): Boolean = betType.hasMoreColumnsThanRaces()
}
