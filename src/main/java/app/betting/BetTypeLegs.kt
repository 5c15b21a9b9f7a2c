package app.betting

import betting.BetType

/** True for a bet over several races ("legs"): Çifte, 3'lü to 6'lı Ganyan, 7'li Plase. */
fun BetType.isLegBetType(): Boolean = raceCount > 1
