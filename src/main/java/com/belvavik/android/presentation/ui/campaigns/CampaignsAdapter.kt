/*
 * Shows campaign cards in a RecyclerView. setItems replaces the whole list together with a
 * past-or-current flag and then rebinds every row. The flag is shared by all rows and, during
 * binding, decides the button style, the label text and whether the third icon is visible. A
 * campaign the user has joined gets a different background and a joined-date label in place of the
 * label set first. A tap on a card's button sends its title, slug and position to the registered
 * listener.
 */
package com.belvavik.android.presentation.ui.campaigns

import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemSummaryBinding
import app.di.ColorRes
import app.di.Dimens
import app.di.DrawableRes
import app.di.ResourceIdsE
import androidx.core.content.ContextCompat as ColorCompat
import app.util2.TextUtils2
import app.util2.formatTimestamp
import app.util2.loadUrlInto
import app.util2.orDefault
import com.belvavik.android.data.dto.content.CampaignDto

class CampaignsAdapter(
    var items: MutableList<CampaignDto> = mutableListOf()
) : RecyclerView.Adapter<CampaignsAdapter.CampaignViewHolder>() {
    var isPastCampaigns: Boolean = false
    private var listener: OnCampaignClickListener? = null

    /**
     * The list and the flag change together, then every row is redrawn because both may affect
     * every row.
     */
    fun setItems(items: List<CampaignDto>, isPast: Boolean) {
        this.isPastCampaigns = isPast
        // The list object the caller passed is kept as it is, so later changes the caller makes to
        // it appear on the next redraw.
        this.items = items as MutableList<CampaignDto>
        notifyDataSetChanged()
    }

    fun clearItems() {
        this.items = mutableListOf()
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnCampaignClickListener) {
        this.listener = listener
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: CampaignViewHolder, position: Int) {
        bindCampaign(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CampaignViewHolder {
        return CampaignViewHolder(
            ItemSummaryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    private fun bindCampaign(holder: CampaignViewHolder, position: Int) {
        val item = items[position]
        val binding = holder.binding
        binding.valueText.text = item.title
        // A campaign with no image URL gets a placeholder background instead of a loaded image.
        item.img?.let { url ->
            binding.secondIcon.loadUrlInto(url)
        } ?: binding.secondIcon.setBackgroundResource(DrawableRes.campaignImagePlaceholder)
        // The position is captured at bind time. With no listener registered, taps do nothing.
        binding.actionButton.setOnClickListener {
            listener?.onCampaignClick(
                TextUtils2.orDefault(item.title),
                TextUtils2.orDefault(item.slug),
                position
            )
        }
        // A past campaign shows the "ended" text with a style span over its whole length. A
        // current campaign shows its end date formatted with the pattern below and placed into an
        // HTML string resource.
        if (isPastCampaigns) {
            binding.actionButton.setBackgroundResource(DrawableRes.pastCampaignButton)
            binding.actionButton.setTextColor(
                ColorCompat.getColor(binding.root.context, ColorRes.pastButtonText)
            )
            val endedText = SpannableString(
                binding.root.context.getString(ResourceIdsE.campaignEnded)
            ).apply {
                setSpan(StyleSpan(Dimens.spanStyle), 0, length, 0)
            }
            binding.labelText.text = endedText
        } else {
            binding.actionButton.setBackgroundResource(DrawableRes.currentCampaignButton)
            binding.actionButton.setTextColor(
                ColorCompat.getColor(binding.root.context, ColorRes.activeTabText)
            )
            val endDate = item.accessionEndDate.formatTimestamp("dd MMMM yyyy - HH:mm")
            val endTitle = binding.root.context.getString(ResourceIdsE.campaignEndDate, endDate)
            binding.labelText.text = TextUtils2.toHtmlSpanned(endTitle)
        }

        // A joining date above zero counts as joined, and the label set above is replaced with the
        // joined-date text. The style span starts at index 0 and covers as many characters as the
        // formatted date, which is 10 for the dd.MM.yyyy pattern.
        val joinedAt = item.campaignJoiningDate.orDefault()
        if (joinedAt > 0) {
            binding.contentLayout.setBackgroundColor(resolveColor(binding, ColorRes.joinedCampaignBackground))
            binding.firstIcon.visibility = View.VISIBLE
            val joinedDate = TextUtils2.orDefault(item.campaignJoiningDate?.formatTimestamp("dd.MM.yyyy"))
            binding.labelText.text = SpannableString(
                binding.root.context.getString(ResourceIdsE.campaignJoinedDate, joinedDate)
            ).apply {
                setSpan(StyleSpan(Dimens.spanStyle), 0, joinedDate.length, 0)
            }
        } else {
            binding.contentLayout.setBackgroundColor(resolveColor(binding, ColorRes.campaignCardBackground))
            binding.firstIcon.visibility = View.GONE
        }
        // The third icon is shown only for past campaigns, on every row alike.
        binding.thirdIcon.visibility = if (isPastCampaigns) View.VISIBLE else View.GONE
    }

    private fun resolveColor(binding: ItemSummaryBinding, colorRes: Int): Int {
        return binding.root.context.getColor(colorRes)
    }

    interface OnCampaignClickListener {
        fun onCampaignClick(title: String, slug: String, position: Int)
    }

    class CampaignViewHolder(val binding: ItemSummaryBinding) : RecyclerView.ViewHolder(binding.root)
}
