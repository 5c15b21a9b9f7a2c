package home

import com.belvavik.android.data.dto.content.BannerDto
import com.belvavik.android.models.tjk.HomePelnoRiaModel

/**
 * Sealed, so a `when` over HomeEvent with no else branch must cover every case, and adding a
 * subclass breaks each such handler until it handles the new event.
 */
sealed class HomeEvent {
    data class OnClickBet(
        val race: HomePelnoRiaModel
    ) : HomeEvent()

    data class OnClickProbabilities(
        val race: HomePelnoRiaModel
    ) : HomeEvent()

    data class OnClickResults(
        val race: HomePelnoRiaModel
    ) : HomeEvent()

    /**
     * Events with no payload are data objects: one shared instance each, with equality and
     * toString by name.
     */
    data object OnClickSeeAllPredefinedCoupons : HomeEvent()

    data object OnAuthorClick : HomeEvent()

    data class OnPredefinedRaceTabClick(
        val raceId: Int
    ) : HomeEvent()

    data object OnCampaignClick : HomeEvent()

    data object OnCloseBalanceBanner : HomeEvent()

    data object OnBalanceBannerClick : HomeEvent()

    data object OnBannedJockeyClick : HomeEvent()

    data object OnDeclarationsClick : HomeEvent()

    data object OnRegisterClick : HomeEvent()

    data object OnLoginClick : HomeEvent()

    data object OnRecordsClick : HomeEvent()

    data object OnPlayClick : HomeEvent()

    data object OnPlayFobClick : HomeEvent()

    data object OnHelpClick : HomeEvent()

    data object OnTvClick : HomeEvent()

    data object OnProfileClick : HomeEvent()

    data object OnSolriBexClick : HomeEvent()

    data object OnPridaLorClick : HomeEvent()

    data class OnPredefinedPlayClick(val couponId: String) : HomeEvent()

    /**
     * The position can be null, so handlers must accept a slider banner click that carries no
     * index.
     */
    data class OnSliderBannerClick(val banner: BannerDto, val position: Int?) : HomeEvent()

    data class OnStaticBannerClick(val bannerLink: String) : HomeEvent()

    data class OnGameClick(
        val gameType: String,
        val key: String,
        val name: String,
    ) : HomeEvent()

    data class OnSeeAllClick(val gameType: String) : HomeEvent()

    data object RefreshAll : HomeEvent()
}
