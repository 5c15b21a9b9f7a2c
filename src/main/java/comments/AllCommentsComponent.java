/*
 * An activity instance must be passed before it reads any injected field; the method returns
 * nothing.
 */
package comments;

import com.belvavik.android.presentation.ui.all_authors.detail.AllCommentsActivity;

/**
 * Member injection of {@link AllCommentsActivity}, called by its injecting base class; the app component
 * (com.belvavik.android.BelvavikAppComponent) implements it.
 */
public interface AllCommentsComponent {
    void injectAllCommentsActivity(AllCommentsActivity allCommentsActivity);
}
