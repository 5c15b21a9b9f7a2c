/*
 * Maps one coupon DTO from the server to the ready-coupon card model, filling every missing field
 * with a neutral default so the card never sees null. Bet types are resolved first, because the
 * play button's text comes from the playable type. The legs are mapped one by one, and each
 * selected horse is checked against that leg's winner numbers.
 */
package app.mapper

import betting.BetType
import com.belvavik.android.data.deserializers.toIntList
import com.belvavik.android.data.dto.tjk.PrivoMexDto
import com.belvavik.android.models.privomex.PrivoMexCardUiModel
import com.belvavik.android.models.privomex.PrivoMexHorseUiModel
import com.belvavik.android.models.privomex.PrivoMexLegUiModel
import java.math.BigDecimal

/**
 * Turns a predefined (ready) pool coupon into the home screen's coupon card: author, amount,
 * race and run, the bet type it was made with and the one it is played as (the latter named by
 * playableBetTypeName, else the same), and each leg's chosen horses, a horse being a winner when
 * the leg's winner numbers hold it.
 */
class PrivoMexMapper {
    fun mapCoupon(coupon: PrivoMexDto): PrivoMexCardUiModel.Musterek {
        // GANYAN is used when betTypeId is null or the lookup gives null.
        val gameType = coupon.betTypeId?.let { BetType.findByType(it) } ?: BetType.GANYAN
        // A missing name, or one the lookup does not resolve, falls back to the bet type resolved
        // above, so both types are always set.
        val playableGameType = coupon.playableBetTypeName?.let { BetType.findByName(it) } ?: gameType
        val author = coupon.author
        // Missing numbers become 0 and a missing misli becomes 1. The author name joins only the
        // parts present: a name without a surname gives just the name, and neither part gives "".
        return PrivoMexCardUiModel.Musterek(
            couponId = coupon.id.orEmpty(),
            authorName = listOfNotNull(author?.name, author?.surName).joinToString(" "),
            authorPhotoUrl = author?.photoUrl.orEmpty(),
            // The list does not say how often a coupon was played.
            countOfPlays = 0,
            couponAmount = BigDecimal.valueOf(coupon.couponAmount ?: 0.0),
            status = coupon.status.orEmpty(),
            createdDate = coupon.createdDate ?: 0L,
            misli = coupon.misli ?: 1,
            couponName = coupon.couponName.orEmpty(),
            hippodrome = coupon.hippodrome?.name.orEmpty(),
            raceId = coupon.raceId ?: 0,
            runDate = coupon.raceStartDate ?: 0L,
            runNo = coupon.runNo ?: 0,
            startTime = coupon.raceStartTime.orEmpty(),
            gameType = gameType,
            playableGameType = playableGameType,
            playButtonText = playableGameType.value,
            predefinedPickSixType = coupon.predefinedPickSixType.orEmpty(),
            predefinedPickSixCouponType = coupon.predefinedPickSixCouponType.orEmpty(),
            betCount = coupon.betCount ?: 0,
            legs = coupon.legRuns.orEmpty().map { leg ->
                val winners = leg.winnerNumbers?.toIntList().orEmpty()
                // Winner numbers are parsed once per leg. With winners [3, 7] and selected horses
                // [3, 5], horse 3 is marked a winner and horse 5 is not; no winner numbers mark
                // none.
                PrivoMexLegUiModel(
                    no = leg.no ?: 0,
                    isOpen = leg.isOpen ?: false,
                    selectedHorses = leg.selectedHorses.orEmpty().map { PrivoMexHorseUiModel(isWinner = it in winners, horseNo = it) },
                )
            },
        )
    }
}
