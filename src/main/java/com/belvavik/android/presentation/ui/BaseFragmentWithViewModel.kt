/*
 * Base fragment that creates its view model in onCreate from the app component's factory, keyed by
 * the class passed to the constructor. It then observes the view model's logout event with the
 * fragment as lifecycle owner. Subclasses supply the data binding through inflateBinding, called
 * from onCreateView. A logout event disables push notifications, clears the stored token and
 * member, finishes the host activity and opens HomeActivity. The fragment keeps its own progress
 * dialog, released when its view is destroyed.
 */
package com.belvavik.android.presentation.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.viewmodel.BaseViewModel
import com.belvavik.android.BelvavikApp
import com.belvavik.android.presentation.ui.home.HomeActivity
import dialogs.MessageDialog2
import app.util2.orDefault
import app.support2.PushNotificationManager
import app.support.UiHelper
import kotlin.jvm.internal.FunctionAdapter

abstract class BaseFragmentWithViewModel<DB : ViewDataBinding, VM : BaseViewModel> : Fragment {

    private val viewModelClass: Class<VM>

    constructor(viewModelClass: Class<VM>) {
        this.viewModelClass = viewModelClass
    }

    lateinit var viewModel: VM

    lateinit var binding: DB
    var progressDialog: MessageDialog2? = null

    /**
     * Wraps a lambda as an Observer. equals and hashCode go through the wrapped function, so two
     * wrappers of the same function instance compare equal.
     */
    private class FunctionObserver<VM>(private val function: (VM) -> Unit) : Observer<VM>, FunctionAdapter {
        override fun onChanged(value: VM) {
            function(value)
        }

        override fun getFunctionDelegate(): Function<*> {
            return function
        }

        override fun equals(other: Any?): Boolean {
            val isFunctionAdapter = other is Observer<*> && other is FunctionAdapter
            return isFunctionAdapter && getFunctionDelegate() == (other as FunctionAdapter).getFunctionDelegate()
        }

        override fun hashCode(): Int {
            return getFunctionDelegate().hashCode()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // viewModel is lateinit, so observeViewModel can only run after this assignment.
        viewModel = ViewModelProvider(this, BelvavikApp.component.viewModelFactory).get(viewModelClass)
        observeViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = inflateBinding(inflater, container)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared here so the next showProgressDialog builds a fresh dialog for the new view.
        progressDialog?.dismiss()
        progressDialog = null
    }
    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): DB

    private fun observeViewModel() {
        // Observed with the fragment, not its view, as owner, so the observer lives until the
        // fragment is destroyed.
        viewModel.logoutEvent.observe(this, FunctionObserver { event: Unit -> navigateToHomeAfterLogout(this, event) })
    }

    // region Progress Utils
    fun dismissProgressDialog() {
        val activity = activity
        val isFinishing = activity?.isFinishing.orDefault()
        if (!isFinishing) {
            val isProgressDialogOpen = progressDialog?.isShowing.orDefault()
            if (isProgressDialogOpen) {
                // Exceptions from dismiss are dropped.
                try {
                    progressDialog?.dismiss()
                } catch (ex: Exception) {}
            }
        }
    }
    fun showProgressDialog() {
        activity?.let { activity ->
            val isFinishing = activity.isFinishing.orDefault()
            if (!isFinishing) {
                // Builds a non-cancelable dialog only when none exists yet, then shows whichever
                // dialog is held.
                progressDialog?.run {} ?: run {
                    progressDialog = MessageDialog2(activity).apply {
                        setCancelable(false)
                    }
                }
                progressDialog?.show()
            }
        }
    }
    // endregion

    protected companion object Companion {
        /**
         * Runs in this order: stop push notifications, clear the auth token and member, finish the
         * host activity if attached, then start HomeActivity through UiHelper.
         */
        private fun navigateToHomeAfterLogout(model: BaseFragmentWithViewModel<*, *>, event: Unit) {
            PushNotificationManager.disableNotifications()
            BelvavikApp.authToken = null
            BelvavikApp.member = null
            model.activity?.finish()
            UiHelper.startActivityWithFlags(HomeActivity::class.java, null, true)
        }
    }
}
