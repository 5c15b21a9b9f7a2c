/*
 * View binding for a RelativeLayout with four images, an image container, an inner content layout
 * and two texts. inflate creates the view, attaches it to the parent only when attachToRoot is
 * true, and passes it to bind. bind looks up the eight children in a fixed order: four images,
 * container, content layout, title, subtitle. The lookups are nested, so each runs only after the
 * previous one succeeded, and the binding is built only when all eight are found. At the first
 * missing view, the id variable still holds that view's id, and bind throws a NullPointerException
 * naming its resource.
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

import app.di.Id;
import app.di.ResourceIdsB;
import com.belvavik.android.presentation.views.CustomFontText;

public final class RelativeImagesBinding implements ViewBinding {

    public final RelativeLayout root;

    public final AppCompatImageView imageOne;

    public final AppCompatImageView imageTwo;

    public final AppCompatImageView imageThree;

    public final AppCompatImageView imageFour;

    public final LinearLayout container;

    public final RelativeLayout contentLayout;

    public final CustomFontText titleText;

    public final CustomFontText subtitleText;

    public RelativeImagesBinding(RelativeLayout root, AppCompatImageView imageOne,
                                 AppCompatImageView imageTwo, AppCompatImageView imageThree,
                                 AppCompatImageView imageFour, LinearLayout container, RelativeLayout contentLayout,
                                 CustomFontText titleText, CustomFontText subtitleText) {
        this.root = root;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.container = container;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    public static RelativeImagesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The parent only supplies layout parameters here; attaching happens in the next step, so
        // bind always receives the inflated root.
        View view = inflater.inflate(ResourceIdsB.relativeImages, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    public static RelativeImagesBinding bind(View root) {
        // For example, if the third image is missing, id is left at the third image's id, the
        // later lookups never run, and the message names the third image.
        int id;
        AppCompatImageView imageOne;
        AppCompatImageView imageTwo;
        AppCompatImageView imageThree;
        AppCompatImageView imageFour;
        LinearLayout container;
        RelativeLayout contentLayout;
        CustomFontText titleText;
        CustomFontText subtitleText;
        // findChildViewById searches the children of root rather than root itself, so the root's
        // own id cannot satisfy a lookup.
        id = Id.firstImage;
        imageOne = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
        if (imageOne != null) {
            id = Id.secondImage;
            imageTwo = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
            if (imageTwo != null) {
                id = Id.thirdImage;
                imageThree = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
                if (imageThree != null) {
                    id = Id.fourthImage;
                    imageFour = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
                    if (imageFour != null) {
                        id = Id.imagesContainer;
                        // Each cast assumes the layout's view type; a view of another type under
                        // this id fails with ClassCastException instead of the missing-view error.
                        container = (LinearLayout) ViewBindings.findChildViewById(root, id);
                        if (container != null) {
                            id = Id.contentLayout;
                            contentLayout = (RelativeLayout) ViewBindings.findChildViewById(root, id);
                            if (contentLayout != null) {
                                id = Id.titleText;
                                titleText = (CustomFontText) ViewBindings.findChildViewById(root, id);
                                if (titleText != null) {
                                    id = Id.subtitleText;
                                    subtitleText = (CustomFontText) ViewBindings.findChildViewById(root, id);
                                    if (subtitleText != null) {
                                        // The root is cast to RelativeLayout only here, after all
                                        // eight lookups have succeeded.
                                        return new RelativeImagesBinding((RelativeLayout) root, imageOne,
                                                imageTwo, imageThree, imageFour, container, contentLayout,
                                                titleText, subtitleText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed lookup, because each failure falls out of the nested blocks to
        // this point.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
