/*
 * Declares the race program and pool betting calls as Flows of DataState. Overloads share a name
 * but not a result, so the argument's Kotlin type alone picks the call. getRaces with a Long date
 * gives a mutable race list, but with an Int it gives run bets, so passing an Int where a date was
 * meant still compiles. Most ids are Int, but fetchPayouts, fetchHistory, loadRuns and
 * loadRecordRuns take Long ids. Results without a trailing ? promise a non-null body on success.
 */
package repository

import app.network.DataState
import com.belvavik.android.data.dto.contract.ReservedAgreementDto
import com.belvavik.android.data.dto.coupons.CouponDetailDto
import com.belvavik.android.data.dto.tjk.AuthorCommentDto
import com.belvavik.android.data.dto.tjk.BasicRaceDto
import com.belvavik.android.data.dto.tjk.GivePickSixDto
import com.belvavik.android.data.dto.tjk.PrivoMexDto
import com.belvavik.android.data.dto.tjk.PrivoMexRaceInfoDto
import com.belvavik.android.data.dto.tjk.ProbabilitiesDto
import com.belvavik.android.data.dto.tjk.RaceByIdDto
import com.belvavik.android.data.dto.tjk.RaceByIdFobDto
import com.belvavik.android.data.dto.tjk.RaceDto
import com.belvavik.android.data.dto.tjk.RaceResultDto
import com.belvavik.android.data.dto.tjk.RaceResultNextTimeDto
import com.belvavik.android.data.dto.tjk.ReportedJockeyDto
import com.belvavik.android.data.dto.tjk.RunAgfsDto
import com.belvavik.android.data.dto.tjk.RunBetDto
import com.belvavik.android.data.dto.tjk.RunDto
import com.belvavik.android.data.dto.tjk.SolriBexPrizeDto
import com.belvavik.android.data.dto.tjk.StablematesDto
import com.belvavik.android.data.dto.tjk.SuperOddDto
import com.belvavik.android.data.dto.tjk.TjkHorseDto
import com.belvavik.android.data.dto.tjk.WagerDto
import com.belvavik.android.data.request.ResultNextTimeRequest
import com.belvavik.android.data.request.SaveCouponRequest
import com.belvavik.android.data.request.WagerRequest
import kotlinx.coroutines.flow.Flow

/**
 * The race program and pool betting data (api.ActionCallback over TjkRaceApi). The first group
 * carries ActionCallback's own names; the second the names the screens call, several of them for
 * the same endpoint (getRaceById, fetchRaceById, getRaceDetail, getRace, getRun and getBets all read
 * one race; getRaces(raceId), getRunBets and getRunBetsByRaceId its run bets; racesFlow the race list).
 * getRaces(), fetchRaces(), getRaceById, getRunBets
 * and getRunAgfs are plain functions: some screens build the flow outside a coroutine and collect it later.
 */
interface TjkRepository {
    /**
     * In this group the return type, not the name, tells what comes back. For example,
     * fetchBalance yields SuperOddDto, fetchTicket yields ProbabilitiesDto and fetchByDate yields
     * one TjkHorseDto for a horseId.
     */
    suspend fun fetchCatalog(): Flow<DataState<List<RaceDto>?>>
    suspend fun fetchSchedule(date: Long): Flow<DataState<List<BasicRaceDto>?>>
    suspend fun fetchRunners(raceId: Int): Flow<DataState<RaceByIdDto?>>
    suspend fun fetchBalance(): Flow<DataState<List<SuperOddDto>?>>
    suspend fun fetchSummary(): Flow<DataState<List<RaceByIdFobDto>?>>
    suspend fun fetchResults(date: Long): Flow<DataState<List<RaceDto>?>>
    suspend fun fetchTicket(raceId: Int): Flow<DataState<List<ProbabilitiesDto>?>>
    /**
     * Takes a Long race id, unlike the Int ids of the calls around it, so a caller holding an Int
     * must widen it.
     */
    suspend fun fetchPayouts(raceId: Long): Flow<DataState<List<BasicRaceDto>?>>
    suspend fun fetchAll(): Flow<DataState<List<AuthorCommentDto>?>>
    suspend fun fetchStatus(): Flow<DataState<List<ReportedJockeyDto>?>>
    suspend fun fetchOdds(raceId: Int): Flow<DataState<List<RunBetDto>?>>
    /**
     * Both bounds are Int; the result is the same AuthorCommentDto list that fetchAll and
     * fetchComments give.
     */
    suspend fun fetchRange(from: Int, to: Int): Flow<DataState<List<AuthorCommentDto>?>>
    suspend fun fetchTodayList(): Flow<DataState<List<ReportedJockeyDto>?>>
    suspend fun fetchDetails(raceId: Int): Flow<DataState<RaceResultDto?>>
    suspend fun fetchProfile(): Flow<DataState<List<PrivoMexRaceInfoDto>?>>
    suspend fun fetchItemById(raceId: Int): Flow<DataState<List<RunAgfsDto>?>>
    suspend fun fetchHistory(raceId: Long): Flow<DataState<BasicRaceDto?>>
    suspend fun fetchByIndex(index: Int): Flow<DataState<RaceByIdFobDto?>>
    suspend fun fetchByDate(horseId: Long): Flow<DataState<TjkHorseDto?>>
    suspend fun fetchByRace(meetingId: Int): Flow<DataState<SolriBexPrizeDto?>>
    suspend fun fetchByMeeting(raceId: Int): Flow<DataState<List<StablematesDto>?>>
    suspend fun fetchByTrack(hippodromeId: Int): Flow<DataState<List<PrivoMexDto>?>>
    suspend fun fetchByEvent(raceId: Int): Flow<DataState<GivePickSixDto?>>
    suspend fun fetchByTimestamp(date: Long): Flow<DataState<BasicRaceDto?>>
    /**
     * Takes and returns the same types as getResults.
     */
    suspend fun fetchNextTime(request: ResultNextTimeRequest): Flow<DataState<RaceResultNextTimeDto?>>
    suspend fun saveCoupon(request: SaveCouponRequest): Flow<DataState<Any?>>
    suspend fun requestByName(couponName: String): Flow<DataState<CouponDetailDto?>>
    /**
     * Unlike requestByName, which gives a CouponDetailDto?, the body here is untyped Any? and
     * needs a cast.
     */
    suspend fun requestByCode(couponCode: String): Flow<DataState<Any?>>
    suspend fun loadAccount(): Flow<DataState<Any?>>
    /**
     * The only call here that takes a WagerRequest; the fixed-odds slip places its bets with
     * WagerFobRequest instead.
     */
    suspend fun placeWager(request: WagerRequest): Flow<DataState<WagerDto?>>

    fun getRaces(): Flow<DataState<List<RaceDto>?>>
    /**
     * Declared as MutableList, so a caller may sort or filter the returned races in place.
     * fetchRaces(date) and getRacesByDate give read-only, non-null lists instead.
     */
    suspend fun getRaces(date: Long): Flow<DataState<MutableList<RaceDto>?>>
    suspend fun getRaces(raceId: Int): Flow<DataState<List<RunBetDto>?>>
    suspend fun racesFlow(): Flow<DataState<List<RaceDto>?>>
    fun fetchRaces(): Flow<DataState<List<RaceDto>?>>
    suspend fun fetchRaces(date: Long): Flow<DataState<List<RaceDto>>>
    suspend fun getRacesByDate(date: Long): Flow<DataState<List<RaceDto>>>
    suspend fun fetchTjk(): Flow<DataState<Any>>
    /**
     * Plain and non-null on success, unlike fetchRaceById and getRaceDetail, which take the same
     * Int from a coroutine and may carry null.
     */
    fun getRaceById(raceId: Int): Flow<DataState<RaceByIdDto>>
    suspend fun fetchRaceById(raceId: Int): Flow<DataState<RaceByIdDto?>>
    suspend fun getRaceDetail(raceId: Int): Flow<DataState<RaceByIdDto?>>
    /** The race's runs. */
    suspend fun getRace(raceId: Int): Flow<DataState<List<RunDto>>>
    suspend fun getRun(raceId: Int): Flow<DataState<RaceByIdDto?>>
    suspend fun getRuns(): Flow<DataState<List<RaceByIdFobDto>?>>
    /**
     * Same signature as getRaceRuns; fetchByIndex gives the same RaceByIdFobDto? by position
     * instead of by id.
     */
    suspend fun getRaceByIdFob(raceId: Int): Flow<DataState<RaceByIdFobDto?>>
    suspend fun getRunsForRace(raceId: Int): Flow<DataState<List<RunBetDto>?>>
    suspend fun getRaceRuns(raceId: Int): Flow<DataState<RaceByIdFobDto?>>
    suspend fun getRunBetsByRaceId(raceId: Int): Flow<DataState<List<RunBetDto>?>>
    suspend fun getBets(raceId: Int): Flow<DataState<RaceByIdDto?>>
    fun getRunBets(raceId: Int): Flow<DataState<List<RunBetDto>?>>
    fun getRunAgfs(raceId: Int): Flow<DataState<List<RunAgfsDto>?>>
    suspend fun getStablemates(raceId: Int): Flow<DataState<List<StablematesDto>?>>
    suspend fun fetchStablemates(raceId: Int): Flow<DataState<List<StablematesDto>?>>
    suspend fun fetchStablematesById(raceId: Int): Flow<DataState<List<StablematesDto>?>>
    /**
     * Of the four stablemates calls, only this one promises a non-null list.
     */
    suspend fun fetchStablematesByRace(raceId: Int): Flow<DataState<List<StablematesDto>>>
    suspend fun getPickSix(raceId: Int): Flow<DataState<GivePickSixDto?>>
    suspend fun fetchPicks(raceId: Int): Flow<DataState<GivePickSixDto?>>
    suspend fun getSolriBexPrize(raceId: Int): Flow<DataState<SolriBexPrizeDto?>>
    suspend fun fetchSolriBexPrize(raceId: Int): Flow<DataState<SolriBexPrizeDto?>>
    suspend fun getSuperOddRuns(): Flow<DataState<List<SuperOddDto>?>>
    suspend fun authorCommentsFlow(): Flow<DataState<List<AuthorCommentDto>?>>
    suspend fun fetchComments(raceId: Int, runId: Int): Flow<DataState<List<AuthorCommentDto>?>>
    suspend fun getTjkList(raceId: Int): Flow<DataState<List<PrivoMexDto>?>>
    suspend fun getPrivoMexRaces(): Flow<DataState<List<PrivoMexRaceInfoDto>?>>
    suspend fun fetchCouponDetail(id: String): Flow<DataState<CouponDetailDto?>>
    suspend fun getResults(request: ResultNextTimeRequest): Flow<DataState<RaceResultNextTimeDto?>>
    /**
     * loadRaces and loadRecordRaces share a signature, as do loadRuns and loadRecordRuns, so only
     * the name tells them apart.
     */
    suspend fun loadRaces(date: Long): Flow<DataState<List<BasicRaceDto>?>>
    suspend fun loadRecordRaces(date: Long): Flow<DataState<List<BasicRaceDto>?>>
    suspend fun loadRuns(raceId: Long): Flow<DataState<BasicRaceDto?>>
    suspend fun loadRecordRuns(raceId: Long): Flow<DataState<BasicRaceDto?>>
    /**
     * Gives the same ReservedAgreementDto? type as FobRepository.fetchConfig.
     */
    suspend fun getActiveContract(): Flow<DataState<ReservedAgreementDto?>>
    /** The horses of every run of the race. */
    suspend fun fetchHorses(raceId: Int): Flow<DataState<List<TjkHorseDto>>>
}
