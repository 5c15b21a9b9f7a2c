/*
 * Lists the events a jalvedor screen can emit as one sealed hierarchy. Data objects stand for
 * actions without arguments, and data classes carry the values a handler needs, so each event is
 * one typed value.
 */
package jalvedor

/**
 * Closed set of jalvedor screen events: a `when` over this type with no `else` branch must be
 * updated whenever a subtype is added here.
 */
sealed class JalvedorNavigation {

    /**
     * The count arrives as a plain Int; no range or sign is checked here.
     */
    data class OnChangeMisliValue(val misli: Int) : JalvedorNavigation()

    /**
     * Being a data object, this singleton gets a readable toString and equals only itself.
     */
    data object OnMakeNewBetClick : JalvedorNavigation()

    data class OnMyCouponsClick(val isReservationCoupons: Boolean) : JalvedorNavigation()

    data class OnChangeCouponCountValue(val count: Int) : JalvedorNavigation()

    data object OnGotoCampaignClick : JalvedorNavigation()

    data object OnAcceptUserAgreement : JalvedorNavigation()

    data object OnAllCheckedChange : JalvedorNavigation()

    data object OnIncreaseCheckedChange : JalvedorNavigation()

    data object OnOpenUserAgreement : JalvedorNavigation()

    /**
     * The visibility events carry the wanted state in isShown, so the handler is told the state
     * rather than toggling one.
     */
    data class OnVisibleSpInfoClick(
        val isShown: Boolean,
    ) : JalvedorNavigation()

    data class OnVisibleSuperOddInfoClick(
        val isShown: Boolean,
    ) : JalvedorNavigation()

    data class OnVisibleSuperOddAlertJoinCampClick(
        val isShown: Boolean,
    ) : JalvedorNavigation()

    /**
     * horseNoList is typed List<*>, so receivers must check or cast its elements; data class
     * equality compares the list by content.
     */
    data class OnRemoveHorseClick(
        val raceId: Int,
        val gameTypeId: Int,
        val runNo: Int,
        val horseNoList: List<*>,
        val isSingle: Boolean,
    ) : JalvedorNavigation()

    data class OnVisibleReservedCouponTutorial(val isShown: Boolean) : JalvedorNavigation()

    data class OnVisibleReservedCouponUserAgreement(val isShown: Boolean) : JalvedorNavigation()

    data object OnBackClick : JalvedorNavigation()

    data object OnClearClick : JalvedorNavigation()

    data object OnCouponPlayClick : JalvedorNavigation()

    data object OnOpenNotificationClick : JalvedorNavigation()

    data object OnDepositClick : JalvedorNavigation()

    data object OnPlayAgainClick : JalvedorNavigation()

    data object OnReservedCouponPlayClick : JalvedorNavigation()
}
