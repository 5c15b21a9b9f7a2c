/*
 * Binds a layout whose root LinearLayout holds an image and two text views. bind() finds the three
 * children by id in order and keeps the id it is searching for, so a missing one is named in the
 * thrown NullPointerException; inflate() inflates the layout and hands it to bind().
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.di.Id;
import app.di.ResourceIdsB;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageThreeTextBinding implements ViewBinding {

    public final AppCompatImageView imageView;

    public final LinearLayout rootView;

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView titleText;

    public ImageThreeTextBinding(LinearLayout linearLayout, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        this.rootView = linearLayout;
        this.imageView = appCompatImageView;
        this.titleText = appCompatTextView;
        this.subtitleText = appCompatTextView2;
    }

    public static ImageThreeTextBinding bind(View view) {
        int i = Id.itemImage;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
        if (appCompatImageView != null) {
            int i2 = Id.itemTitle;
            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, i2);
            if (appCompatTextView != null) {
                int i3 = Id.itemSubtitle;
                AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, i3);
                if (appCompatTextView2 != null) {
                    return new ImageThreeTextBinding((LinearLayout) view, appCompatImageView, appCompatTextView, appCompatTextView2);
                }
                // Copies the failing id into i for the message. Example: image and title found,
                // subtitle missing, so i becomes Id.itemSubtitle.
                i = i3;
            } else {
                i = i2;
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ImageThreeTextBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot false keeps the returned view as the layout's own root for bind(); when z
        // is true the view is attached below, and that needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(ResourceIdsB.imageThreeText, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
