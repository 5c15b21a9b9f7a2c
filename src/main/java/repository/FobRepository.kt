/*
 * Keeps the fixed-odds slip as one map from FobCacheKey to FobJalvedorHorseModel and hands it out
 * as a MutableStateFlow. Every collector sees each change, and any caller may also write to it. A
 * selection is named by race id, game type id, run number and, where one pick is meant, a list of
 * horse numbers. Race data, bet states and super odds come in through the suspend loaders, which
 * return Unit or a Flow of DataState. They are read back through plain getters whose nullable
 * results callers must handle.
 */
package repository

import app.fob.model.FobJalvedorHorseModel
import app.network.DataState
import com.belvavik.android.data.dto.contract.ReservedAgreementDto
import com.belvavik.android.data.dto.tjk.RaceByIdDto
import com.belvavik.android.data.dto.tjk.RaceByIdFobDto
import com.belvavik.android.data.dto.tjk.RunFobBetDto
import com.belvavik.android.data.dto.tjk.RunFobDto
import com.belvavik.android.data.dto.tjk.SuperOddDto
import com.belvavik.android.data.dto.tjk.SuperOddRunDto
import com.belvavik.android.data.dto.tjk.WagerDto
import com.belvavik.android.data.dto.tjk.WagerReservedDto
import com.belvavik.android.data.request.FobBetsStatesModel
import com.belvavik.android.data.request.FobBetsStatesRequest
import com.belvavik.android.data.request.WagerFobRequest
import com.belvavik.android.data.request.WagerReservedFobRequest
import com.belvavik.android.models.fob.FobCacheKey
import com.belvavik.android.models.tjk.FobCalculation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The fixed-odds (FOB) bet slip and its race data (app.fob3.FobBetsStore over TjkRaceApi). The
 * first group carries the store's own names; the others the names its callers use: the race
 * screen (app.fob), the slip (app.jalvedor.ui) and the coupon screens, several for one job (the
 * slip's selections are getJalvedorFlow, selectionsFlow and getFobBetsStates(); a pick is put by
 * addToJalvedor, addBet, addJalvedorHorse and saveFobBet).
 */
interface FobRepository {
    val bettingAllowed: Boolean
    suspend fun refreshOdds()
    val minPrice2: Double
    val maxPrice2: Double
    /**
     * A var of the List<SuperOddDto> type that setSuperOddRuns takes and superOdds returns, so a
     * caller can replace it wholesale.
     */
    var superOddList: List<SuperOddDto>
    /**
     * A null result means there is no SuperOddRunDto for that race and run number; getSuperOddRun
     * takes the same pair.
     */
    fun findSuperOddRun(raceId: Int, runNo: Int): SuperOddRunDto?
    fun calculateSuperOddValue(runOdd: Double, superOddType: String, superOddValue: Double): Double
    /**
     * Returns Unit, so whatever it loads is read afterwards through other members, not from the
     * call.
     */
    suspend fun loadRace(raceId: Int)
    suspend fun fetchRaces(): Flow<DataState<List<RaceByIdFobDto>?>>
    suspend fun fetchConfig(): Flow<DataState<ReservedAgreementDto?>>
    suspend fun fetchBetStates(request: FobBetsStatesRequest): Flow<DataState<List<RunFobDto>?>>
    /**
     * Like updateBetStates, it takes the states as a list of FobBetsStatesModel and returns Unit.
     * fetchBetStates instead sends a request and returns a flow of RunFobDto.
     */
    suspend fun updateFromStates(list: List<FobBetsStatesModel>)
    fun buildCalculation(): FobCalculation
    /**
     * This is one of several clearing calls, along with clearAll, clearSelections, clearWager,
     * clear and clearJalvedor. Their signatures do not show which state each one empties, so
     * compare their bodies before swapping one for another.
     */
    fun reset()
    /**
     * Returns a non-null Double, so a selection with no odd must still come back as some number.
     */
    fun getOdd(raceId: Int, gameTypeId: Int, runNo: Int, horseNoList: List<Int>): Double
    suspend fun placeCombinationWager(request: WagerFobRequest): Flow<DataState<WagerDto?>>
    suspend fun reserveWager(request: WagerReservedFobRequest): Flow<DataState<WagerReservedDto?>>
    /**
     * Takes the same four values as getOdd and removeHorse and answers only yes or no.
     */
    fun isCompleteSelection(raceId: Int, gameTypeId: Int, runNo: Int, horseNoList: List<Int>): Boolean
    fun hasAnyHorseMarked(): Boolean
    fun findHorse(raceId: Int, gameTypeId: Int): FobJalvedorHorseModel?
    fun syncGameTypes(gameType: Int)
    fun getSelectedRunIndex(): Int
    /**
     * getRunFobBet and getMaxPerTicket are the readers that match setRunFobBet and
     * setMaxPerTicket; column count and unit size have no getter here.
     */
    fun setRunFobBet(runFobBet: RunFobBetDto?)
    fun setColumnCount(columnCount: Int)
    fun setUnitSize(unitSize: Int)
    fun setMaxPerTicket(value: Double)
    fun getRunFobBet(): RunFobBetDto?
    fun getRaceById(): RaceByIdDto?
    fun getRaceFob(): RaceByIdFobDto?
    fun getMaxPerTicket(): Double
    fun getHorseNoList(raceId: Int, gameTypeId: Int, runNo: Int): List<Int>
    fun clearAll()
    fun putHorse(horseModel: FobJalvedorHorseModel)
    /**
     * The horse list is part of the key here; removeRunBets takes the same key without it.
     */
    fun removeHorse(raceId: Int, gameTypeId: Int, runNo: Int, horseNoList: List<Int>)
    fun removeRunBets(raceId: Int, gameTypeId: Int, runNo: Int)
    /**
     * Returns the mutable flow itself, not a read-only StateFlow, so a caller can assign its value
     * directly instead of going through putHorse or removeHorse.
     */
    fun getFobBetsFlow(): MutableStateFlow<Map<FobCacheKey, FobJalvedorHorseModel>>

    // The race screen (app.fob.FobBetViewModel and its collectors)
    fun getJalvedorFlow(): MutableStateFlow<Map<FobCacheKey, FobJalvedorHorseModel>>
    fun getFobRace(): RaceByIdFobDto?
    fun getRace(): RaceByIdDto?
    suspend fun fetchRace(raceId: Int)
    suspend fun updateBetStates(list: List<FobBetsStatesModel>)
    fun isInJalvedor(raceId: Int, gameTypeId: Int, runNo: Int, horseNoList: List<Int>): Boolean
    fun calculateSuperOdd(runOdd: Double, superOddType: String, superOddValue: Double): Double
    /**
     * Returns an Int, while the odds, prices and limits around it are Double.
     */
    fun getLiabilityAmount(raceId: Int, gameTypeId: Int, runNo: Int, horseNoList: List<Int>): Int
    fun checkJalvedorRun(raceId: Int, gameTypeId: Int, runNo: Int)
    fun setLastBetType(gameType: Int)
    fun addToJalvedor(horseModel: FobJalvedorHorseModel)
    fun removeFromJalvedor(raceId: Int, gameTypeId: Int, runNo: Int, horseNoList: List<Int>)
    fun getCalculation(): FobCalculation
    fun hasClosingOdd(): Boolean
    /**
     * Same parameters and result type as getHorseNoList.
     */
    fun getSelectedHorseNumbers(raceId: Int, gameTypeId: Int, runNo: Int): List<Int>
    fun getSelectedBet(): RunFobBetDto?
    fun setSelectedBet(runFobBet: RunFobBetDto?)
    fun findJalvedorItem(raceId: Int, runNo: Int): FobJalvedorHorseModel?
    fun getSuperOddRun(raceId: Int, runNo: Int): SuperOddRunDto?
    fun getCampDetailId(): Int
    fun superOdds(): List<SuperOddDto>
    fun setRaces(races: List<RaceByIdFobDto>)
    fun saveRaces(races: List<RaceByIdFobDto>)
    /**
     * Takes a position in a list, not a race id.
     */
    fun selectRace(index: Int)

    // The slip (app.jalvedor.ui.FobBetViewModel and its lambdas)
    fun runFobBet(): RunFobBetDto?
    fun selectionsFlow(): MutableStateFlow<Map<FobCacheKey, FobJalvedorHorseModel>>
    fun calculation(): FobCalculation
    /**
     * Emits bare Strings with no DataState wrapper, unlike fetchConfig, which wraps a
     * ReservedAgreementDto.
     */
    suspend fun reservedAgreement(): Flow<String>
    fun campaignDetailId(): Int
    fun clearSelections()
    /**
     * The parameter order differs from its neighbours: run number comes before betTypeCode,
     * whereas removeHorse and getOdd take the type id before the run.
     */
    fun setHorses(raceId: Int, runNo: Int, betTypeCode: Int, horseNoList: List<Int>)
    fun race(): RaceByIdFobDto?
    suspend fun wager(request: WagerFobRequest): DataState<WagerDto?>
    suspend fun wagerReserved(request: WagerReservedFobRequest): DataState<WagerReservedDto?>
    fun isSuperOddActive(): Boolean
    fun setMultipleCount(count: Int)
    fun maxMisli(): Double
    fun minMisli(): Double
    /**
     * Takes an Int, while maxMisli and minMisli give their bounds as Double.
     */
    fun setMisli(misli: Int)
    fun superOddEarningLimit(): Double
    fun isClosingOdd(): Boolean
    fun replaceHorses(horses: List<FobJalvedorHorseModel>)
    fun clearWager()
    /**
     * A success carries Unit, so no odds arrive in the result itself.
     */
    suspend fun fetchOdds(agreementVersion: String): Flow<DataState<Unit?>>
    suspend fun postWager(request: WagerFobRequest): Flow<DataState<WagerDto?>>

    // The coupon screens and home
    fun clear()
    fun clearJalvedor()
    fun addBet(horseModel: FobJalvedorHorseModel)
    fun addJalvedorHorse(horseModel: FobJalvedorHorseModel)
    fun saveFobBet(horseModel: FobJalvedorHorseModel)
    fun getFobBetsStates(): MutableStateFlow<Map<FobCacheKey, FobJalvedorHorseModel>>
    /**
     * Overloads the no-argument getFobBetsStates: with a request it is a suspend fetch of
     * RunFobDto, and without one it returns the slip's map flow.
     */
    suspend fun getFobBetsStates(request: FobBetsStatesRequest): Flow<DataState<List<RunFobDto>?>>
    suspend fun fetchFobBetsStates(request: FobBetsStatesRequest): Flow<DataState<List<RunFobDto>?>>
    suspend fun loadRaceFobs(raceId: Int)
    /**
     * Same parameters and result as calculateSuperOdd and calculateSuperOddValue.
     */
    fun calculateReturn(runOdd: Double, superOddType: String, superOddValue: Double): Double
    fun setSuperOddDailyMaxEarning(value: Double)
    fun setSuperOddRuns(runs: List<SuperOddDto>)
    fun saveRuns(races: List<RaceByIdFobDto>)
}
