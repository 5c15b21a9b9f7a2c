/*
 * States a screen moves through: idle, three kinds of loading, and two outcomes that carry success
 * and failure counts.
 */
package app.fob.model

sealed class FobUiState {
    data object Idle : FobUiState()
    data object Loading : FobUiState()
    data object LoadingOnlyImage : FobUiState()
    /**
     * step is the position reached out of count, for progress over several items.
     */
    data class LoadingWithMultiple(val step: Int, val count: Int) : FobUiState()
    /**
     * The balance alert stays off unless set.
     */
    data class Result(
        val isSuccess: Boolean,
        val successCouponCount: Int,
        val failCouponCount: Int,
        val currentPlayedOdd: Double,
        val hasWarning: Boolean,
        val message: String,
        val isAlertInsufficientBalance: Boolean = false
    ) : FobUiState()

    /**
     * emptyMessage is nullable here, unlike Result's message, so a reserved outcome may carry no
     * text.
     */
    data class ReservedResult(
        val resultType: ResultType,
        val successCount: Int,
        val errorCount: Int,
        val emptyMessage: String? = null,
    ) : FobUiState()
}
