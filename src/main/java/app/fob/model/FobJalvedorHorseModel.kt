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
    val otherInfo: FobHorseOtherInfoGA4Model = FobHorseOtherInfoGA4Model(),
) {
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
