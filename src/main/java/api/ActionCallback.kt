/*
 * Serves race, betting and coupon data by wrapping each TjkRaceApi endpoint as a result flow
 * through toResultFlow. Every method from fetchCatalog down to placeWager calls one service
 * endpoint. The later overrides mostly forward to those methods. Some of them wrap the call in a
 * cold flow builder, some cast the flow's type, and two reshape the race-by-id result. Nothing is
 * stored except the injected service. Coupon and wager calls read BelvavikApp.headers() again on
 * each invocation.
 */
package api

import com.belvavik.android.BelvavikApp
import com.belvavik.android.data.request.ResultNextTimeRequest
import com.belvavik.android.data.request.SaveCouponRequest
import com.belvavik.android.data.request.WagerRequest
import repository.TjkRepository
import app.util2.toResultFlow
import app.api.TjkRaceApi
import app.network.DataState
import com.belvavik.android.data.dto.tjk.ProbabilitiesDto
import com.belvavik.android.data.dto.tjk.RaceByIdDto
import com.belvavik.android.data.dto.tjk.RaceDto
import com.belvavik.android.data.dto.tjk.RunBetDto
import com.belvavik.android.data.dto.tjk.RunDto
import com.belvavik.android.data.dto.tjk.StablematesDto
import com.belvavik.android.data.dto.tjk.TjkHorseDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.flow

/**
 * Implements TjkRepository by delegating to the injected service, which is its only state.
 */
class ActionCallback(private val service: TjkRaceApi) : TjkRepository {
    override suspend fun fetchCatalog() = service.getRaces().toResultFlow()
    override suspend fun fetchSchedule(date: Long) = service.getRaceDeclarations(date).toResultFlow()
    override suspend fun fetchRunners(raceId: Int) = service.getRaceById(raceId).toResultFlow()
    override suspend fun fetchBalance() = service.getActiveSuperOdds().toResultFlow()
    override suspend fun fetchSummary() = service.getRaceFobList().toResultFlow()
    override suspend fun fetchResults(date: Long) = service.getRacesByDate(date).toResultFlow()
    override suspend fun fetchTicket(raceId: Int) = service.getRaceProbables(raceId).toResultFlow()
    /**
     * Takes a Long id, unlike the Int race ids used elsewhere; loadRecordRaces calls the same
     * getRaceRecords endpoint with a date value.
     */
    override suspend fun fetchPayouts(raceId: Long) = service.getRaceRecords(raceId).toResultFlow()
    override suspend fun fetchAll() = service.getAllComments().toResultFlow()
    override suspend fun fetchStatus() = service.getMedicalReportedJockeys().toResultFlow()
    override suspend fun fetchOdds(raceId: Int) = service.getRunBets(raceId).toResultFlow()
    /**
     * The two bounds go to getRunComments in the same order; fetchComments fills these slots with
     * a race id and a run id.
     */
    override suspend fun fetchRange(from: Int, to: Int) = service.getRunComments(from, to).toResultFlow()
    override suspend fun fetchTodayList() = service.getGroundedJockeys().toResultFlow()
    override suspend fun fetchDetails(raceId: Int) = service.getRaceResult(raceId).toResultFlow()
    override suspend fun fetchProfile() = service.getPrivoMexHippodromes().toResultFlow()
    override suspend fun fetchItemById(raceId: Int) = service.getRaceAgfs(raceId).toResultFlow()
    override suspend fun fetchHistory(raceId: Long) = service.getRaceRecord(raceId).toResultFlow()
    override suspend fun fetchByIndex(index: Int) = service.getRaceFob(index).toResultFlow()
    override suspend fun fetchByDate(horseId: Long) = service.getHorse(horseId).toResultFlow()
    override suspend fun fetchByRace(meetingId: Int) = service.getPickSixPrizeList(meetingId).toResultFlow()
    override suspend fun fetchByMeeting(raceId: Int) = service.getStablemates(raceId).toResultFlow()
    override suspend fun fetchByTrack(hippodromeId: Int) = service.getPredefinedCoupons(hippodromeId).toResultFlow()
    override suspend fun fetchByEvent(raceId: Int) = service.getGivePickSix(raceId).toResultFlow()
    override suspend fun fetchByTimestamp(date: Long) = service.getDeclarationRace(date).toResultFlow()
    /**
     * The request object is posted as the body, with no headers.
     */
    override suspend fun fetchNextTime(request: ResultNextTimeRequest) = service.postNextRaceTimes(request).toResultFlow()

    // Coupon and wager calls send the app's request headers along.
    override suspend fun saveCoupon(request: SaveCouponRequest) =
        service.postSaveCoupon(BelvavikApp.headers(), request).toResultFlow()

    override suspend fun requestByName(couponName: String) =
        service.getSavedCouponDetail(BelvavikApp.headers(), couponName).toResultFlow()

    /**
     * Despite the method name, this calls the endpoint that deletes the saved coupon identified by
     * couponCode.
     */
    override suspend fun requestByCode(couponCode: String) =
        service.deleteSavedCoupon(BelvavikApp.headers(), couponCode).toResultFlow()

    /**
     * Calls the endpoint that deletes every saved coupon for the headers sent; it takes no
     * arguments.
     */
    override suspend fun loadAccount() =
        service.deleteAllSavedCoupons(BelvavikApp.headers()).toResultFlow()

    override suspend fun placeWager(request: WagerRequest) =
        service.postWager(BelvavikApp.headers(), request).toResultFlow()

    // The names the screens call (see TjkRepository).
    override fun getRaces() = flow { emitAll(fetchCatalog()) }
    /**
     * The cast only changes the static type, because generics are erased; if the elements are not
     * RaceDto, the failure appears where a collector reads them.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun getRaces(date: Long) = fetchResults(date) as Flow<DataState<MutableList<RaceDto>?>>
    override suspend fun getRaces(raceId: Int) = fetchOdds(raceId)
    override suspend fun racesFlow() = fetchCatalog()
    /**
     * Wrapping in flow { emitAll(...) } lets a non-suspend signature defer the suspend
     * fetchCatalog call until the flow is collected, and the call repeats on each collection.
     */
    override fun fetchRaces() = flow { emitAll(fetchCatalog()) }
    @Suppress("UNCHECKED_CAST")
    override suspend fun fetchRaces(date: Long) = fetchResults(date) as Flow<DataState<List<RaceDto>>>
    /**
     * Same unchecked cast as fetchRaces(date), without the suppression annotation.
     */
    override suspend fun getRacesByDate(date: Long) = fetchResults(date) as Flow<DataState<List<RaceDto>>>
    @Suppress("UNCHECKED_CAST")
    override suspend fun fetchTjk() = fetchCatalog() as Flow<DataState<Any>>
    @Suppress("UNCHECKED_CAST")
    override fun getRaceById(raceId: Int) = flow { emitAll(fetchRunners(raceId)) } as Flow<DataState<RaceByIdDto>>
    override suspend fun fetchRaceById(raceId: Int) = fetchRunners(raceId)
    override suspend fun getRaceDetail(raceId: Int) = fetchRunners(raceId)
    /**
     * Each emitted state keeps its status, message and error, while its data becomes the race's
     * runs; a state with null data or null runs, such as one still loading, yields an empty list
     * instead of null.
     */
    override suspend fun getRace(raceId: Int): Flow<DataState<List<RunDto>>> = fetchRunners(raceId).map { state ->
        DataState<List<RunDto>>(state.status, state.data?.runs.orEmpty(), state.message).also { it.error = state.error }
    }
    override suspend fun getRun(raceId: Int) = fetchRunners(raceId)
    override suspend fun getRuns() = fetchSummary()
    /**
     * The race id is used as the index argument of getRaceFob; getRaceRuns does the same.
     */
    override suspend fun getRaceByIdFob(raceId: Int) = fetchByIndex(raceId)
    override suspend fun getRunsForRace(raceId: Int) = fetchOdds(raceId)
    override suspend fun getRaceRuns(raceId: Int) = fetchByIndex(raceId)
    override suspend fun getRunBetsByRaceId(raceId: Int) = fetchOdds(raceId)
    override suspend fun getBets(raceId: Int) = fetchRunners(raceId)
    override fun getRunBets(raceId: Int) = flow { emitAll(fetchOdds(raceId)) }
    override fun getRunAgfs(raceId: Int) = flow { emitAll(fetchItemById(raceId)) }
    override suspend fun getStablemates(raceId: Int) = fetchByMeeting(raceId)
    override suspend fun fetchStablemates(raceId: Int) = fetchByMeeting(raceId)
    override suspend fun fetchStablematesById(raceId: Int) = fetchByMeeting(raceId)
    @Suppress("UNCHECKED_CAST")
    override suspend fun fetchStablematesByRace(raceId: Int) = fetchByMeeting(raceId) as Flow<DataState<List<StablematesDto>>>
    override suspend fun getPickSix(raceId: Int) = fetchByEvent(raceId)
    override suspend fun fetchPicks(raceId: Int) = fetchByEvent(raceId)
    /**
     * The race id is passed as the meeting id of the pick-six prize list endpoint, as is
     * fetchSolriBexPrize.
     */
    override suspend fun getSolriBexPrize(raceId: Int) = fetchByRace(raceId)
    override suspend fun fetchSolriBexPrize(raceId: Int) = fetchByRace(raceId)
    override suspend fun getSuperOddRuns() = fetchBalance()
    override suspend fun authorCommentsFlow() = fetchAll()
    /**
     * raceId becomes the from bound and runId the to bound of fetchRange.
     */
    override suspend fun fetchComments(raceId: Int, runId: Int) = fetchRange(raceId, runId)
    override suspend fun getTjkList(raceId: Int) = fetchByTrack(raceId)
    override suspend fun getPrivoMexRaces() = fetchProfile()
    override suspend fun fetchCouponDetail(id: String) = requestByName(id)
    override suspend fun getResults(request: ResultNextTimeRequest) = fetchNextTime(request)
    override suspend fun loadRaces(date: Long) = fetchSchedule(date)
    /**
     * Calls the service directly rather than through fetchPayouts, but reaches the same endpoint.
     */
    override suspend fun loadRecordRaces(date: Long) = service.getRaceRecords(date).toResultFlow()
    /**
     * The value named raceId here is handed on as the date argument of getDeclarationRace.
     */
    override suspend fun loadRuns(raceId: Long) = fetchByTimestamp(raceId)
    override suspend fun loadRecordRuns(raceId: Long) = fetchHistory(raceId)
    override suspend fun getActiveContract() = service.getActiveContract().toResultFlow()
    /**
     * Flattens the horses of all runs into one list, keeping status, message and error. For
     * example, runs with three horses and with null horses yield three horses. Null data yields an
     * empty list.
     */
    override suspend fun fetchHorses(raceId: Int): Flow<DataState<List<TjkHorseDto>>> = fetchRunners(raceId).map { state ->
        DataState<List<TjkHorseDto>>(state.status, state.data?.runs.orEmpty().flatMap { it.horses.orEmpty() }, state.message).also { it.error = state.error }
    }
}
