/*
 * Shows an occupation picker. The companion's show opens at most one instance at a time. On view
 * creation, that instance takes an activity-scoped InfoStyle view model, observes its occupation
 * list and save results, and asks it to load occupations. A loaded list fills occupations and the
 * spinner options in the same order, so a spinner position maps straight to an OccupationDto.
 * Picking an entry stores its id, and the action button asks the view model to save it. A true
 * save result dismisses the dialog and runs the success listener, while false shows an error
 * dialog.
 */
package com.belvavik.android.presentation.dialogs

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import com.belvavik.android.BelvavikApp
import com.belvavik.android.data.dto.user.OccupationDto
import app.databinding.SpinnerFormBinding as DialogBelvavikDropDownBinding
import app.network.DataState
import app.network.DataState.Status
import res.LayoutIds
import res.StringIds
import app.support.DialogHelper
import app.util2.getErrorMessage
import app.util2.orDefault
import app.util2.orZero
import viewmodel.InfoStyle

class OccupationDialog : BaseDialog<DialogBelvavikDropDownBinding>(DialogBelvavikDropDownBinding::inflate) {

    companion object {
        /**
         * Shared by every instance, so at most one dialog opened through show is on screen; it is
         * cleared whenever the dialog goes away.
         */
        private var showing = false

        /**
         * The flag is only stored here; onViewCreated copies it into isCancelable.
         */
        fun newInstance(cancelable: Boolean): OccupationDialog {
            return OccupationDialog().apply { this.cancelable = cancelable }
        }

        fun show(cancelable: Boolean,
                        fragmentManager: FragmentManager,
                        successListener: () -> Unit
        ) {
            // While a dialog is up, a second call does nothing, and its successListener is never
            // registered.
            if (showing.not()) {
                showing = true

                newInstance(cancelable)
                    .apply { showSafely(fragmentManager) }
                    .setSuccessListener {
                        successListener.invoke()
                    }
            }
        }
    }

    private var cancelable: Boolean = false

    private var successListener: (() -> Unit)? = null
    /**
     * Guards the listener so one save result runs it at most once. dismissAndReset sets it to true
     * just before the check below, and it turns false once the listener has run.
     */
    private var successPending = true

    /**
     * Stays null when there is no current activity, and then observing and loading are skipped.
     */
    private var viewModel: InfoStyle? = null

    private var lifecycleOwner: LifecycleOwner? = null

    /**
     * Id of the chosen occupation. A value of 0 means none is chosen, and onConfirmClick ignores
     * the click.
     */
    private var selectedId: Int = 0

    // The spinner reports an initial selection once; that first callback is ignored
    private var initialSelectionDone = false

    /**
     * Index-aligned with the adapter's titles. For example, with items A (id 5) and B (id 9),
     * spinner position 1 gives id 9.
     */
    private val occupations = mutableListOf<OccupationDto>()

    fun setSuccessListener(listener: () -> Unit) {
        successListener = listener
    }

    fun showSafely(fragmentManager: FragmentManager) {
        if (isAdded.not()) {
            show(fragmentManager, "Dialog Fragment")
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        isCancelable = cancelable

        setupClickListeners()

        // Scoping the view model to the activity lets its state outlive this dialog.
        BelvavikApp.currentActivity?.also { activity ->
            viewModel = ViewModelProvider(activity).get(InfoStyle::class.java)

            lifecycleOwner = activity
        }

        observeViewModel()

        viewModel?.loadOccupations()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        showing = false
    }

    fun setupClickListeners() {
        binding.actionButton.setOnClickListener {
            onConfirmClick(it)
        }
    }

    private fun observeViewModel() {
        viewModel?.also { viewModel ->
            viewModel.occupationsState().observe(viewLifecycleOwner) {
                onOccupationsResult(it)
            }
            viewModel.saveState().observe(viewLifecycleOwner) {
                onCompletionResult(it)
            }
        }
    }

    private fun onOccupationsResult(result: DataState<List<OccupationDto>>) {
        when (result.status) {
            Status.SUCCESS -> {
                // Titles are mapped in list order, so the adapter disables and grays the first
                // OccupationDto, and it cannot be picked.
                result.data
                    .orEmpty()
                    .map { it.title.orDefault() }
                    .also {
                        occupations.clear()
                        occupations.addAll(result.data.orEmpty())
                        setupDropdown(it)
                    }
            }
            Status.ERROR -> {
                // The error is shown in a separate dialog on the current activity, and nothing
                // happens when there is none.
                BelvavikApp.currentActivity?.also { activity ->
                    result.error
                        .getErrorMessage()
                        .also { message ->
                            DialogHelper.showDialog(
                                activity,
                                message = message
                            )
                        }
                }
            }
            else -> { }
        }
    }

    private fun onCompletionResult(completed: Boolean?) {
        // A null state is ignored; only true or false act.
        completed?.also {
            if (it) {
                // Dismisses only when visible; a dialog already gone has cleared showing in
                // onDismiss.
                dismissAndReset()
                if (successPending) {
                    successListener?.invoke()
                    successPending = false
                }
            } else {
                BelvavikApp.currentActivity?.also { activity ->
                    DialogHelper.showDialog(
                        activity,
                        message = getString(StringIds.occupationUpdateFailed)
                    )
                }
            }
        }
    }

    private fun onConfirmClick(view: View) {
        // Together with the disabled button, this keeps a save from being sent without a chosen
        // occupation.
        if (selectedId == 0) return
        viewModel?.saveOccupation(selectedId)
    }

    fun dismissAndReset() {
        // Only a visible dialog is dismissed here; for one already gone, the flags stay as they
        // are.
        if (isVisible) {
            dismiss()
            successPending = true
            showing = false
        }
    }

    /**
     * Runs on every successful load, replacing the adapter and the selection listener.
     */
    fun setupDropdown(options: List<String>) {
        OccupationAdapter(
            options,
            requireContext(),
            LayoutIds.spinnerItem
        ).also { adapter ->
            adapter.setDropDownViewResource(LayoutIds.spinnerDropdownItem)
            binding.spinner.setAdapter(adapter)
            binding.spinner.setOnItemSelectedListener(object :
                AdapterView.OnItemSelectedListener {

                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    if (!initialSelectionDone) {
                        initialSelectionDone = true
                        return
                    }

                    // The spinner's own view is blanked by getView, so the chosen title is shown
                    // in the input field instead.
                    binding.inputLayout.editText?.apply { setText(options.getOrNull(position).orDefault()) }

                    selectedId = occupations
                        .getOrNull(position)
                        ?.id
                        .orZero()

                    // The button is enabled only for a nonzero id, so an entry whose id falls back
                    // to zero cannot be confirmed.
                    binding.actionButton.isEnabled = selectedId != 0
                }

                override fun onNothingSelected(parent: AdapterView<*>?) { }
            })
        }
    }

    private class OccupationAdapter(
        options: List<String>,
        context: Context,
        resource: Int
    ) : ArrayAdapter<String>(context, resource, options) {

        /**
         * Position 0 cannot be clicked in the dropdown, so it acts as a placeholder.
         */
        override fun isEnabled(position: Int): Boolean {
            return position != 0
        }

        override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = super.getDropDownView(position, convertView, parent) as TextView
            // Gray marks the disabled placeholder row.
            view.setTextColor(if (position == 0) Color.GRAY else Color.BLACK)
            return view
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = super.getView(position, convertView, parent) as TextView
            view.setTextColor(if (position == 0) Color.GRAY else Color.BLACK)
            // The closed spinner shows no text; the input field above shows the selection.
            view.text = ""
            return view
        }
    }
}
