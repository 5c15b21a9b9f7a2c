/*
 * Maps one race DTO to the home screen's race card. Missing values become false, "" or 0, so the
 * card always gets plain values.
 */
package app.mapper

import app.util2.isToday
import com.belvavik.android.data.dto.tjk.RaceDto
import com.belvavik.android.models.tjk.HomePelnoRiaModel

/**
 * Turns a race of the day's race list into the home screen's race card: hippodrome, the time of
 * the first run still open for bets (the first run when none is), and the weather. The app has no
 * weather art, so the card's weather icon is left out (0).
 */
class RaceMapper {
    fun mapRace(race: RaceDto): HomePelnoRiaModel {
        val runTimes = race.raceRunTimes.orEmpty()
        // Runs [closed 14:00, playable 14:30] give "14:30"; with no playable run the first one
        // gives "14:00"; with no runs the time is "".
        val nextRun = runTimes.firstOrNull { it.isPlayable } ?: runTimes.firstOrNull()
        val weather = race.weather
        // A temperature of 21 shows as "21°" and a humidity of 60 as "%60"; without weather both
        // are "".
        return HomePelnoRiaModel(
            isOpen = race.isOpen ?: false,
            isToday = race.date?.let { isToday(it) } ?: false,
            raceId = race.id,
            hippodromeName = race.hippodrome?.name.orEmpty(),
            startTime = nextRun?.time.orEmpty(),
            weatherIconResId = 0,
            weatherDegree = weather?.temperature?.let { "$it°" }.orEmpty(),
            weatherType = weather?.condition.orEmpty(),
            weatherHumidity = weather?.humidity?.let { "%$it" }.orEmpty(),
        )
    }
}
