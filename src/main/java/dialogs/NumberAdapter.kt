/*
 * A RecyclerView adapter that repeats a list of numbers endlessly and marks the one equal to
 * selectedNumber as selected. It reports taps through OnNumberSelectListener. addNumbers appends
 * to the list and refreshes every item. Each bound view keeps its number in its tag, and a click
 * reads the tag back to pass that number on.
 */
package dialogs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TextItemBinding
import com.belvavik.android.presentation.views.CustomFontText
import listeners.OnNumberSelectListener

class NumberAdapter(
    private var selectedNumber: Int,
) : RecyclerView.Adapter<NumberAdapter.NumberViewHolder>() {

    class NumberViewHolder(val itemBinding: TextItemBinding) : RecyclerView.ViewHolder(itemBinding.root)

    private val numbers = mutableListOf<Int>()
    private var listener: OnNumberSelectListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NumberViewHolder {
        val binding = TextItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return NumberViewHolder(binding)
    }

    override fun onBindViewHolder(holder: NumberViewHolder, position: Int) {
        // The modulo repeats the numbers over the huge item count; an empty list has no items,
        // so this is never reached with a zero divisor.
        val number = numbers[position % numbers.size]
        val text = holder.itemBinding.text
        // Views are recycled, so isSelected is set on every bind to clear a mark left by an
        // earlier number.
        text.isSelected = selectedNumber == number
        text.text = number.toString()
        text.tag = number
        text.setOnClickListener { onNumberClick(text, it) }
    }

    /**
     * Integer.MAX_VALUE items make scrolling look endless. For example, with numbers 1, 2 and 3,
     * position 4 shows numbers[4 % 3], which is 2.
     */
    override fun getItemCount(): Int = if (numbers.isEmpty()) 0 else Integer.MAX_VALUE

    fun addNumbers(items: List<Int>) {
        // This adds rather than replaces, so calling it twice with the same items repeats them
        // within each cycle.
        this.numbers.addAll(items)
        notifyDataSetChanged()
    }

    fun setOnNumberSelectListener(listener: OnNumberSelectListener?) {
        this.listener = listener
    }

    private fun onNumberClick(text: CustomFontText, @Suppress("unused") v: View) {
        listener?.onNumberSelected(text.tag.toString().toInt())
    }
}
