/*
 * Injects members into an activity the framework has already built, because constructor injection
 * cannot reach classes Android instantiates itself.
 */
package userinfo;

import com.belvavik.android.presentation.ui.profile.settings.userinfo.UserInformationActivity;

/**
 * Member injection of {@link UserInformationActivity}, called by its injecting base class; the app component
 * (com.belvavik.android.BelvavikAppComponent) implements it.
 */
public interface UserInformationActivityCallback {
    void injectUserInformationActivity(UserInformationActivity userInformationActivity);
}
