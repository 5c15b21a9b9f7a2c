/*
 * The single injection entry point for ConnectionErrorActivity.
 */
package profile.transaction.viewmodel;

import com.belvavik.android.presentation.ui.connectionerror.ConnectionErrorActivity;

/**
 * Member injection of {@link ConnectionErrorActivity}, called by its injecting base class; the app component
 * (com.belvavik.android.BelvavikAppComponent) implements it.
 */
public interface ConnectionErrorComponent {
    /**
     * Sets the dependencies on the instance passed in, in place, without returning anything.
     */
    void injectConnectionErrorActivity(ConnectionErrorActivity connectionErrorActivity);
}
