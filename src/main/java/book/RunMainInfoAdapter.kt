/*
 * RecyclerView adapter for the coupon's leg cells. Callers push the legs and the bet count text
 * with setCouponButtons and move the highlight with selectPosition, and each of these calls
 * redraws every cell. Cells are built in code as a vertical layout of two TextViews, and a
 * position past the last leg binds as the bet count cell.
 */
package book

import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvavik.android.R
import com.belvavik.android.data.dto.tjk.TjkCouponButtonAdapterModel

/**
 * The coupon's legs under the probables: one cell a leg ("N. Ayak" over its chosen horses, the
 * selected leg on colorRes), then a cell with the coupon's bet count while there is one.
 */
class RunMainInfoAdapter(
    private val colorRes: Int,
) : RecyclerView.Adapter<RunMainInfoAdapter.CellHolder>() {

    private var buttons: List<TjkCouponButtonAdapterModel> = emptyList()
    private var couponInfo: String = ""
    private var selectedPosition = 0

    class CellHolder(val layout: LinearLayout) : RecyclerView.ViewHolder(layout) {
        val titleText: TextView = layout.getChildAt(0) as TextView
        val valueText: TextView = layout.getChildAt(1) as TextView
    }

    /** Replaces the legs and the bet count text, and redraws. */
    fun setCouponButtons(buttons: List<TjkCouponButtonAdapterModel>, couponInfo: String) {
        this.buttons = buttons
        this.couponInfo = couponInfo
        notifyDataSetChanged()
    }

    /** Marks the leg at position as the one shown. */
    fun selectPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    /**
     * For example, three legs with couponInfo "12" give four cells; an empty couponInfo drops the
     * count cell and leaves three.
     */
    override fun getItemCount(): Int = buttons.size + if (couponInfo.isEmpty()) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CellHolder {
        val layout = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            // These padding values are raw pixels, not dp.
            setPadding(24, 12, 24, 12)
            addView(TextView(parent.context))
            addView(TextView(parent.context))
        }
        return CellHolder(layout)
    }

    override fun onBindViewHolder(holder: CellHolder, position: Int) {
        val context = holder.layout.context
        val button = buttons.getOrNull(position)
        if (button == null) {
            holder.titleText.text = context.getString(R.string.betCountLabel)
            holder.valueText.text = couponInfo
            // Holders are reused, so the background is cleared here and below; otherwise a
            // recycled cell would keep the selected colour.
            holder.layout.background = null
            return
        }
        holder.titleText.text = context.getString(R.string.legNumber, button.runNo.toString())
        holder.valueText.text = button.selectedHorses
        // A selectedPosition that matches no leg, such as one past the end, highlights nothing.
        if (position == selectedPosition) holder.layout.setBackgroundResource(colorRes) else holder.layout.background = null
    }
}
