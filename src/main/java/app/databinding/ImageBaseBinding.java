/*
 * Abstract data binding base that holds one image view. The view is set once at construction, and
 * the local field count goes on to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ImageBaseBinding extends ViewDataBinding {
    public final AppCompatImageView imageView;

    public ImageBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatImageView imageView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
    }
}
