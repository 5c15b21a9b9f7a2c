package com.belvavik.android.presentation.ui.authentication.register.contract

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import app.contract.ContractViewModel
import app.databinding.ToolbarBinding
import app.util2.TextUtils2

/**
 * Shows a contract during registration.
 *
 * The title and the text come from the intent extras "title" and "text"; the text is
 * rendered as HTML with clickable links. The back button closes the screen.
 */
class ContractActivity :
    ContractHiltBase<ContractViewModel>(ContractViewModel::class.java) {

    /**
     * Fills the toolbar title and the contract text from the intent extras.
     *
     * @param savedInstanceState Saved activity state for recreation
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var intent = this.getIntent()
        var bundle = intent.getExtras()
        var text: String? = null
        // A missing extra gives a null title, which reaches setTitle as null.
        var title: String? =
            bundle?.getString("title")
        if (bundle != null) {
            text = bundle.getString("text")
        }

        var binding_ = binding as ToolbarBinding
        binding_.titleText
            .setMovementMethod(LinkMovementMethod.getInstance()) // Makes links in the text clickable
        binding_.titleText
            .setText(
                if (text != null) TextUtils2.toHtmlSpanned(text) else null
            )
        binding_.actionBarView.setTitle(title)
        binding_.backButton.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View) {
                    var contract = this@ContractActivity
                    // The clicked view is passed on but not used; the screen is simply finished.
                    contract.onCloseClicked(v)
                }
            })
    }

    /**
     * Inflates view binding for contract activity layout.
     *
     * @param inflater LayoutInflater for binding creation
     * @return ToolbarBinding instance for view access
     */
    override fun inflateBinding(inflater: LayoutInflater): ToolbarBinding {
        var inflate = ToolbarBinding.inflate(inflater)
        return inflate
    }

    /**
     * Closes the screen.
     *
     * @param view The view that was clicked
     */
    private fun onCloseClicked(view: View) {
        finish ()
    }
}
