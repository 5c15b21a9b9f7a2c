package app.virtual

import app.model.VirtualCategory
import com.belvavik.android.data.dto.content.BannerDto
import com.belvavik.android.data.dto.gambling.SolriDexDto

/**
 * Screen actions sent to the virtual games landing. Objects carry no data; classes carry the
 * tapped item or chosen category.
 */
sealed class VirtualEvent {
    data class OnChangeCategory(val category: VirtualCategory) : VirtualEvent()
    data class OnClickPlay(val game: SolriDexDto) : VirtualEvent()
    data class OnClickBanner(val banner: BannerDto) : VirtualEvent()
    data object OnClickBack : VirtualEvent()
    data object ShowTutorialBottomSheet : VirtualEvent()
    data object OpenResponsibleBettingInfo : VirtualEvent()
}
