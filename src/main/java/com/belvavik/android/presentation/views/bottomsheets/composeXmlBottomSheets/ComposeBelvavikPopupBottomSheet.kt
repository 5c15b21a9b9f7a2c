/*
 * Shows a popup as a bottom sheet whose body is a Compose view inside an inflated XML layout. show
 * stores the popup type, texts and button callbacks in fields, then asks the current activity's
 * fragment manager to display the sheet. onViewCreated reads those same fields to build the
 * content. The values live only in memory, so show must run before the view is created.
 */
package com.belvavik.android.presentation.views.bottomsheets.composeXmlBottomSheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.text.buildAnnotatedString
import app.databinding.ComposeHostBinding
import popup.HipodromPopupContentBody
import app.filter.bottomsheet.PopupType
import theme.AppTheme
import com.belvavik.android.BelvavikApp
import com.belvavik.android.presentation.views.bottomsheets.base.BaseBehavioralBottomSheet

class ComposeBelvavikPopupBottomSheet : BaseBehavioralBottomSheet<ComposeHostBinding>() {

    private var title: String = ""
    private var description: String = ""
    private var type: PopupType = PopupType.INFO
    /**
     * The primary action defaults to a no-op. The secondary and tertiary callbacks stay null
     * unless given, and null is passed unchanged to the content composable.
     */
    private var onClickPrimaryButton: () -> Unit = {}
    private var onClickSecondaryButton: (() -> Unit)? = null
    private var onClickTertiaryButton: (() -> Unit)? = null
    private var primaryButtonText: String = ""
    private var secondaryButtonText: String = ""
    private var tertiaryButtonText: String = ""
    override fun getSliderHolder(): FrameLayout = binding.container

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ComposeHostBinding {
        return ComposeHostBinding.inflate(inflater, container, false)
    }

    fun show(
        type: PopupType,
        title: String,
        description: String,
        onClickPrimaryButton: () -> Unit,
        primaryButtonText: String = "Kapat",
        onClickSecondaryButton: (() -> Unit)? = null,
        secondaryButtonText: String = "-",
        onClickTertiaryButton: (() -> Unit)? = null,
        tertiaryButtonText: String = "-"
    ) {
        // A sheet that is already added ignores the call entirely, so its stored texts and
        // callbacks are not replaced while it is on screen.
        if (isAdded) return
        // With no current activity there is nowhere to attach the sheet, so the call returns
        // before storing anything.
        val activity = BelvavikApp.currentActivity ?: return
        this.title = title
        this.type = type
        this.description = description
        this.onClickPrimaryButton = onClickPrimaryButton
        this.primaryButtonText = primaryButtonText
        this.onClickSecondaryButton = onClickSecondaryButton
        this.secondaryButtonText = secondaryButtonText
        this.onClickTertiaryButton = onClickTertiaryButton
        this.tertiaryButtonText = tertiaryButtonText
        show(activity.supportFragmentManager, tag)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A recreated popup closes rather than showing without its texts and buttons.
        if (closeIfRecreated(savedInstanceState)) return
        binding.composeView.setContent {
            AppTheme {
                HipodromPopupContentBody(
                    type = type,
                    title = title,
                    description = buildAnnotatedString { append(description) },
                    onClickPrimaryButton = onClickPrimaryButton,
                    primaryButtonText = primaryButtonText,
                    onClickSecondaryButton = onClickSecondaryButton,
                    secondaryButtonText = secondaryButtonText,
                    onClickTertiaryButton = onClickTertiaryButton,
                    tertiaryButtonText = tertiaryButtonText
                )
            }
        }
    }
}
