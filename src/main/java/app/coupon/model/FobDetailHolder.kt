/*
 * Wraps a card item binding as a RecyclerView view holder and keeps it in a public field for bind,
 * which takes a nullable EmptyModel.
 */
package app.coupon.model

import androidx.recyclerview.widget.RecyclerView
import app.databinding.CardItemBinding3

class FobDetailHolder(itemBinding: CardItemBinding3) : RecyclerView.ViewHolder(itemBinding.root) {

    val binding = itemBinding

    fun bind(fobModel: CouponModel.EmptyModel?) {
        // Always throws.
        val amountText = binding.amountText
        throw NullPointerException()
    }
}
