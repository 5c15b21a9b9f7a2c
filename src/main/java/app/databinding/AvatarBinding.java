/*
 * Abstract binding for the avatar layout, holding a circular image and two text views that a
 * subclass constructor supplies. The three-argument inflate forwards to the four-argument one with
 * a null binding component. That overload calls ViewDataBinding.inflateInternal on the avatar
 * layout with the caller's parent and attach flag.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.di.ResourceIdsB;
import com.belvavik.android.presentation.views.CircularImageView;

public abstract class AvatarBinding extends ViewDataBinding {

    public AvatarBinding(Object bindingComponent, View root, int localFieldCount, CircularImageView avatarImage, AppCompatTextView nameText, AppCompatTextView subtitleText
) {
        super(bindingComponent, root, localFieldCount);
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.subtitleText = subtitleText;
    }
    public final CircularImageView avatarImage;
    public final AppCompatTextView nameText;
    public final AppCompatTextView subtitleText;

    @NonNull
    public static AvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static AvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true and root is non-null, the inflated view is added to root; with
        // a null root there is no parent to take layout parameters from.
        return ViewDataBinding.inflateInternal(inflater, ResourceIdsB.avatar, root, attachToRoot, bindingComponent);
    }
}
