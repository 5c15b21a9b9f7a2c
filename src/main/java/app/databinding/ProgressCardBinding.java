/*
 * Concrete data binding for the progress card: it maps the root and five children into a six-slot
 * array and passes them to ProgressLottieBinding. With no variables and no observed fields, its
 * flags only mark that the first executeBindings() pass is still due, and that pass just clears
 * them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import app.di.Id;

import com.airbnb.lottie.LottieAnimationView;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ProgressCardBinding extends ProgressLottieBinding {

    /**
     * Id-to-slot map for mapBindings(); slot 0 is left for the root, giving six slots in all.
     */
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(Id.animationView, 1);
        sparseIntArray.put(Id.progressBar, 2);
        sparseIntArray.put(Id.progressContent, 3);
        sparseIntArray.put(Id.progressTitle, 4);
        sparseIntArray.put(Id.progressSubtitle, 5);
    }

    public ProgressCardBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, null, sViewsWithIds));
    }

    public ProgressCardBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Slots are reordered into the parent's parameters: animation 1, content 3, progress bar
        // 2, root 0, title 4, subtitle 5.
        super(dataBindingComponent, view, 0, (LottieAnimationView) objArr[1], (LinearLayout) objArr[3], (ProgressBar) objArr[2], (RelativeLayout) objArr[0], (AppCompatTextView) objArr[4], (AppCompatTextView) objArr[5]);
        this.mDirtyFlags = -1;
        // rootLayout is the parent field filled from slot 0 by super(), so this step must come
        // after that call.
        this.rootLayout.setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Returns true for any id and stores nothing.
        return true;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces the -1 set in the constructor with 1, the only bit this class uses.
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
