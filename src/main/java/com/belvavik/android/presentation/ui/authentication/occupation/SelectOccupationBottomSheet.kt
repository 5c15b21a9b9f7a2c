package com.belvavik.android.presentation.ui.authentication.occupation

import adapters.OccupationAdapter
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import com.belvavik.android.data.dto.user.OccupationDto
import com.belvavik.android.presentation.views.bottomsheets.base.BaseBehavioralBottomSheet
import app.databinding.SearchListBinding
import app.di.DrawableRes
import app.ui.ViewIdResources
import app.util2.TextUtils2
import app.util2.intOrDefault

/**
 * Bottom sheet for picking an occupation from a searchable list.
 *
 * - **Search**: typing in the search field filters the list by title, ignoring case
 * - **Selection**: the currently selected occupation is scrolled into view on open
 * - **Result**: choosing an item reports it through the callback and dismisses the sheet
 */
class SelectOccupationBottomSheet : BaseBehavioralBottomSheet<SearchListBinding>() {

    // ========================================
    // PROPERTIES & STATE MANAGEMENT
    // ========================================

    /**
     * Tag used when showing the sheet through the fragment manager.
     */
    private val fragmentTag: String = SelectOccupationBottomSheet::class.java.getSimpleName()

    /**
     * Adapter of the occupation list; a click on an item selects it.
     */
    private val adapter: OccupationAdapter =
        OccupationAdapter { item, position -> this.onOccupationSelected(item, position) }

    /**
     * Id of the selected occupation, highlighted in the list.
     */
    private var selectedId = 0

    /**
     * Receives the chosen occupation.
     */
    private var callBack: ((OccupationDto) -> Unit)? = null

    /**
     * Complete occupation list that the search filters.
     */
    private var items: List<OccupationDto> = emptyList()

    /**
     * Occupations matching the current search query.
     */
    private var filteredItems: List<OccupationDto> = emptyList()

    /**
     * Set once the sheet has been shown.
     */
    private var isOpened = false

    // ========================================
    // DIALOG SHOWING OPERATIONS
    // ========================================

    /**
     * Shows the occupation selection sheet unless it is already added.
     *
     * @param fragmentManager FragmentManager used to show the sheet
     * @param occupations List of available occupations; null is treated as empty
     * @param selectedId Currently selected occupation id
     * @param callBack Function called when an occupation is selected
     */
    fun showOccupations(
        fragmentManager: FragmentManager,
        occupations: List<OccupationDto>?,
        selectedId: Int,
        callBack: (OccupationDto) -> Unit
    ) {
        // The fields are set before show() because onViewCreated reads items and selectedId to
        // fill the list and find the scroll target.
        this.callBack = callBack
        this.selectedId = selectedId
        this.items = occupations.orEmpty()
        // The filtered list starts as the full list, so nothing is filtered until text is typed.
        this.filteredItems = this.items

        // A fragment that is already added must not be shown again. In that case only the stored
        // fields change; the adapter is not updated here.
        if (!isAdded()) {
            isOpened = true
            show(fragmentManager, fragmentTag)
        }
    }

    // ========================================
    // LIFECYCLE & VIEW CREATION
    // ========================================

    override fun onStart() {
        super.onStart()

        var sheetDialog = this.getDialog()
        if (sheetDialog != null) {
            // Stretch the bottom sheet container to the full height
            var sheets = sheetDialog.findViewById<View>(ViewIdResources.bottomSheet)
            if (sheets != null) {
                // -1 is ViewGroup.LayoutParams.MATCH_PARENT. This is done in onStart, when the
                // dialog's views exist.
                sheets.getLayoutParams()?.height = -1
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(
            view,
            savedInstanceState
        )
        if (closeIfRecreated(savedInstanceState)) return

        binding.recyclerView.setAdapter(this.adapter)
        this.adapter.updateItems(this.items, this.selectedId)

        // Scroll to the selected occupation if it exists in the list
        var selectedPosition: Int = -1 // Default position when no selection found
        // The first item whose id equals selectedId wins. Items with a null id never match. For
        // example, selectedId 5 found at index 3 scrolls to 3.
        for (index in this.items.indices) {
            var occupation: OccupationDto = this.items.get(index)
            var id = occupation.id
            if (id != null && id == this.selectedId) {
                selectedPosition = index
                break
            }
        }

        // -1 means no match, and then the list stays at the top.
        if (selectedPosition >= 0) {
            binding.recyclerView.scrollToPosition(selectedPosition)
        }

        // Filter the list and update the clear icon on every text change
        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // A null s would become the text "null" through Kotlin's toString on a nullable
                // value.
                filterOccupations(s.toString())
                updateClearIcon(s)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // No action needed
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // No action needed
            }
        })

        // Touches on the clear icon empty the search field
        binding.searchInput.setOnTouchListener({ v, event ->
            onClearTouch(
                binding,
                v,
                event
            )
        })
    }

    /**
     * Inflates the view binding of the sheet.
     *
     * @param inflater LayoutInflater from the containing context
     * @param container Parent ViewGroup for the binding
     * @return SearchListBinding instance for the sheet
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SearchListBinding {
        return SearchListBinding.inflate(inflater, container, false)
    }

    override fun getSliderHolder(): FrameLayout {
        return binding.emptyContainer
    }

    // ========================================
    // SEARCH AND FILTERING OPERATIONS
    // ========================================

    /**
     * Filters the occupation list by title, ignoring case.
     *
     * @param query Search query string; an empty query shows every occupation
     */
    fun filterOccupations(query: String) {
        // The query is not trimmed, so "  " only matches titles that contain two spaces. Filtering
        // keeps the original order.
        this.filteredItems =
            if (query.length == 0) this.items else this.items.filter({ occupation ->
                TextUtils2.stringOrDefault(occupation.title).contains(query, true)
            })
        // selectedId is passed again so the highlight survives filtering.
        this.adapter.updateItems(this.filteredItems, this.selectedId)
    }

    /**
     * Shows the clear icon at the end of the search field only while it has text.
     *
     * @param editable Current text content of search input
     */
    private fun updateClearIcon(editable: Editable?) {
        // A resource id of 0 means no drawable at that position: the search icon always sits at
        // the start, and the clear icon sits at the end only while there is text.
        binding.searchInput.setCompoundDrawablesWithIntrinsicBounds(
            DrawableRes.searchIcon,
            0,
            if (editable != null && editable.length != 0) DrawableRes.clearIcon else 0,
            0
        )
    }

    // ========================================
    // TOUCH AND CLICK HANDLERS
    // ========================================

    /**
     * Clears the search field when a touch is released on the end drawable.
     *
     * @param binding SearchListBinding containing the search field
     * @param v View that received the touch event
     * @param event MotionEvent containing touch details
     * @return true if the touch hit the clear icon
     */
    private fun onClearTouch(binding: SearchListBinding, v: View, event: MotionEvent): Boolean {
        // 1 is MotionEvent.ACTION_UP, so clearing happens only when the finger is released.
        if (event.action == 1) {
            // Index 2 is the right drawable in the left, top, right, bottom order.
            var right = binding.searchInput.getCompoundDrawables()[2]
            // The hit area is the icon width plus the end padding, measured back from the field's
            // right edge. For example, width 1000, icon 48 and padding 16 accept x >= 936.
            if (right != null && event.x >= (binding.searchInput.width - right.bounds.width() - binding.searchInput.paddingEnd)) {
                var editable = binding.searchInput.text
                if (editable != null) {
                    editable.clear()
                }
                // Returning true consumes the release. Any other touch returns false so the field
                // handles it normally.
                return true
            }
        }
        return false
    }

    /**
     * Stores the chosen occupation's id, reports it to the callback and closes the sheet.
     *
     * @param occupation Selected OccupationDto object
     * @param position Position of the item in the list
     */
    private fun onOccupationSelected(occupation: OccupationDto, position: Int) {
        // The id is stored before the callback runs, and the sheet is dismissed only after the
        // callback returns.
        this.selectedId = occupation.id.intOrDefault()
        this.callBack?.invoke(occupation)
        dismiss()
    }

}
