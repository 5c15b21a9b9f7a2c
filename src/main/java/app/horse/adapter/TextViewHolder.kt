package app.horse.adapter

import androidx.recyclerview.widget.RecyclerView

import app.databinding.CustomTextBinding

/** ViewHolder for TextItem rows. */
class TextViewHolder(val itemBinding: CustomTextBinding) : RecyclerView.ViewHolder(itemBinding.root) {

    /** Binds the item's text. */
    fun bind(item: RaceResultAdapterModel.BottomViewModel) {
        // The text is assigned as is, with no fallback for an empty value.
        itemBinding.titleText.text = item.lastEightHundred
    }
}
