/*
 * Activity base that adds a lazily created view model to BaseActivity, without any binding.
 * onCreate observes the view model's update type, and a non-null value opens UpdateAppActivity
 * carrying that type. The view model comes from ViewModelProvider with the default factory and the
 * class given to the constructor.
 */
package com.belvavik.android.presentation.ui

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.viewmodel.BaseViewModel
import com.belvavik.android.BelvavikApp
import com.belvavik.android.presentation.ui.updateapp.UpdateAppActivity
import app.util2.valueOrDefault
import app.support.UiHelper
import betting.UpdateType
import kotlin.jvm.internal.FunctionAdapter

abstract class ViewModelActivity<VM : BaseViewModel>(private val viewModelClass: Class<VM>) : BaseActivity() {

    /**
     * First accessed in observeUpdateApp during onCreate, which is when it is created.
     */
    val viewModel by lazy { createViewModel(this) }

    /**
     * Observer wrapper whose equality and hash follow the wrapped function.
     */
    private class UpdateAppObserver<VM>(private val function: (VM) -> Unit) : Observer<VM>, FunctionAdapter {
        override fun onChanged(value: VM) {
            function(value)
        }

        override fun getFunctionDelegate(): Function<*> {
            return function
        }

        override fun equals(other: Any?): Boolean {
            val isFunctionAdapter = other is Observer<*> && other is FunctionAdapter
            return isFunctionAdapter && this.getFunctionDelegate() == (other as FunctionAdapter).getFunctionDelegate()
        }

        override fun hashCode(): Int {
            return getFunctionDelegate().hashCode()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observeUpdateApp()
    }

    /**
     * Sends the current activity's simple class name, passed through valueOrDefault, to the view
     * model's trackScreen.
     */
    fun logScreenView() {
        val activity = BelvavikApp.currentActivity?.javaClass?.simpleName
        val screenName = activity.valueOrDefault()
        viewModel.trackScreen(screenName)
    }

    private fun observeUpdateApp() {
        viewModel.updateType.observe(this, UpdateAppObserver(::openUpdateActivity))
    }

    private companion object {
        private fun openUpdateActivity(updateType: UpdateType?) {
            // A null update type starts nothing.
            if (updateType != null) {
                UiHelper.startActivity(
                    UpdateAppActivity::class.java,
                    bundleOf(
                        "update_type" to updateType.type
                    )
                )
            }
        }

        private fun <VM : BaseViewModel> createViewModel(activity: ViewModelActivity<VM>): VM {
            return ViewModelProvider(activity).get(activity.viewModelClass)
        }
    }
}
