/*
 * Abstract base for a progress layout with a Lottie animation, a progress bar, a content layout
 * and title and subtitle texts, each set once by the constructor. inflate() delegates to
 * inflateInternal() with no parent and no attachment, then casts the result, which throws
 * ClassCastException if the layout's binding is not a subclass of this one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import app.di.ResourceIdsB;

import com.airbnb.lottie.LottieAnimationView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ProgressLottieBinding extends ViewDataBinding {

    public final LottieAnimationView animationView;

    public final LinearLayout contentLayout;

    public final ProgressBar progressBar;

    public final RelativeLayout rootLayout;

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView titleText;

    /**
     * i goes to ViewDataBinding as the observed-field count; the views follow in the order
     * animation, content layout, progress bar, root, title, subtitle.
     */
    public ProgressLottieBinding(Object obj, View view, int i, LottieAnimationView lottieAnimationView, LinearLayout linearLayout, ProgressBar progressBar2, RelativeLayout relativeLayout, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        super(obj, view, i);
        this.animationView = lottieAnimationView;
        this.contentLayout = linearLayout;
        this.progressBar = progressBar2;
        this.rootLayout = relativeLayout;
        this.titleText = appCompatTextView;
        this.subtitleText = appCompatTextView2;
    }

    public static ProgressLottieBinding inflate(LayoutInflater layoutInflater) {
        // The return value is discarded. A null component leaves the choice of default to inflateInternal().
        DataBindingUtil.getDefaultComponent();
        return inflateWithComponent(layoutInflater, null);
    }

    public static ProgressLottieBinding inflateWithComponent(LayoutInflater layoutInflater, Object obj) {
        // No parent is given, so the caller must attach the returned root itself.
        return (ProgressLottieBinding) ViewDataBinding.inflateInternal(layoutInflater, ResourceIdsB.progressLottie, null, false, obj);
    }
}
