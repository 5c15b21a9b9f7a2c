/*
 * Base DialogFragment that builds its content from the view binding factory passed to the
 * constructor and gives the dialog window a transparent background. The binding is exposed through
 * binding only between onCreateView and onDestroyView; reading it outside that span throws,
 * because of the non-null assertion.
 */
package com.belvavik.android.presentation.dialogs

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding

abstract class BaseDialog<VB : ViewBinding>(
    private val bindingInflater: (LayoutInflater) -> VB
) : DialogFragment() {

    private var _binding: VB? = null
    val binding: VB get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = bindingInflater.invoke(inflater)

        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return binding.root
    }

    override fun onDestroyView() {
        // Clearing the reference lets the view hierarchy be released while the fragment instance
        // lives on.
        _binding = null
        super.onDestroyView()
    }
}
