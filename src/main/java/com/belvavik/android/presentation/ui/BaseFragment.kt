/*
 * Base fragment that inflates a ViewBinding through a subclass-supplied bindingInflater and runs
 * setup hooks in a fixed order. onCreate runs initData then onCreateHook, and onViewCreated runs
 * initBeforeViews, initViews and initAfterViews once the binding exists.
 */
package com.belvavik.android.presentation.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding

abstract class BaseFragment<VB : ViewBinding, VM : ViewModel> :
    Fragment() {

     /**
      * Must be assigned before onCreateView runs, or inflation throws
      * UninitializedPropertyAccessException.
      */
     lateinit var bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB

    private var _binding: VB? = null
     /**
      * Valid only between onCreateView and onDestroyView; outside that window the !! throws.
      */
     val binding: VB get() = _binding!!

    abstract fun initViews()
    abstract fun initData()

    open fun onCreateHook(){}
    open fun initBeforeViews(){}
    open fun initAfterViews(){}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
        onCreateHook()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return bindingInflater.invoke(inflater, container, false).also {
            _binding = it
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding releases the old view hierarchy while the fragment itself is kept.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initBeforeViews()
        initViews()
        initAfterViews()
    }
}
