/*
 * Concrete binding for the two-button, two-text, icon layout. The one-argument constructor walks
 * the inflated tree with mapBindings, and the second casts the resulting array slots into the
 * parent's view fields and registers itself on the root. No variables or observables are bound, so
 * the only state is a dirty flag that invalidateAll raises and executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvavik.android.presentation.views.CustomFontText;

import app.di.Id;

public class ButtonsTextImageBinding extends ButtonPairTextBinding {

    /**
     * Maps each child view ID to its slot in the bindings array. Slot 0 is left for the root view.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(Id.iconImage, 1);
        viewIdMap.put(Id.subtitleText, 2);
        viewIdMap.put(Id.titleText, 3);
        viewIdMap.put(Id.firstButton, 4);
        viewIdMap.put(Id.secondButton, 5);
    }

    public final LinearLayout rootLayout;
    /**
     * Starts at -1, which is non-zero, so hasPendingBindings reports true even before
     * invalidateAll runs.
     */
    public long dirtyFlags = -1;

    public ButtonsTextImageBinding(DataBindingComponent bindingComponent, View root) {
        // Array size 6 is the highest slot, 5, plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdMap));
    }

    public ButtonsTextImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not the slot numbers: slot 4 becomes
        // firstButton, slot 5 secondButton and slot 1 the icon.
        super(bindingComponent, root, 0, (AppCompatButton) bindings[4],
                (AppCompatButton) bindings[5],
                (CustomFontText) bindings[3],
                (CustomFontText) bindings[2],
                (ImageView) bindings[1]);

        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's view tag before setRootTag attaches this binding to the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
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
        // Returns true for any variableId without storing the value.
        return true;
    }
}
