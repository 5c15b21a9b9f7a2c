/*
 * Declares the member-injection entry point that fills a CampaignsActivity's dependencies.
 */
package app.ui.campaigns;

import com.belvavik.android.presentation.ui.campaigns.CampaignsActivity;

public interface CampaignsComponent {
    void injectCampaignsActivity(CampaignsActivity campaignsActivity);
}
