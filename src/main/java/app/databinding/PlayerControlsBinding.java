/*
 * Binds a ConstraintLayout of playback controls to typed fields: six icons, a play button, two
 * panels, a progress bar, a seek bar, three labels and the root itself. The class offers only a
 * bind method, so the caller supplies a view that is already inflated. bind looks the views up one
 * after another and throws NullPointerException naming the first missing id. Once all are found,
 * it builds the binding with every reference non-null.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.di.Id;

import com.belvavik.android.presentation.views.BelvavikButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding only, with no data-binding variables or rebind logic.
 */
public final class PlayerControlsBinding implements ViewBinding {
    /**
     * rootView and controlsLayout end up as the same object, the view passed to bind.
     */
    public final ConstraintLayout rootView;
    public final AppCompatImageView firstIcon;
    public final AppCompatImageView secondIcon;
    public final AppCompatImageView thirdIcon;
    public final AppCompatImageView fourthIcon;
    public final AppCompatImageView fifthIcon;
    public final AppCompatImageView sixthIcon;
    public final BelvavikButton playButton;
    public final LinearLayout leftPanel;
    public final LinearLayout rightPanel;
    public final ConstraintLayout controlsLayout;
    public final ProgressBar progressBar;
    public final AppCompatSeekBar seekBar;
    public final AppCompatTextView firstLabel;
    public final AppCompatTextView secondLabel;
    public final AppCompatTextView thirdLabel;

    /**
     * bind passes the arguments in this same declaration order. Many share a type, so swapping two
     * of them still compiles.
     */
    public PlayerControlsBinding(ConstraintLayout rootView, AppCompatImageView firstIcon, AppCompatImageView secondIcon, AppCompatImageView thirdIcon, AppCompatImageView fourthIcon, AppCompatImageView fifthIcon, AppCompatImageView sixthIcon, BelvavikButton playButton, LinearLayout leftPanel, LinearLayout rightPanel, ConstraintLayout controlsLayout, ProgressBar progressBar, AppCompatSeekBar seekBar, AppCompatTextView firstLabel, AppCompatTextView secondLabel, AppCompatTextView thirdLabel) {
        this.rootView = rootView;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.fourthIcon = fourthIcon;
        this.fifthIcon = fifthIcon;
        this.sixthIcon = sixthIcon;
        this.playButton = playButton;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.controlsLayout = controlsLayout;
        this.progressBar = progressBar;
        this.seekBar = seekBar;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
    }

    public static PlayerControlsBinding bind(View root) {
        // Each lookup assigns id inline, so the error message names the view whose lookup just
        // failed.
        int id;
        // findChildViewById searches the children of root, not root itself, and returns null for a
        // root that is not a ViewGroup. Such a root therefore throws here, at the first icon.
        AppCompatImageView firstIcon = (AppCompatImageView) ViewBindings.findChildViewById(root, id = Id.player_first_icon);
        if (firstIcon == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id));
        }
        AppCompatImageView secondIcon = (AppCompatImageView) ViewBindings.findChildViewById(root, id = Id.player_second_icon);
        if (secondIcon == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id));
        }
        AppCompatImageView thirdIcon = (AppCompatImageView) ViewBindings.findChildViewById(root, id = Id.player_third_icon);
        if (thirdIcon == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id));
        }
        AppCompatImageView fourthIcon = (AppCompatImageView) ViewBindings.findChildViewById(root, id = Id.player_fourth_icon);
        if (fourthIcon == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id));
        }
        AppCompatImageView fifthIcon = (AppCompatImageView) ViewBindings.findChildViewById(root, id = Id.player_fifth_icon);
        if (fifthIcon == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id));
        }
        AppCompatImageView sixthIcon = (AppCompatImageView) ViewBindings.findChildViewById(root, id = Id.player_sixth_icon);
        if (sixthIcon == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id));
        }
        // A view of a different type under this id throws ClassCastException instead of the
        // missing-view error; the same holds for every cast here.
        BelvavikButton playButton = (BelvavikButton) ViewBindings.findChildViewById(root, id = Id.player_play_button);
        if (playButton == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id));
        }
        LinearLayout leftPanel = (LinearLayout) ViewBindings.findChildViewById(root, id = Id.player_left_panel);
        if (leftPanel == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id));
        }
        LinearLayout rightPanel = (LinearLayout) ViewBindings.findChildViewById(root, id = Id.player_right_panel);
        if (rightPanel == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id));
        }
        // The root is not looked up by id but cast directly. A root that holds the nine views
        // above but is not a ConstraintLayout fails here with ClassCastException, before the last
        // five lookups run.
        ConstraintLayout controlsLayout = (ConstraintLayout) root;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(root, id = Id.player_progress_bar);
        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id));
        }
        // Worked trace: if only the seek bar is missing, the nine earlier lookups, the cast and
        // the progress bar all pass, and this check throws with the seek bar's resource name.
        AppCompatSeekBar seekBar = (AppCompatSeekBar) ViewBindings.findChildViewById(root, id = Id.player_seek_bar);
        if (seekBar == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id));
        }
        AppCompatTextView firstLabel = (AppCompatTextView) ViewBindings.findChildViewById(root, id = Id.player_first_label);
        if (firstLabel == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id));
        }
        AppCompatTextView secondLabel = (AppCompatTextView) ViewBindings.findChildViewById(root, id = Id.player_second_label);
        if (secondLabel == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id));
        }
        // This is the last check; reaching the return means all 14 lookups found a view.
        AppCompatTextView thirdLabel = (AppCompatTextView) ViewBindings.findChildViewById(root, id = Id.player_third_label);
        if (thirdLabel == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id));
        }
        // root is cast a second time for rootView. That cast cannot fail, because the same cast
        // already succeeded for controlsLayout.
        return new PlayerControlsBinding((ConstraintLayout) root, firstIcon, secondIcon,
                thirdIcon, fourthIcon, fifthIcon, sixthIcon, playButton, leftPanel, rightPanel,
                controlsLayout, progressBar, seekBar, firstLabel, secondLabel, thirdLabel);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
