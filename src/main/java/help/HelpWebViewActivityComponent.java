/*
 * Its single method fills HelpWebViewActivity's injected members, so the activity reads them only
 * after that call.
 */
package help;

import com.belvavik.android.presentation.ui.profile.help.HelpWebViewActivity;

/**
 * Member injection of {@link HelpWebViewActivity}, called by its injecting base class; the app component
 * (com.belvavik.android.BelvavikAppComponent) implements it.
 */
public interface HelpWebViewActivityComponent {
    void inject(HelpWebViewActivity helpWebViewActivity);
}
