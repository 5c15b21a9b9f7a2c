/*
 * Concrete binding for a ConstraintLayout row with a circular image and two labels, built on
 * AvatarBinding. The first constructor collects the views into a four-slot array by ID. The second
 * casts slots 1 to 3 into the parent constructor, registers the binding on the root, then marks it
 * dirty so a rebind is scheduled.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvavik.android.presentation.views.CircularImageView;

import app.di.Id;

public class ConstraintImageTextBinding extends AvatarBinding {

    /**
     * Slot 1 is the image, slot 2 the title label and slot 3 the subtitle label. Slot 0 belongs to
     * the root ConstraintLayout.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(Id.circularImage, 1);
        viewIdMap.put(Id.titleLabel, 2);
        viewIdMap.put(Id.subtitleLabel, 3);
    }

    public final ConstraintLayout rootLayout;
    public long dirtyFlags = -1;

    public ConstraintImageTextBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }

    public ConstraintImageTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CircularImageView) bindings[1],
                (AppCompatTextView) bindings[2],
                (AppCompatTextView) bindings[3]);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets dirtyFlags to 1 and requests a rebind. executeBindings then sets it back to 0
        // without touching any view.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock that invalidateAll and executeBindings use to write
        // it.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

}
