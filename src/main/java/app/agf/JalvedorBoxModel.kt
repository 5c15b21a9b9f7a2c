package app.agf

/**
 * Total amount is stored as preformatted text; defaults describe an empty, unplayable jalvedor.
 */
data class JalvedorBoxModel(
    val isPlayable: Boolean = false,
    val totalAmountWithFormated: String = "",
    val isHorseBet: Boolean = false,
    val selectedHorseInRuns: List<String> = emptyList<String>()
)
