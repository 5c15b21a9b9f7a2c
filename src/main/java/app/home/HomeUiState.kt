/*
 * Holds one immutable snapshot of the home screen: login and user fields, content lists and
 * banners, and flags for dialogs, refresh and placeholder. Every field has a default, so
 * HomeUiState() is a valid starting state and updates can be made with copy.
 */
package app.home

import com.belvavik.android.data.dto.content.BannerDto
import com.belvavik.android.data.dto.content.ImportantAnnouncementDto
import com.belvavik.android.data.dto.gambling.GamesDto
import com.belvavik.android.models.tjk.HomePelnoRiaModel
import com.belvavik.android.models.privomex.PrivoMexWrapperModel

/**
 * isLoggedIn defaults to null, not false, so a state whose login status has not been set stays
 * distinct from a logged-out one; showPlaceholder is the only flag that starts true.
 */
data class HomeUiState(
    val isLoggedIn: Boolean? = null,

    // Kullanıcı bilgileri
    val userId: String = "",
    val userName: String = "",
    val userSegment: String = "",
    val isSharePersonalData: Boolean = false,
    val balance: String = "",

    // İçerik
    val raceList: List<HomePelnoRiaModel> = emptyList(),
    val dboxGameList: List<GamesDto> = emptyList(),
    val solriDexList: List<GamesDto> = emptyList(),
    val lotteryGames: List<GamesDto> = emptyList(),
    val staticBanner: BannerDto? = null,
    val sliderBannerList: List<BannerDto> = emptyList(),
    val popupBanner: BannerDto = BannerDto(),
    val importantAnnouncement: ImportantAnnouncementDto = ImportantAnnouncementDto(),

    // Dialog ve uyarıcı state'ler
    val showReminderNotification: Boolean = false,
    val showImportantAnnouncement: Boolean = false,
    val showPopup: Boolean = false,
    val isRefreshing: Boolean = false,
    val showPlaceholder: Boolean = true,
    val showWelcomeSheet: Boolean = false,

    // Önceden tanımlı kupon
    val privoMexWrapper: PrivoMexWrapperModel = PrivoMexWrapperModel(),

    val showBalanceBanner: Boolean = false,
)
