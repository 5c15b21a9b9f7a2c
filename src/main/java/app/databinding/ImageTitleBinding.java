/*
 * Concrete binding for a RelativeLayout row with an image and a title text; it declares no
 * variables. The constructor maps three views and hands the image, root and text to
 * IconRowBinding2. It clears the root tag through the superclass's container field and calls
 * invalidateAll, which sets the flag to 0x1 and requests a rebind. executeBindings only resets
 * that flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.di.Id;

public class ImageTitleBinding extends IconRowBinding2  {

    /**
     * The image and text take slots 1 and 2; slot 0 is the root, giving the three slots passed to
     * mapBindings.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(Id.image_title_image, 1);
        sViewsWithIds.put(Id.image_title_text, 2);
    }
    public long dirtyFlags = -1L;

    public ImageTitleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    public ImageTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root from slot 0 sits between the image (slot 1) and the text (slot 2) because that
        // is the superclass constructor's parameter order.
        super(bindingComponent, root, 0,
            (AppCompatImageView) bindings[1]
            , (RelativeLayout) bindings[0]
            , (AppCompatTextView) bindings[2]
            );
        // container holds the root view passed up from slot 0, so this resets the root's tag.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

}
