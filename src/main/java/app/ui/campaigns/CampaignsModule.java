/*
 * Provides a CampaignsViewModel as a static factory method, building a new instance from the
 * content and user repositories on every call.
 */
package app.ui.campaigns;

import dagger.internal.Factory;

import repository.ContentRepository;
import repository.UserRepository;

public abstract class CampaignsModule implements Factory {
    public static CampaignsViewModel provideCampaignsViewModelFactory(ContentRepository contentRepository, UserRepository userRepository) {
        return new CampaignsViewModel(contentRepository, userRepository);
    }
}
