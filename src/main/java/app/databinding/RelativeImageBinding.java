/*
 * Concrete data binding for a layout with a RelativeLayout root and one image. It maps them into a
 * two-slot array and passes the image to ImageBaseBinding. It has no variables, so invalidateAll()
 * marks one pending pass and executeBindings() only clears that mark.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import app.di.Id;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class RelativeImageBinding extends ImageBaseBinding {

    /**
     * Only the image is located by id, in slot 1; slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds;

    public final RelativeLayout rootLayout;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(Id.relativeImage, 1);
    }

    public RelativeImageBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 2, null, sViewsWithIds));
    }

    public RelativeImageBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // 0 observed fields; the image from slot 1 goes to the parent class.
        super(dataBindingComponent, view, 0, (AppCompatImageView) objArr[1]);
        this.mDirtyFlags = -1;
        this.rootLayout = (RelativeLayout) objArr[0];
        this.rootLayout.setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Any id is accepted and the value discarded.
        return true;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces the -1 from the constructor with 1, which keeps hasPendingBindings() true
            // until executeBindings() runs.
            this.mDirtyFlags = 1;
        }
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
