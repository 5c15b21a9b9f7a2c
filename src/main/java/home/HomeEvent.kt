/*
 * Defines a sealed set of event values, each a field-less singleton or a data class carrying the
 * race, id, banner, link or game details it concerns. A `when` over these values can be exhaustive
 * without an else branch.
 */
package home

import com.belvavik.android.data.dto.content.BannerDto
import com.belvavik.android.models.tjk.HomePelnoRiaModel

sealed class HomeEvent {
    data class BetClick(
        val race: HomePelnoRiaModel
    ) : HomeEvent()

    data class ProbabilitiesClick(
        val race: HomePelnoRiaModel
    ) : HomeEvent()

    data class ResultsClick(
        val race: HomePelnoRiaModel
    ) : HomeEvent()

    /**
     * A data object has exactly one instance with a readable toString, so equality needs no
     * fields.
     */
    data object SeeAllPredefinedCouponsClick : HomeEvent()

    data object AuthorClick : HomeEvent()

    data class PredefinedRaceTabClick(
        val raceId: Int
    ) : HomeEvent()

    data object CampaignClick : HomeEvent()

    data object CloseBalanceBanner : HomeEvent()

    data object BalanceBannerClick : HomeEvent()

    data object BannedJockeyClick : HomeEvent()

    data object DeclarationsClick : HomeEvent()

    data object RegisterClick : HomeEvent()

    data object LoginClick : HomeEvent()

    data object RecordsClick : HomeEvent()

    data object PlayClick : HomeEvent()

    data object PlayFobClick : HomeEvent()

    data object HelpClick : HomeEvent()

    data object TvClick : HomeEvent()

    data object ProfileClick : HomeEvent()

    data object SolriBexClick : HomeEvent()

    data object PridaLorClick : HomeEvent()

    data class PredefinedPlayClick(val couponId: String) : HomeEvent()

    /**
     * Position is nullable, so consumers must handle a missing index.
     */
    data class SliderBannerClick(val banner: BannerDto, val position: Int?) : HomeEvent()

    data class BannerClick(val link: String) : HomeEvent()

    /**
     * All three strings take part in equals, so clicks differing only by name are unequal.
     */
    data class GameClick(
        val gameType: String,
        val key: String,
        val name: String,
    ) : HomeEvent()

    data class SeeAllClick(val gameType: String) : HomeEvent()

    data object RefreshAll : HomeEvent()
}
