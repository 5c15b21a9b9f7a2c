package comments;

import com.belvavik.android.presentation.ui.tjkgame.book.comments.CommentsActivity;

/**
 * Member injection of {@link CommentsActivity}, called by its injecting base class; the app component
 * (com.belvavik.android.BelvavikAppComponent) implements it.
 */
public interface CommentsComponentEntryPoint {
    void injectCommentsActivity(CommentsActivity commentsActivity);
}
