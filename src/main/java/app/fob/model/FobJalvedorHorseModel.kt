package app.fob.model

/**
 * gameTypeId and legRunners have no default, so every selection must name its game type and
 * runners.
 */
data class FobJalvedorHorseModel(
    val gameTypeId: Int,
    val forcedDelete: Boolean = false,
    val raceId: Int = 0,
    val hippodromeName: String = "",
    val isScratched: Boolean = false,
    val runId: Int = 0,
    val runNo: Int = 0,
    val runTime: String = "",
    val legRunners: List<FobJalvedorRunnerModel>,
    val legIndex: Int = 0,
    val odd: Double = 0.0,
    val maxOdd: Double = 0.0,
    val superOdd: Double = 0.0,
    val isStartingPrice: Boolean = false,
    val liabilityAmount: Int = 0,
    val isVirtual: Boolean = false,
    val liabilityAmountExtra: Int = 0,
    val isSuperOdd: Boolean = false,
    val otherInfo: FobHorseOtherInfoGA4Model = FobHorseOtherInfoGA4Model(),
) {
    /**
     * The race screen's form (app.fob.FobBetViewModel): its names for the bet type, the race (the
     * selected hippodrome's race id), the run, the runners and the pick's odd and super odd.
     */
    constructor(
        betTypeId: Int,
        hippodromeId: Int,
        hippodromeName: String = "",
        isVirtual: Boolean = false,
        runId: Int = 0,
        runNoForJalveDor: Int = 0,
        time: String = "",
        horseList: List<FobJalvedorRunnerModel>,
        liabilityAmount: Int = 0,
        rate: Double = 0.0,
        liabilityAmountExtra: Int = 0,
        superOddValue: Double = 0.0,
        isSuperOdd: Boolean = false,
        horseInfoGA4Model: FobHorseOtherInfoGA4Model = FobHorseOtherInfoGA4Model(),
    ) : this(
        gameTypeId = betTypeId,
        raceId = hippodromeId,
        hippodromeName = hippodromeName,
        runId = runId,
        runNo = runNoForJalveDor,
        runTime = time,
        legRunners = horseList,
        odd = rate,
        superOdd = superOddValue,
        otherInfo = horseInfoGA4Model,
        liabilityAmount = liabilityAmount,
        isVirtual = isVirtual,
        liabilityAmountExtra = liabilityAmountExtra,
        isSuperOdd = isSuperOdd,
    )

    /**
     * The played coupon's form (app.coupon.CouponDetailViewModel, replaying a coupon into the
     * slip): a coupon played at the starting price carries the fixed odd 1.0 (isFixedOdd).
     */
    constructor(
        betType: Int,
        raceId: Int,
        hippodromeName: String,
        runId: Int,
        runNo: Int,
        startTime: String,
        runners: List<FobJalvedorRunnerModel>,
        odd: Double,
        superOdd: Double,
        isFixedOdd: Boolean,
        liabilityAmount: Int = 0,
    ) : this(
        gameTypeId = betType,
        raceId = raceId,
        hippodromeName = hippodromeName,
        runId = runId,
        runNo = runNo,
        runTime = startTime,
        legRunners = runners,
        odd = odd,
        superOdd = superOdd,
        isStartingPrice = isFixedOdd,
        liabilityAmount = liabilityAmount,
    )

    /** A pick the states refresh marked for removal: the race screen's count of picks leaves it out. */
    val isProgress: Boolean
        get() = forcedDelete

    /**
     * The highest multiplier the book takes on this single pick: its liability over its odd; null
     * (the slip falls back to the bet's maximum) while either is unknown.
     */
    val maxMisli: Int?
        get() = if (liabilityAmount > 0 && odd > 0.0) (liabilityAmount / odd).toInt() else null

    /**
     * Horse numbers follow the order of legRunners, one per runner, and are empty when the leg has
     * no runners.
     */
    val horseNumbers: List<Int>
        get() = legRunners.map { it.horseNo }

    // Only a subset of the fields is printed
    override fun toString(): String {
        // Leaves out runner, hippodrome, time and tracking details, so log lines stay short;
        // equality still compares every field.
        return "FobJalvedorHorseModel(raceId=$raceId, forcedDelete=$forcedDelete, gameTypeId='$gameTypeId', runNo=$runNo, runId=$runId, odd=$odd, superOdd=$superOdd, isStartingPrice=$isStartingPrice)"
    }
}
