/*
 * setItems replaces the wheel's values and redraws it; each value is shown through its toString,
 * so a wheel can hold numbers or text alike.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.di.R

/**
 * One wheel of the date picker (days, months or years): each row shows its item's text.
 */
class DatePickerAdapter : RecyclerView.Adapter<DatePickerAdapter.ItemViewHolder>() {

    /**
     * Values of any type; only their text form is used.
     */
    private val items = mutableListOf<Any>()

    fun setItems(values: List<Any>) {
        items.clear()
        items.addAll(values)
        notifyDataSetChanged()
    }

    /**
     * The item_text layout's root must be a TextView, or the cast fails when a row is created.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_text, parent, false) as TextView)

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // The text is the value's toString: a number 15 shows as "15".
        holder.text.text = items[position].toString()
    }

    override fun getItemCount(): Int = items.size

    class ItemViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)
}
