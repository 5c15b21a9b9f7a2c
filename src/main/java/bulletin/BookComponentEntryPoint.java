/*
 * Declares the single inject call that BookActivity's injecting base invokes to fill in its
 * members.
 */
package bulletin;

import com.belvavik.android.presentation.ui.tjkgame.book.BookActivity;

/**
 * Member injection of {@link BookActivity}, called by its injecting base class; the app component
 * (com.belvavik.android.BelvavikAppComponent) implements it.
 */
public interface BookComponentEntryPoint {
    void injectBookActivity(BookActivity bookActivity);
}
