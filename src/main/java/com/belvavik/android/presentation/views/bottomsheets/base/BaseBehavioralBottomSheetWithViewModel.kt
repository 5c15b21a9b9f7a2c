package com.belvavik.android.presentation.views.bottomsheets.base

import androidx.databinding.ViewDataBinding
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

abstract class BaseBehavioralBottomSheetWithViewModel<VDB : ViewDataBinding, VM : ViewModel> : BaseBehavioralBottomSheet<VDB>() {

    /**
     * No code shown assigns this, and reading it in onCreate throws unless a subclass sets it
     * first.
     */
    private lateinit var viewModelClass: Class<VM>
    protected lateinit var viewModel: VM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(viewModelClass)
    }

}
