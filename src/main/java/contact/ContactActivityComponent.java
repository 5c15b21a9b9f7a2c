/*
 * A single method fills in the contact activity's injected members; nothing here creates or holds
 * the activity.
 */
package contact;

import com.belvavik.android.presentation.ui.profile.contact.ContactActivity;

/**
 * Member injection of {@link ContactActivity}, called by its injecting base class; the app component
 * (com.belvavik.android.BelvavikAppComponent) implements it.
 */
public interface ContactActivityComponent {
    void inject(ContactActivity contactActivity);
}
