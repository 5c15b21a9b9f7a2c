/*
 * Shows a block of responsible betting text in which two phrases become tappable links. One opens
 * an external web page and the other opens the contact screen. onCreate finds each phrase inside
 * the full text and wraps that range in a span whose click runs a companion function. The span
 * also draws the phrase in the link color and font, without an underline. Edge-to-edge layout is
 * applied after creation.
 */
package com.belvavik.android.presentation.ui.profile.responsiblebetting

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.res.ResourcesCompat
import app.databinding.ActionBarBinding
import app.di.ResourceIdsE
import app.di.Dimens
import resources.Strings
import app.support.UiHelper
import app.util2.ActivityExtensions.setupEdgeToEdge
import com.belvavik.android.presentation.ui.profile.contact.ContactActivity

class ResponsibleBettingActivity : ResponsibleBettingActivityInjector() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflater = LayoutInflater.from(this)
        val binding = ActionBarBinding.inflate(inflater)
        setContentView(binding.root)
        val spannableString = SpannableString(getString(Strings.responsibleBettingText))

        val one = getString(Strings.addictionLinkText)
        val two = getString(Strings.contactLinkText)
        val result1 = spannableString.toString()
        // The phrase must occur in the text, because indexOf returns -1 otherwise and setSpan
        // rejects a range that starts at -1.
        val result2 = result1.indexOf(one)
        // For example, if the phrase begins at index 40 and is 12 characters long, the span covers
        // 40 up to 52, with the end excluded.
        spannableString.applyClickableSpan(result2, result2 + one.length) {
            openAddictionInfo()
        }

        // Setting spans does not change the characters, so this string equals result1, and indexOf
        // finds only the first occurrence of the contact phrase.
        val fullText = spannableString.toString()
        val contactStart = fullText.indexOf(two)
        spannableString.applyClickableSpan(contactStart, contactStart + two.length) {
            openContactScreen()
        }

        with(binding.titleText){
            setText(spannableString)
            // LinkMovementMethod routes taps on the text to each span's onClick; without it the
            // spans would only be styled.
            movementMethod = LinkMovementMethod.getInstance()
            isSelected = true
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        this.setupEdgeToEdge()
    }

    /**
     * SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the link, and the same
     * string is returned so calls can be chained.
     */
    fun SpannableString.applyClickableSpan(start: Int, end: Int, action: () -> Any): SpannableString {
        val clickableSpan = ClickableLinkSpan(action, this@ResponsibleBettingActivity)
        setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    private companion object {
        fun openAddictionInfo() {
            UiHelper.openUrl("https://www.yesilay.org.tr/tr/bagimlilik/kumar-bagimliligi")
        }

        fun openContactScreen() {
            UiHelper.startActivityWithFlags(ContactActivity::class.java, null, false)
        }
    }

    private class ClickableLinkSpan(private val action: () -> Any, private val activity: ResponsibleBettingActivity) : ClickableSpan() {
        override fun onClick(widget: View) {
            action.invoke()
        }

        /**
         * Runs when the span is drawn, taking the color and font from the activity's resources.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
            ds.color = activity.getColor(ResourceIdsE.linkColor)
            ds.typeface = ResourcesCompat.getFont(activity, Dimens.linkFont)
        }
    }
}
