/*
 * Gathers everything one screen shows into a single immutable snapshot: which dialogs, tutorials
 * and checkboxes are on, balance, horses, amount, earning limit and error. As a data class it is
 * changed through copy, which builds a new snapshot.
 */
package app.fob.model

import app.network.DataState

/**
 * Every field has a default, so FobJalvedorUiState() is a complete starting state: idle screen,
 * zero balance, no horses, no error, valueMisli 10 and one coupon.
 */
data class FobJalvedorUiState(
    val gameTypeName: String = "",
    val screenType: FobUiState = FobUiState.Idle,
    val isStartingPrice: Boolean = false,
    val isReservedCouponPlayable: Boolean = false,
    val isAllOddChecked: Boolean = false,
    val isIncreaseOddChecked: Boolean = false,
    val isAlertOddCheckbox: Boolean = false,
    val isPlayButtonEnabled: Boolean = false,
    val isShowSuperOddInfo: Boolean = false,
    val isShowReservedCouponTutorial: Boolean = false,
    val isShowReservedCouponUserAgreement: Boolean = false,
    val isShowSuperOddAlertJoinCamp: Boolean = false,
    val isShowSpInfo: Boolean = false,
    val balance: Double = 0.0,
    val balanceFormatted: String = "",
    val horseList: List<FobJalvedorHorseModel> = emptyList(),
    val amountModel: FobAmountModel = FobAmountModel(),
    val superOddEarningLimit: FobEarningLimit = FobEarningLimit.None,
    val valueMisli: Int = 10,
    val valueCouponCount: Int = 1,
    val errorModel: DataState<Any>? = null,
    val reservedAgreementVersion: String = "",
    val isShowReservedMinAmountError: Boolean = false,
    val isOddChangeAccepted: Boolean = false,
    val isShowJoinCampAlertActive: Boolean = false,
    val isShowJoinCampAlertPassive: Boolean = false,
) {
    /**
     * Declared in the body, so it is computed again for each new instance, including copies, but
     * is left out of equals, hashCode, toString and copy. An empty list or one horse gives false;
     * two gives true.
     */
    val hasMultipleHorses = horseList.size > 1
}
