/*
 * Exposes the one call through which the dependency graph fills the inbox screen's injected fields
 * before it runs.
 */
package announcement;

import com.belvavik.android.presentation.ui.profile.messages.MessagesActivity;

/**
 * Member injection of {@link MessagesActivity}, called by its injecting base class; the app component
 * (com.belvavik.android.BelvavikAppComponent) implements it.
 */
public interface MessagesActivityComponent {
    void inject(MessagesActivity messagesActivity);
}
