/*
 * View binding for a list row with two images, an info LinearLayout and five texts inside a
 * RelativeLayout root. inflate creates the layout and delegates to bind. bind looks up each
 * required child by ID in a fixed order and either builds the binding from all eight views or
 * throws, naming the first ID it could not find. Unlike the data-binding classes here, there is no
 * dirty state or rebind, and the fields are plain references to the found views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvavik.android.presentation.views.CustomFontText;

import app.di.Id;
import resources.Layout;

public final class ImageTextListBinding implements ViewBinding {

    public final RelativeLayout rootLayout;
    public final AppCompatImageView avatarImage;
    public final AppCompatImageView badgeImage;
    public final LinearLayout infoLayout;
    public final CustomFontText nameText;
    public final CustomFontText subtitleText;
    public final CustomFontText priceText;
    public final CustomFontText statusText;
    public final CustomFontText footerText;

    public ImageTextListBinding(RelativeLayout rootView, AppCompatImageView avatarImage, AppCompatImageView badgeImage, LinearLayout infoLayout, CustomFontText nameText, CustomFontText subtitleText, CustomFontText priceText, CustomFontText statusText, CustomFontText footerText) {
        this.rootLayout = rootView;
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
        this.infoLayout = infoLayout;
        this.nameText = nameText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.statusText = statusText;
        this.footerText = footerText;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    public static ImageTextListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent false, inflate returns the layout root rather than parent, and the
        // root still takes layout parameters from parent. The root is then added only on request,
        // so a null parent is usable only without attaching.
        View root = inflater.inflate(Layout.image_text_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a RelativeLayout, or the cast when building the binding throws
     * ClassCastException.
     */
    public static ImageTextListBinding bind(View rootView) {

        // id always holds the ID last looked up, so when a lookup returns null the error after the
        // nested checks reports exactly that view. For example, if the avatar and badge are found
        // but infoLayout is not, id is Id.infoLayout.
        int id = Id.avatarImage;
        AppCompatImageView imageView1 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (imageView1 != null) {

            id = Id.badgeImage;
            AppCompatImageView imageView2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView2 != null) {

                id = Id.infoLayout;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (linearLayout != null) {

                    id = Id.nameText;
                    CustomFontText textView1 = (CustomFontText) ViewBindings.findChildViewById(rootView, id);
                    if (textView1 != null) {

                        // The view found under Id.descriptionText becomes the subtitleText field.
                        id = Id.descriptionText;
                        CustomFontText textView2 = (CustomFontText) ViewBindings.findChildViewById(rootView, id);
                        if (textView2 != null) {

                            id = Id.priceText;
                            CustomFontText textView3 = (CustomFontText) ViewBindings.findChildViewById(rootView, id);
                            if (textView3 != null) {

                                // The view found under Id.statusLabel becomes statusText.
                                id = Id.statusLabel;
                                CustomFontText textView4 = (CustomFontText) ViewBindings.findChildViewById(rootView, id);
                                if (textView4 != null) {

                                    id = Id.footerText;
                                    CustomFontText textView5 = (CustomFontText) ViewBindings.findChildViewById(rootView, id);
                                    if (textView5 != null) {
                                        return new ImageTextListBinding((RelativeLayout) rootView, imageView1, imageView2, linearLayout, textView1, textView2, textView3, textView4, textView5);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the ID into its
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
