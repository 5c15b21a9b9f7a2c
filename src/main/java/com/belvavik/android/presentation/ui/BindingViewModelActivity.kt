/*
 * Activity base that inflates a data binding in onCreate, sets it as the content view and observes
 * the view model's update and logout events. It then applies the edge-to-edge layout in
 * onPostCreate. The view model comes lazily from ViewModelProvider, with the activity as owner and
 * the class given to the constructor, and is first created by the observer setup in onCreate. An
 * update event opens UpdateAppActivity; a logout event clears session state and restarts at
 * HomeActivity.
 */
package com.belvavik.android.presentation.ui

import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.os.bundleOf
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.viewmodel.BaseViewModel
import com.belvavik.android.BelvavikApp
import com.belvavik.android.presentation.ui.home.HomeActivity
import com.belvavik.android.presentation.ui.updateapp.UpdateAppActivity
import app.util2.ActivityExtensions.setupEdgeToEdge
import app.util2.valueOrDefault
import app.support2.PushNotificationManager
import app.support.UiHelper
import betting.UpdateType
import kotlin.jvm.internal.FunctionAdapter

abstract class BindingViewModelActivity<DB : ViewDataBinding, VM : BaseViewModel>(private val viewModelClass: Class<VM>) : BaseActivity() {

    /**
     * Lazy, so the view model is built on first access, which happens in observeViewModel during
     * onCreate.
     */
    val viewModel by lazy { createViewModel(this) }
    lateinit var binding: DB

    private class BindingActivityObserver<VM>(private val function: (VM) -> Unit) : Observer<VM>, FunctionAdapter {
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
        binding = inflateBinding(LayoutInflater.from(this))
        setContentView(binding.root)
        observeViewModel()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Runs after onCreate has set the content view, so the edge-to-edge setup sees the bound
        // layout.
        setupEdgeToEdge()
    }

    abstract fun inflateBinding(inflater: LayoutInflater): DB

    /**
     * Tracks the current activity's simple class name, passed through valueOrDefault, through the
     * view model.
     */
    fun logScreenView() {
        val activity = BelvavikApp.currentActivity?.javaClass?.simpleName
        val screenName = activity.valueOrDefault()
        viewModel.trackScreen(screenName)
    }

    private fun observeViewModel() {
        viewModel.updateType.observe(this, BindingActivityObserver(::openUpdateActivity))
        viewModel.logoutEvent.observe(this, BindingActivityObserver { event: Unit -> navigateToHomeAfterLogout(this, event) })
    }

    private companion object {
        private fun openUpdateActivity(updateType: UpdateType?) {
            // A null update type is ignored; otherwise its type value is passed under update_type.
            if (updateType != null) {
                UiHelper.startActivity(
                    UpdateAppActivity::class.java,
                    bundleOf(
                        "update_type" to updateType.type
                    )
                )
            }
        }

        /**
         * Same logout sequence as in BaseFragmentWithViewModel, but it finishes this activity
         * directly before HomeActivity starts.
         */
        private fun navigateToHomeAfterLogout(activity: BindingViewModelActivity<*, *>, event: Unit) {
            PushNotificationManager.disableNotifications()
            BelvavikApp.authToken = null
            BelvavikApp.member = null
            activity.finish()
            UiHelper.startActivityWithFlags(HomeActivity::class.java, null, true)
        }

        private fun <VM : BaseViewModel> createViewModel(activity: BindingViewModelActivity<*, VM>): VM {
            // Uses ViewModelProvider's default factory, unlike BaseFragmentWithViewModel, which
            // passes the app component's factory.
            return ViewModelProvider(activity).get(activity.viewModelClass)
        }
    }
}
