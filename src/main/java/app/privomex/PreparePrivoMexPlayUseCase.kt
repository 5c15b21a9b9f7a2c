/*
 * Turns a predefined Musterek coupon card into a serialized jalvedor bundle. It reads the first
 * value of the repository's run-bet and race flows and pushes the matching run bet, race, selected
 * runs, bulletin cache, legs and bet count into JalvedorManager. It then asks the manager for the
 * price and packs everything into a JalvedorBundle. The manager is shared mutable state, so its
 * setters must run before calculate and the getters that follow, or the price and run times come
 * from stale values.
 */
package app.privomex

import betting.hasMoreColumnsThanRaces
import app.alleto.Analytics
import app.alleto.JalvedorManager
import repository.TjkRepository
import app.support2.BetCalculator
import app.util2.TextUtils2
import app.util2.orDefault
import com.belvavik.android.data.dto.tjk.LegRunsDto
import com.belvavik.android.models.privomex.PrivoMexCardUiModel
import com.belvavik.android.models.tjk.JalvedorBundle
import com.belvavik.android.models.tjk.JalvedorGamePlayType
import com.belvavik.android.models.tjk.BulletinCache
import com.belvavik.android.models.tjk.toJson2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

class PreparePrivoMexPlayUseCase(
    private val tjkRepository: TjkRepository,
    private val tjkManager: JalvedorManager,
) : UseCase() {

    /**
     * Emits exactly one callback: an error if the run bets, the requested game type, the race or
     * its runs cannot be loaded, otherwise the serialized jalvedor bundle. Manager state set before
     * a failure is left as it is.
     */
    suspend fun playCoupon(data: PrivoMexCardUiModel.Musterek): Flow<PreparePrivoMexPlayCallback> =
        flow {
            val runBetsState = tjkRepository.getRunBetsByRaceId(data.raceId).first()
            val availableRunBets = runBetsState.data
            // The match compares the API's game type string with the enum name, and the first
            // match wins when several run bets share a type.
            val runBet = availableRunBets?.firstOrNull { it.gameType == data.playableGameType.name }

            if (availableRunBets == null || runBet == null) {
                Analytics.logError(Analytics.ErrorType.PLAY_COUPON, "privoMex.${runBetsState.message}")
                emit(PreparePrivoMexPlayCallback(isError = true))
                return@flow
            }

            tjkManager.setRunBet(runBet)

            val raceState = tjkRepository.getRaceById(data.raceId).first()
            val race = raceState.data

            if (race == null) {
                Analytics.logError(Analytics.ErrorType.PLAY_COUPON, "privoMex.${raceState.message}")
                emit(PreparePrivoMexPlayCallback(isError = true))
                return@flow
            }

            val gameTypeRunCount = data.playableGameType.raceCount
            val gameTypeRunCount2 = data.gameType.raceCount
            // Shifts the starting run when the playable type spans fewer races than the card's
            // type; for example, raceCount 6 and 4 give a correction of 2, so runNo 1 becomes
            // firstRunNo 3.
            val runNumberCorrectionWhenStartsAt1 = gameTypeRunCount2 - gameTypeRunCount
            val firstRunNo = runNumberCorrectionWhenStartsAt1 + data.runNo
            tjkManager.setRace(race)

            val raceRuns = race.runs

            if (raceRuns == null) {
                Analytics.logError(Analytics.ErrorType.PLAY_COUPON, "privoMex.raceById.runs is null")
                emit(PreparePrivoMexPlayCallback(isError = true))
                return@flow
            }

            // Keeps runs numbered from firstRunNo up to but excluding firstRunNo plus the count;
            // with 3 and 4 that is runs 3, 4, 5 and 6.
            var runs = raceRuns
                .filter { it.no.orDefault() in firstRunNo until (firstRunNo + gameTypeRunCount) }

            // Column bets repeat the first run once per column
            if (data.playableGameType.hasMoreColumnsThanRaces()) {
                val runCount = data.playableGameType.columnCount

                // The list gets one copy of the first run per column, so its size equals
                // columnCount; first() throws if the filter left no runs.
                runs = List(runCount) {
                    runs.first().copy()
                }
            }

            tjkManager.setRuns(runs)

            // These numbers also form the cache key, such as "3-4-5-6", or "1-1-1" for three
            // columns of run 1.
            val runNumbers = runs.map { it.no.orDefault() }

            tjkManager.setBulletinCache(
                BulletinCache(
                    tjkManager.getRace()?.id.orDefault(),
                    tjkManager.getRunBet()?.betTypeId.orDefault(),
                    runNumbers.joinToString("-")
                )
            )

            // Only legs whose run is among the selected runs reach the jalvedor.
            val runBets = data.legs.filter { it.no in runNumbers }
            // Each leg is passed on as its run number, the chosen horse numbers and its open flag,
            // together with the misli multiplier.
            tjkManager.applyCouponLegs(runBets.map { LegRunsDto(it.no, it.selectedHorses.map { h -> h.horseNo }, it.isOpen, null) }, data.misli)

            tjkManager.setBetCount(data.misli)
            // Runs only after the legs and bet count are applied, so betCount and ticketCost
            // reflect this coupon.
            val calculationResult = tjkManager.calculate(isOnlyCalculateUnitPrice = false, override2x = data.misli)

            // Reads from the runs set above, so in the column case this is the first run's time.
            val firstRunTime = tjkManager.getRuns().firstOrNull()?.time

            // The bundle's runNo is the corrected firstRunNo, while the run label shows the card's
            // uncorrected runNo.
            val bundle = JalvedorBundle(
                hippodromeName = data.hippodrome,
                gamePlayType = JalvedorGamePlayType.Musterek,
                run = "${data.runNo}. Koşu",
                time = TextUtils2.orDefaultText(firstRunTime),
                bet = data.playableGameType.value,
                isComma = BetCalculator.isVirgulluType(data.playableGameType),
                betCount = calculationResult.betCount.toString(),
                cost = calculationResult.ticketCost,
                gameType = data.playableGameType.name,
                gameTypeId = data.playableGameType.type,
                runNo = firstRunNo,
                raceId = data.raceId,
                authorName = data.authorName,
                preparedCouponId = data.couponId,
                runTimes = tjkManager.getRunTimes(),
                previusPageName = Analytics.CustomNameKind.PREDEFINED_COUPON.customName,
            )

            // This is the only success emission; every earlier exit emits an error callback
            // instead.
            emit(
                PreparePrivoMexPlayCallback(
                    isAddedJalvedor = true,
                    jalvedorBundleString = TextUtils2.orDefaultText(bundle.toJson2()),
                )
            )
        }
}
