/*
 * One injection entry point; calling it fills the activity's injected members from the component
 * that implements it.
 */
package app.tjk.authors;

import com.belvavik.android.presentation.ui.all_authors.AllAuthorsActivity;

/**
 * Member injection of {@link AllAuthorsActivity}, called by its injecting base class; the app component
 * (com.belvavik.android.BelvavikAppComponent) implements it.
 */
public interface AllAuthorsComponent {
    void injectAllAuthorsActivity(AllAuthorsActivity allAuthorsActivity);
}
