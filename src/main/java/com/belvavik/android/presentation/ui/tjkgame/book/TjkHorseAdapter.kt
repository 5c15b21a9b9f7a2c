/*
 * Shows the horses of one run in a RecyclerView and lets the user reorder and remove them. Each
 * row shows the uniform image, the number and name, the weight text, a 1-based row number and the
 * pick. A touch-down on the first icon hands the holder to the click callback. HorseDragCallback
 * turns drags into moveItem calls and calls onDragFinished when the interaction ends. moveItem
 * swaps entries in place and sets rowMoved, and onDragFinished then schedules a full rebind and
 * the moved callback. A remove click deletes the row here and in tjkManager, so setTjkManager has
 * to be called before any row can be removed.
 */
package com.belvavik.android.presentation.ui.tjkgame.book

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.alleto.JalvedorManager
import app.databinding.RowItemBinding
import app.support2.BetCalculator as StableMateUtils
import app.di.DrawableRes
import app.di.ResourceIdsE
import app.util2.loadUrlWithPlaceholder
import app.util2.orDefault
import app.util2.toFloatOrDefault
import app.util2.toHtmlSpanned
import com.belvavik.android.data.dto.tjk.TjkHorseDto
import java.util.Collections

class TjkHorseAdapter(
    list: MutableList<TjkHorseDto>,
    callBackClick: (RecyclerView.ViewHolder) -> Unit, val callBackClickRemove: (itemNotFound: Boolean) -> Unit,
    private val callBackOnRowMoved: () -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val callBackClick: ((RecyclerView.ViewHolder) -> Unit)? = callBackClick
    /**
     * Reading this before setTjkManager has run throws UninitializedPropertyAccessException, which
     * happens on the first remove click.
     */
    private lateinit var tjkManager: JalvedorManager
    /**
     * This is the same list instance the caller passed in, so clear, addAll, swaps and removals
     * here also change the caller's list.
     */
    private var horses: MutableList<TjkHorseDto> = list
    /**
     * Run index passed to tjkManager.removeHorse; setHorses updates it.
     */
    private var runIndex: Int = 0
    /**
     * moveItem sets this and onDragFinished clears it, so a drag that never moved a row skips the
     * rebind.
     */
    private var rowMoved = false
    class HorseViewHolder(itemBinding: RowItemBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        val binding = itemBinding
    }


    /**
     * Kilo, fazla kilo, yas ve takilar yazisini olusturur
     */
    private fun bindWeightText(
        context: Context, horseItem: TjkHorseDto, view: TextView
    ) {
        // Each attachment is followed by a space, so [A, B] gives "A B " and null attachments give
        // an empty string.
        val stringBuilder = StringBuilder()
        horseItem.attachments?.forEach {
            stringBuilder.append(it + " ")
        }
        // The overweight suffix appears only when the value parses above zero: "2" gives " +2",
        // while "0" gives an empty suffix.
        val s = if (horseItem.overWeight.toFloatOrDefault() > 0) {
            " +" + horseItem.overWeight
        } else {
            ""
        }
        // The resource string is filled with weight, suffix, age and attachments, then parsed as
        // HTML so markup inside it renders.
        val string = context.getString(
            ResourceIdsE.horseWeightInfo, horseItem.weight, s, horseItem.age, stringBuilder
        )
        val htmlSpanned = string.toHtmlSpanned()
        view.text = htmlSpanned
    }

    /**
     * Moves the item one adjacent swap at a time, so every row in between shifts by one. From 1 to
     * 3 on [a,b,c,d] gives [a,c,d,b], and from 3 to 1 gives [a,d,b,c].
     */
    fun moveItem(fromPosition: Int, toPosition: Int, recyclerView: RecyclerView) {
        if (fromPosition < toPosition) {
            val mHorses = horses
            var i = fromPosition
            while (i < toPosition) {
                Collections.swap(mHorses, i, i + 1)
                i++
            }
        } else {
            val mHorses = horses
            var i = fromPosition
            while (i > toPosition) {
                Collections.swap(mHorses, i, i - 1)
                --i
            }
        }
        // This only animates the move, and rows keep their old bound numbers until the rebind that
        // rowMoved schedules.
        this.notifyItemMoved(fromPosition, toPosition)
        rowMoved = true
    }

    /**
     * clearView calls this after every drag interaction; it returns at once unless moveItem has
     * run since the previous call.
     */
    private fun onDragFinished(recyclerView: RecyclerView) {
        if (!rowMoved) return
        rowMoved = false
        // Full rebind 400 ms after the drag ends, so row numbers shown from the position are
        // refreshed; the moved callback runs 200 ms after that.
        recyclerView.postDelayed({
            notifyDataSetChanged()
            recyclerView.postDelayed({
                this.callBackOnRowMoved.invoke()
            }, 200)
        }, 400)
    }

    /**
     * runIndex is stored even for a null or empty list; only a non-empty list replaces the rows,
     * so an empty one keeps the old rows on screen.
     */
    fun setHorses(list: List<TjkHorseDto>?, runIndex: Int) {
        this.runIndex = runIndex
        list?.let {
            if (it.isNotEmpty()) {
                this.horses.clear()
                horses.addAll(it as MutableList<TjkHorseDto>)
                notifyDataSetChanged()
            }
        }
    }

    fun setTjkManager(tjkManager: JalvedorManager) {
        this.tjkManager = tjkManager
    }

    override fun getItemCount(): Int {
        return horses.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val horseItem = horses[position]
        val horseViewHolder = holder as HorseViewHolder
        // The current row index is written back into the item, so after each rebind the data
        // object reflects its place in the list.
        horseItem.horsePosition = position
        val binding = horseViewHolder.binding
        binding.imageViewJokeyImg.loadUrlWithPlaceholder(horseItem.uniformUrl, DrawableRes.uniformPlaceholder)
        binding.textViewName.text = "${horseItem.no} ${horseItem.name}"
        val context = binding.root.context
        bindWeightText(context = context, horseItem = horseItem, binding.textViewHorseKgAndAge)
        // The row number is the position plus one, so position 0 shows "1".
        binding.valueText.text = (position+1).toString()
        // Returning false lets the touch continue to other handlers after the callback has been
        // given the holder.
        binding.firstIcon.setOnTouchListener { _, event ->
            if (event?.action == MotionEvent.ACTION_DOWN) {
                callBackClick?.invoke(holder)
            }
            false
        }
        // Removes the entry at the position captured when the row was bound and tells tjkManager
        // by run index and horse number. It then rebinds every row and reports whether the list is
        // now empty.
        binding.thirdIcon.setOnClickListener {
            horses.removeAt(position)
            tjkManager.removeHorse(runIndex, horseItem.no.orDefault())
            notifyDataSetChanged()
            this.callBackClickRemove.invoke(horses.isEmpty())
        }
        // Shows "-" when the horse has no pick.
        binding.statusText.text = horseItem.pick?.toString() ?: "-"
        StableMateUtils.setStableMateIcon(horseItem.stableMate, binding.textViewName, false)

    }


    /**
     * Liste ogeleri icin olusturulan layout dosyasini viewHolder a ekler
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = RowItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HorseViewHolder(binding)
    }

    /**
     * Drag is allowed only up and down. Long-press drag is off, so a drag begins only when
     * ItemTouchHelper.startDrag is called. Swipe directions are declared, but swiping is disabled,
     * which leaves onSwiped empty.
     */
    class HorseDragCallback(private val adapter: TjkHorseAdapter) : ItemTouchHelper.Callback() {
        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            // Returning true makes ItemTouchHelper treat each hover over a new target as a
            // completed move.
            adapter.moveItem(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition, recyclerView)
            return true
        }
        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            // Runs after the base class resets the dragged view, so the delayed rebind starts from
            // a settled row.
            adapter.onDragFinished(recyclerView)
        }
        override fun isLongPressDragEnabled(): Boolean {
            return false
        }
        override fun isItemViewSwipeEnabled(): Boolean {
            return false
        }
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

        }
        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            val drag = ItemTouchHelper.UP or ItemTouchHelper.DOWN
            val swipe = ItemTouchHelper.START or ItemTouchHelper.END
            return makeMovementFlags(drag, swipe)
        }
    }

}
