/*
 * Shows a titled recycler of integers for a single choice. onCreate fills the adapter from the
 * list, scrolls it, then sets the header. The header wraps the caller's listener so that picking a
 * number forwards it and dismisses the dialog, and tapping the root layout closes the dialog
 * without a selection.
 */
package dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import app.databinding.RecyclerWithTitleBinding
import com.belvavik.android.BelvavikApp
import listeners.OnNumberSelectListener
import res.R
import app.util2.validIndexOrDefault

class ListPickerDialog(
    private val title: String,
    private val list: List<Int>,
    private val minValue: Int,
    private val onSelectValueListener: OnNumberSelectListener
) : BaseDialog(BelvavikApp.currentActivity, R.style.NoShowTransitionDialogStyle) {

    private var adapter = NumberAdapter(minValue)

    companion object {}

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val binding = RecyclerWithTitleBinding.inflate(LayoutInflater.from(context), null, false)
        setContentView(binding.root)
        setupRecycler(binding)
        setupHeader(binding)
    }

    fun setupHeader(binding: RecyclerWithTitleBinding) {
        // Taps on the root layout close the dialog without calling the selection listener.
        binding.rootLayout.setOnClickListener { onCloseClick(it) }
        binding.titleText.text = title
        adapter.setOnNumberSelectListener(object : OnNumberSelectListener {
            override fun onNumberSelected(value: Int) {
                onSelectValueListener.onNumberSelected(value)
                dismiss()
            }
        })
    }

    fun setupRecycler(binding: RecyclerWithTitleBinding) {
        binding.recyclerView.adapter = adapter
        // An empty list leaves the adapter with no items.
        if (list.isNotEmpty()) {
            adapter.addNumbers(list)
        }
        scrollToSelected(binding)
    }

    // Scrolls relative to the first value that is at least minValue.
    fun scrollToSelected(binding: RecyclerWithTitleBinding) {
        // The target is lastIndex plus the offset minus 2; with lastIndex 9 and an offset of 3,
        // the recycler scrolls to position 10.
        val selectedIndex = list.indexOfFirst { it >= minValue }
        val offset = selectedIndex.validIndexOrDefault()
        binding.recyclerView.scrollToPosition(list.lastIndex + offset - 2)
    }

    private fun onCloseClick(view: View) = dismiss()
}
