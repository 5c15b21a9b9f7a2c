/*
 * Retrofit service interface declaring the mobile HTTP endpoints for races, comments, jockeys,
 * horses, results, fob data, wagers, reservations, contracts and saved coupons. Each method is a
 * Kotlin suspend function seen from Java: the trailing Continuation receives the result, and the
 * Object return is either that result or the coroutine suspension marker. Every result is a
 * retrofit2 Response wrapping a WrapResponse, so callers can check the HTTP status and error body
 * before unwrapping the payload. Path and Query arguments are filled into the URL, and methods
 * taking a HeaderMap add caller-supplied headers next to the fixed Content-Type header.
 */
package app.api;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import com.belvavik.android.data.dto.WrapResponse;
import com.belvavik.android.data.dto.contract.ReservedAgreementDto;
import com.belvavik.android.data.dto.coupons.CouponDetailDto;
import com.belvavik.android.data.dto.tjk.AuthorCommentDto;
import com.belvavik.android.data.dto.tjk.BasicRaceDto;
import com.belvavik.android.data.dto.tjk.GivePickSixDto;
import com.belvavik.android.data.dto.tjk.PrivoMexDto;
import com.belvavik.android.data.dto.tjk.PrivoMexRaceInfoDto;
import com.belvavik.android.data.dto.tjk.ProbabilitiesDto;
import com.belvavik.android.data.dto.tjk.RaceByIdDto;
import com.belvavik.android.data.dto.tjk.RaceByIdFobDto;
import com.belvavik.android.data.dto.tjk.RaceDto;
import com.belvavik.android.data.dto.tjk.RaceResultDto;
import com.belvavik.android.data.dto.tjk.RaceResultNextTimeDto;
import com.belvavik.android.data.dto.tjk.ReportedJockeyDto;
import com.belvavik.android.data.dto.tjk.RunAgfsDto;
import com.belvavik.android.data.dto.tjk.RunBetDto;
import com.belvavik.android.data.dto.tjk.RunFobDto;
import com.belvavik.android.data.dto.tjk.SolriBexPrizeDto;
import com.belvavik.android.data.dto.tjk.StablematesDto;
import com.belvavik.android.data.dto.tjk.SuperOddDto;
import com.belvavik.android.data.dto.tjk.TjkHorseDto;
import com.belvavik.android.data.dto.tjk.WagerDto;
import com.belvavik.android.data.dto.tjk.WagerReservedDto;
import com.belvavik.android.data.request.FobBetsStatesRequest;
import com.belvavik.android.data.request.ResultNextTimeRequest;
import com.belvavik.android.data.request.SaveCouponRequest;
import com.belvavik.android.data.request.WagerFobRequest;
import com.belvavik.android.data.request.WagerRequest;
import com.belvavik.android.data.request.WagerReservedFobRequest;

import java.util.List;
import java.util.Map;

public interface TjkRaceApi {
    @Headers("Content-Type: application/json")
    @GET("/api/mobile/v1/tjk/race")
    Object getRaces(Continuation<? super Response<WrapResponse<List<RaceDto>>>> continuation);

    @Headers("Content-Type: application/json")
    @GET("/api/mobile/v1/tjk/predefined-coupon/hippodrome-list")
    Object getPrivoMexHippodromes(Continuation<? super Response<WrapResponse<List<PrivoMexRaceInfoDto>>>> continuation);

    @Headers("Content-Type: application/json")
    @GET("/api/mobile/v1/tjk/all-comments")
    Object getAllComments(Continuation<? super Response<WrapResponse<List<AuthorCommentDto>>>> continuation);

    /**
     * Both path segments are filled from ints, so a call with race 12 and run 3 requests
     * /api/mobile/v1/tjk/race/12/run/3/comments.
     */
    @Headers("Content-Type: application/json")
    @GET("/api/mobile/v1/tjk/race/{race}/run/{run}/comments")
    Object getRunComments(@Path("race") int race, @Path("run") int run, Continuation<? super Response<WrapResponse<List<AuthorCommentDto>>>> continuation);

    @Headers("Content-Type: application/json")
    @GET("/api/mobile/v1/tjk/jockey/medical-reported")
    Object getMedicalReportedJockeys(Continuation<? super Response<WrapResponse<List<ReportedJockeyDto>>>> continuation);

    @Headers("Content-Type: application/json")
    @GET("/api/mobile/v1/tjk/jockey/grounded")
    Object getGroundedJockeys(Continuation<? super Response<WrapResponse<List<ReportedJockeyDto>>>> continuation);

    /**
     * This raceId route sits under the horse path, while getHorse below uses the same position for
     * a long horseId.
     */
    @Headers("Content-Type: application/json")
    @GET("/api/mobile/v1/tjk/horse/{raceId}/stablemates")
    Object getStablemates(@Path("raceId") int raceId, Continuation<? super Response<WrapResponse<List<StablematesDto>>>> continuation);

    @Headers("Content-Type: application/json")
    @GET("/api/mobile/v1/tjk/race/{raceId}/agfs")
    Object getRaceAgfs(@Path("raceId") int raceId, Continuation<? super Response<WrapResponse<List<RunAgfsDto>>>> continuation);

    @Headers("Content-Type: application/json")
    @GET("/api/mobile/v1/tjk/race/{raceId}/probables")
    Object getRaceProbables(@Path("raceId") int raceId, Continuation<? super Response<WrapResponse<List<ProbabilitiesDto>>>> continuation);

    /**
     * The id is a long here, whereas race ids elsewhere are int; Retrofit writes it in decimal, so
     * 123456789012 becomes /horse/123456789012.
     */
    @Headers("Content-Type: application/json")
    @GET("/api/mobile/v1/tjk/horse/{horseId}")
    Object getHorse(@Path("horseId") long horseId, Continuation<? super Response<WrapResponse<TjkHorseDto>>> continuation);

    /**
     * Returns a single RaceByIdDto; getRaceFob below takes the same kind of int id under
     * /race/fob/ and returns RaceByIdFobDto instead.
     */
    @Headers("Content-Type: application/json")
    @GET("/api/mobile/v1/tjk/race/{id}")
    Object getRaceById(@Path("id") int id, Continuation<? super Response<WrapResponse<RaceByIdDto>>> continuation);

    @Headers("Content-Type: application/json")
    @GET("/api/mobile/v1/tjk/pick-six-prize/list/{raceId}")
    Object getPickSixPrizeList(@Path("raceId") int raceId, Continuation<? super Response<WrapResponse<SolriBexPrizeDto>>> continuation);

    @Headers("Content-Type: application/json")
    @GET("/api/mobile/v1/tjk/give-pick-six/{raceId}")
    Object getGivePickSix(@Path("raceId") int raceId, Continuation<? super Response<WrapResponse<GivePickSixDto>>> continuation);

    @Headers("Content-Type: application/json")
    @GET("/api/mobile/v1/tjk/race/{raceId}/run-bets")
    Object getRunBets(@Path("raceId") int raceId, Continuation<? super Response<WrapResponse<List<RunBetDto>>>> continuation);

    @Headers("Content-Type: application/json")
    @GET("/api/mobile/v1/tjk/race/{raceId}/result")
    Object getRaceResult(@Path("raceId") int raceId, Continuation<? super Response<WrapResponse<RaceResultDto>>> continuation);

    @Headers("Content-Type: application/json")
    @GET("/api/mobile/v1/tjk/active-super-odd-race/list")
    Object getActiveSuperOdds(Continuation<? super Response<WrapResponse<List<SuperOddDto>>>> continuation);

    /**
     * This call is a POST with a JSON body rather than a GET with query values; the
     * ResultNextTimeRequest is serialised by the converter configured on the Retrofit instance.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/mobile/v1/tjk/next-race-time/list")
    Object postNextRaceTimes(@Body ResultNextTimeRequest resultNextTimeRequest, Continuation<? super Response<WrapResponse<RaceResultNextTimeDto>>> continuation);

    @Headers("Content-Type: application/json")
    @GET("/api/mobile/v1/tjk/predefined-coupon/{raceId}")
    Object getPredefinedCoupons(@Path("raceId") int raceId, Continuation<? super Response<WrapResponse<List<PrivoMexDto>>>> continuation);

    /**
     * The date is sent as a decimal query value, so date 5 requests /race-records?date=5.
     * getRaceDeclarations below takes it the same way, while getRacesByDate puts it in the path.
     */
    @Headers("Content-Type: application/json")
    @GET("/api/mobile/v1/tjk/race-records")
    Object getRaceRecords(@Query("date") long date, Continuation<? super Response<WrapResponse<List<BasicRaceDto>>>> continuation);

    @Headers("Content-Type: application/json")
    @GET("/api/mobile/v1/tjk/race/declaration/list")
    Object getRaceDeclarations(@Query("date") long date, Continuation<? super Response<WrapResponse<List<BasicRaceDto>>>> continuation);

    @Headers("Content-Type: application/json")
    @GET("/api/mobile/v1/tjk/race/fob/{id}")
    Object getRaceFob(@Path("id") int id, Continuation<? super Response<WrapResponse<RaceByIdFobDto>>> continuation);

    @Headers("Content-Type: application/json")
    @GET("/api/mobile/v1/tjk/race/date/{date}")
    Object getRacesByDate(@Path("date") long date, Continuation<? super Response<WrapResponse<List<RaceDto>>>> continuation);

    @Headers("Content-Type: application/json")
    @GET("/api/mobile/v1/tjk/race/record/{recordId}")
    Object getRaceRecord(@Path("recordId") long recordId, Continuation<? super Response<WrapResponse<BasicRaceDto>>> continuation);

    @Headers("Content-Type: application/json")
    @GET("/api/mobile/v1/tjk/race/fob/list")
    Object getRaceFobList(Continuation<? super Response<WrapResponse<List<RaceByIdFobDto>>>> continuation);

    @Headers("Content-Type: application/json")
    @GET("/api/mobile/v1/tjk/race/declaration/{declarationId}")
    Object getDeclarationRace(@Path("declarationId") long declarationId, Continuation<? super Response<WrapResponse<BasicRaceDto>>> continuation);

    /**
     * The map is added per call on top of the fixed Content-Type header. Retrofit rejects a null
     * map and null keys or values, and the same holds for every HeaderMap method below.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/mobile/v1/tjk/race/fob/states-bets")
    Object postFobBetsStates(@HeaderMap Map<String, String> headers, @Body FobBetsStatesRequest fobBetsStatesRequest, Continuation<? super Response<WrapResponse<List<RunFobDto>>>> continuation);

    @Headers("Content-Type: application/json")
    @POST("/api/mobile/v1/tjk/wager")
    Object postWager(@HeaderMap Map<String, String> headers, @Body WagerRequest wagerRequest, Continuation<? super Response<WrapResponse<WagerDto>>> continuation);

    /**
     * Unlike the other routes, this path has no leading slash and is on v2, so Retrofit resolves
     * it relative to the base URL's path rather than from the host root. The two forms give the
     * same URL only when the base URL has no path of its own.
     */
    @Headers("Content-Type: application/json")
    @POST("api/mobile/v2/tjk/fob/combination/wager")
    Object postFobCombinationWager(@HeaderMap Map<String, String> headers, @Body WagerFobRequest wagerFobRequest, Continuation<? super Response<WrapResponse<WagerDto>>> continuation);

    /**
     * Takes the reservation request body and replies with WagerReservedDto, not the WagerDto
     * returned by the two wager calls above.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/mobile/v1/tjk/reservation")
    Object postReservation(@HeaderMap Map<String, String> headers, @Body WagerReservedFobRequest wagerReservedFobRequest, Continuation<? super Response<WrapResponse<WagerReservedDto>>> continuation);

    /**
     * The version string is URL-encoded as one path segment, so a value containing a slash becomes
     * %2F rather than a new segment. The Unit payload means the body carries no data to read.
     */
    @Headers("Content-Type: application/json")
    @PUT("/api/mobile/v1/opening-odds/active-contract/update/{version}")
    Object updateActiveContract(@HeaderMap Map<String, String> headers, @Path("version") String version, Continuation<? super Response<WrapResponse<Unit>>> continuation);

    /**
     * The coupon id is a String here, unlike the numeric race ids, and is URL-encoded as a single
     * path segment.
     */
    @Headers("Content-Type: application/json")
    @GET("/api/mobile/v1/tjk/saved-coupon/{id}/detail")
    Object getSavedCouponDetail(@HeaderMap Map<String, String> headers, @Path("id") String id, Continuation<? super Response<WrapResponse<CouponDetailDto>>> continuation);

    /**
     * Because the payload is typed as Object, no typed result comes back. Only the Response status
     * and WrapResponse fields carry meaning for callers, as for deleteAllSavedCoupons and
     * postSaveCoupon below.
     */
    @Headers("Content-Type: application/json")
    @DELETE("/api/mobile/v1/tjk/saved-coupon/{id}/delete")
    Object deleteSavedCoupon(@HeaderMap Map<String, String> headers, @Path("id") String id, Continuation<? super Response<WrapResponse<Object>>> continuation);

    /**
     * Unlike updateActiveContract, this read takes no header map, so only the fixed Content-Type
     * header is sent.
     */
    @Headers("Content-Type: application/json")
    @GET("/api/mobile/v1/opening-odds/get-active-contract")
    Object getActiveContract(Continuation<? super Response<WrapResponse<ReservedAgreementDto>>> continuation);

    /**
     * Needs no id; besides Content-Type, the request carries only the caller's headers.
     */
    @Headers("Content-Type: application/json")
    @DELETE("/api/mobile/v1/tjk/saved-coupon/delete-all")
    Object deleteAllSavedCoupons(@HeaderMap Map<String, String> headers, Continuation<? super Response<WrapResponse<Object>>> continuation);

    @Headers("Content-Type: application/json")
    @POST("/api/mobile/v1/tjk/coupon/save")
    Object postSaveCoupon(@HeaderMap Map<String, String> headers, @Body SaveCouponRequest saveCouponRequest, Continuation<? super Response<WrapResponse<Object>>> continuation);
}
