/*
 * Bottom sheet base that also creates a view model of the type the subclass names as its second
 * type argument. The view model is scoped to this fragment and is ready from onCreate onward.
 */
package com.belvavik.android.presentation.views.bottomsheets.base

import androidx.databinding.ViewDataBinding
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

abstract class BaseBehavioralBottomSheetWithViewModel<VDB : ViewDataBinding, VM : ViewModel> : BaseBehavioralBottomSheet<VDB>() {

    /**
     * Resolved in onCreate from the view model type argument that the subclass declares.
     */
    private lateinit var viewModelClass: Class<VM>
    protected lateinit var viewModel: VM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModelClass = resolveViewModelClass()
        viewModel = ViewModelProvider(this).get(viewModelClass)
    }

    @Suppress("UNCHECKED_CAST")
    private fun resolveViewModelClass(): Class<VM> {
        var type: Type? = javaClass.genericSuperclass
        while (type != null) {
            // Climbs the superclass chain until it reaches this base with its type arguments. The
            // class that extends this base must name a concrete view model type there, because a
            // type variable is not a Class.
            if (type is ParameterizedType && type.rawType == BaseBehavioralBottomSheetWithViewModel::class.java) {
                val arg = type.actualTypeArguments[1]
                // A generic view model such as Holder<Item> resolves to its raw class, Holder.
                return (if (arg is ParameterizedType) arg.rawType else arg) as Class<VM>
            }
            type = ((type as? ParameterizedType)?.rawType as? Class<*> ?: type as? Class<*>)?.genericSuperclass
        }
        throw IllegalStateException("Cannot resolve view model class for ${javaClass.name}")
    }

}
