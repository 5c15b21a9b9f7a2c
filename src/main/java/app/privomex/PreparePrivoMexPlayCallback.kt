package app.privomex

/**
 * Result of preparing a coupon; on success isAddedJalvedor is true and jalvedorBundleString holds
 * the JSON bundle.
 */
data class PreparePrivoMexPlayCallback(
    val isError: Boolean = false,
    val isAddedJalvedor: Boolean = false,
    val jalvedorBundleString: String = "",
)
