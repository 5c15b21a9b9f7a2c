/*
 * Shows coupons in a RecyclerView and picks one of three row layouts from each coupon's status. At
 * construction, each coupon with a non-null status is wrapped in a CouponAdapterModel with its
 * status parsed and focus off. Coupons without a status are dropped. The status ordinal is the
 * view type, so onCreateViewHolder and onBindViewHolder must map the same ordinals to the same
 * holder class. Focus is the only state that changes, and only through updateFocus.
 */
package coupon.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ImageTextListBinding
import app.databinding.InfoPanelBinding2
import app.databinding.TrackRowBinding
import app.util2.orZero
import betting.CouponStatus
import com.belvavik.android.data.dto.coupons.CouponListDto

class CouponListAdapter(
    couponList: List<CouponListDto>,
    statusType: CouponStatus,
    private val onItemClick: (Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Positions passed to onItemClick index this filtered list, so they drift from couponList
     * indices after a skipped coupon. For example, with statuses [null, PAID] the PAID row is
     * position 0.
     */
    private val items = ArrayList<CouponAdapterModel>().also { models ->
        for (dto in couponList) {
            val status = dto.status ?: continue
            // valueOf needs the exact enum constant name and throws IllegalArgumentException for
            // any other string, which aborts construction.
            val statusType = CouponStatus.valueOf(status)
            models.add(CouponAdapterModel(statusType, dto, false))
        }
    }

    fun updateFocus(id: String?, focused: Boolean) {
        // Only the first coupon with a matching id changes, and notifyItemChanged redraws just
        // that row.
        val item = items.firstOrNull { it.coupon.id == id } ?: return
        item.isFocused = focused
        notifyItemChanged(items.indexOf(item))
    }

    override fun getItemCount(): Int = items.size

    /**
     * A position past the end gives null, which orZero turns into 0.
     */
    override fun getItemViewType(position: Int): Int = items.getOrNull(position)?.statusType?.ordinal.orZero()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items.getOrNull(position) ?: return
        when (holder.itemViewType) {
            CouponStatus.MIXED.ordinal -> (holder as CreatedCouponViewHolder).bind(item.coupon, item.isFocused, onItemClick)
            CouponStatus.CREATED.ordinal -> (holder as CreatedCouponViewHolder).bind(item.coupon, item.isFocused, onItemClick)
            CouponStatus.PAID.ordinal,
            CouponStatus.WON.ordinal -> (holder as PaidCouponViewHolder).bind(item.coupon, item.isFocused, onItemClick)
            CouponStatus.WILL_LOST_IN_PROGRESS.ordinal,
            CouponStatus.WILL_LOST.ordinal,
            CouponStatus.LOST.ordinal -> (holder as LostCouponViewHolder).bind(item.coupon, item.isFocused, onItemClick)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            CouponStatus.CREATED.ordinal,
            CouponStatus.MIXED.ordinal -> CreatedCouponViewHolder(TrackRowBinding.inflate(inflater, parent, false))
            CouponStatus.PAID.ordinal,
            CouponStatus.WON.ordinal -> PaidCouponViewHolder(InfoPanelBinding2.inflate(inflater, parent, false))
            CouponStatus.WILL_LOST_IN_PROGRESS.ordinal,
            CouponStatus.WILL_LOST.ordinal,
            CouponStatus.LOST.ordinal -> LostCouponViewHolder(ImageTextListBinding.inflate(inflater, parent, false))
            else -> throw Exception("Unsupported Type")
        }
    }
}
