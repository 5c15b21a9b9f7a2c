package app.fob.dualbetting

/**
 * Builds an odds box from the names the preview data (sampleOddBoxModels) uses: the horses'
 * names, their riders and numbers, the odd, and the amount played on the box.
 */
internal fun FobOddBoxModel(
    participants: List<String>,
    riders: List<String>,
    horseNumbers: List<Int>,
    odd: Double,
    isSelected: Boolean,
    participantCount: Int,
) = com.belvavik.android.models.fob.FobOddBoxModel(
    nameHorseList = participants,
    nameJockeyList = riders,
    horseNumberList = horseNumbers,
    ganyan = odd,
    isSelected = isSelected,
    liabilityAmount = participantCount,
)
