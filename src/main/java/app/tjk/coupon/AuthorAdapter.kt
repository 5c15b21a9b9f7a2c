/*
 * Shows a single-choice list of authors for filtering coupons and reports the tapped row to the
 * caller. updateAuthors rebuilds the rows and the selection from a new list. onBindViewHolder
 * checks the row at selectedIndex and wires each tap to callBack with the shown title, the author
 * id and the position. The check mark only moves when the caller passes a new selection back
 * through updateAuthors or selectedIndex.
 */
package app.tjk.coupon

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belvavik.android.data.dto.tjk.PrivoMexDto
import app.databinding.CheckableItemBinding
import app.util2.orEmptyText
import app.util2.orZero
import res.StringRes

/**
 * Author filter. Row 0 is an empty PrivoMexDto whose null author shows the all-authors
 * title and reports id 0.
 */
class AuthorAdapter(
    private var items: MutableList<PrivoMexDto> = mutableListOf(),
    private val callBack: (String, Int, Int) -> Unit
) : RecyclerView.Adapter<AuthorAdapter.AuthorViewHolder>() {

    /**
     * Position in items, counting the leading all-authors row, that is drawn checked; setting it
     * does not redraw the list by itself.
     */
    var selectedIndex: Int = 0

    class AuthorViewHolder(val binding: CheckableItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AuthorViewHolder {
        val binding = CheckableItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return AuthorViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: AuthorViewHolder, position: Int) {
        val item = items[position]
        with(holder.binding){
            val ctx = root.context
            rowLayout?.isSelected = position == selectedIndex
            checkBox.isChecked = position == selectedIndex
            val title: String =
                item.author?.let { "${it.name.orEmptyText()} ${it.surName.orEmptyText()}" }
                    ?: ctx.getString(StringRes.allAuthors)
            holder.binding.checkBox.text =title
            holder.binding.root.setOnClickListener {
                callBack(title, item.author?.id.orZero(),position)
            }
        }
    }

    fun updateAuthors(list: List<PrivoMexDto>?, selectedIndex: Int) {
        // A null list leaves the rows and the selection unchanged.
        list?.let {
            items.clear()
            items.add(PrivoMexDto())
            // Keeps the first entry for each author id, so an author who appears in several
            // coupons is listed once.
            items.addAll(it.distinctBy { it.author?.id })
            this.selectedIndex = selectedIndex
            notifyDataSetChanged()
        }
    }
}
