/*
 * Defines a closed set of event values: data objects for actions that carry no data, and data
 * classes for actions that carry an id, number or model. Because the hierarchy is sealed, a when
 * over these events can be exhaustive without an else branch.
 */
package app.fob

import com.belvavik.android.models.fob.FobOddBoxModel
import com.belvavik.android.models.fob.Horse
import fob.component.FobRunNoTabModel
import betting.SortType

sealed class FobEvent {
    data object GotoComment: FobEvent()
    data object GotoStatistics: FobEvent()
    data object ShowTutorialSuperOdd: FobEvent()
    /**
     * The horse id is a Long, while the race ids, bet type ids and horse numbers below are Ints.
     */
    data class GotoHorseDetail(val horseId: Long): FobEvent()
    data class OnSelectRace(val raceId: Int): FobEvent()
    data class OnSelectRunNumber(val runNoModel: FobRunNoTabModel): FobEvent()
    data class OnSelectHorse(val horse: Horse): FobEvent()
    data class OnSelectDualHorse(val oddBoxModel: FobOddBoxModel): FobEvent()
    data class OnSelectRunBet(val betTypeId: Int): FobEvent()
    data class OnExpandedHorse(val horseNo: Int): FobEvent()
    data class OnSelectFilterHorseNo(val horseNo: Int): FobEvent()
    data class OnWatchVideo(val horseNo: Int): FobEvent()
    data object OnBack: FobEvent()
    data class OnSelectSortType(val sortType: SortType): FobEvent()
    data object ToggleGroupOrList: FobEvent()
    data object ToggleHorseAdvanced: FobEvent()
    data object OnCloseAlertMax4Item: FobEvent()
    data object ReservedCouponTutorial: FobEvent()
}
