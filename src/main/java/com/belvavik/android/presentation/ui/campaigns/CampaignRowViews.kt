/*
 * Maps ItemSummaryBinding's generic views to the names CampaignsAdapter reads, so the adapter
 * never refers to primaryText, secondaryText or item1 directly.
 */
package com.belvavik.android.presentation.ui.campaigns

import app.databinding.ItemSummaryBinding

/*
 * A campaign card's views (ItemSummaryBinding) under the names CampaignsAdapter uses: the title,
 * the end-date/joined line and the card body whose background marks a joined campaign.
 */

internal val ItemSummaryBinding.valueText get() = primaryText
internal val ItemSummaryBinding.labelText get() = secondaryText
internal val ItemSummaryBinding.contentLayout get() = item1
