package app.util2

import com.belvavik.android.data.dto.tjk.RaceByIdDto
import com.belvavik.android.data.dto.tjk.RunBetDto

// The bulletin screen's names for race and bet flags.

/** Betting is open on the race. */
val RaceByIdDto.isBetAvailable: Boolean? get() = isOpen

/** A comma bet: one list of horses, played in every order. */
val RunBetDto.isCommaType: Boolean? get() = isComma

/** A leg may be left to the system ("S"), which picks the horses: the bet's quick pick. */
val RunBetDto.isSystemAvailable: Boolean? get() = isQuickPickAllowed
