package app.home

import com.belvavik.android.data.dto.content.BannerDto
import com.belvavik.android.data.dto.content.ImportantAnnouncementDto
import com.belvavik.android.models.privomex.PrivoMexWrapperModel

/**
 * Immutable home screen state; defaults mean not loaded yet.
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
    val raceList: List<Any> = emptyList(),
    val dboxGameList: List<Any> = emptyList(),
    val solriDexList: List<Any> = emptyList(),
    val lotteryGames: List<Any> = emptyList(),
    val staticBanner: BannerDto? = null,
    val sliderBannerList: List<Any> = emptyList(),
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
