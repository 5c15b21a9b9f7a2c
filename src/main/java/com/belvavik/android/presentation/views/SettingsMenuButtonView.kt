/*
 * Settings menu row built from XML attributes: a title rendered as HTML, an optional icon and a
 * separator line, plus a badge and an extra label that callers control. The init block copies the
 * attributes into fields before calling initViews, which reads those fields to configure the
 * inflated layout.
 */
package com.belvavik.android.presentation.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import app.databinding.HeaderBinding2
import app.di.Styleable
import app.util2.orDefault
import app.util2.toHtmlSpanned

class SettingsMenuButtonView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet?) : RelativeLayout(context, attributeSet) {

    private lateinit var binding: HeaderBinding2
    private var title: String = ""
    private var showSeparator: Boolean = true
    private var icon: Drawable? = null

    init {
        val attrsArray = this.context.obtainStyledAttributes(attributeSet, Styleable.CommonView)

        showSeparator = attrsArray.getBoolean(Styleable.CommonView_showSeparator, true)
        title = attrsArray.getString(Styleable.CommonView_text).orDefault()
        icon = attrsArray.getDrawable(Styleable.CommonView_icon)

        this.initViews(context)
        attrsArray.recycle()
    }

    fun initViews(context: Context) {
        val inflater = LayoutInflater.from(context)

        this.binding = HeaderBinding2.inflate(inflater, this, true)

        // An empty title leaves the label's layout text untouched.
        if (this.title.isNotEmpty()) {
            this.binding.secondLabel.text = this.title.toHtmlSpanned()
        }

        this.icon?.let {
            this.binding.closeButton.setImageDrawable(it)
            // The icon's container is shown only when an icon attribute was given and hidden
            // otherwise.
            this.binding.container.visibility = View.VISIBLE
        } ?: kotlin.run {
            this.binding.container.visibility = View.GONE
        }

        this.binding.divider.visibility = if(this.showSeparator) View.VISIBLE else View.GONE
    }

    /* Public */

    override fun setGravity(gravity: Int) {
        // Only the title label's gravity changes; super is not called, so the row's own gravity
        // stays as it was. Zero or negative values are ignored.
        if(gravity > 0) {
            binding.secondLabel.gravity = gravity
        }
    }

    fun setNewVisibility(visibility: Int){
        binding.thirdLabel.visibility = visibility
    }

    fun setBadge(badge: String?) {
        val badgeView = binding.firstLabel

        // A null or empty badge hides the badge label rather than showing blank text.
        if (badge != null && badge.isNotEmpty()) {
            badgeView.text = badge
            badgeView.visibility = View.VISIBLE
        } else {
            badgeView.visibility = View.GONE
        }
    }
}
