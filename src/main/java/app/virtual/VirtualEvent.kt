/*
 * Defines the closed set of user actions the virtual games landing screen can send: category
 * changes, game and banner clicks, back, the tutorial sheet and responsible-betting info.
 */
package app.virtual

import betting.VirtualCategory
import com.belvavik.android.data.dto.content.BannerDto
import com.belvavik.android.data.dto.gambling.SolriDexDto

sealed class VirtualEvent {
    data class ChangeCategory(val category: VirtualCategory) : VirtualEvent()
    data class ClickPlay(val game: SolriDexDto) : VirtualEvent()
    data class ClickBanner(val banner: BannerDto) : VirtualEvent()
    data object ClickBack : VirtualEvent()
    data object ShowTutorialBottomSheet : VirtualEvent()
    data object OpenResponsibleBettingInfo : VirtualEvent()
}
