/*
 * Concrete binding for the profile content layout. The view tree is scanned once by mapBindings
 * into a nine-slot array. The second constructor casts the slots into the parent's nine view
 * fields, using slot 0, the root itself, as contentLayout instead of keeping a separate root
 * field. With no variables bound, executeBindings only clears the dirty flag that invalidateAll
 * sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvavik.android.presentation.views.CustomFontButton;
import com.belvavik.android.presentation.views.CustomFontText;

import app.di.Id;

public class ProfileContentBindingImpl extends ProfileContentBinding {

    /**
     * IDs fill slots 1 to 8 in this order. Their names differ from the parent fields: for example,
     * Id.contentFrame fills frameContainer and Id.profileTitle fills titleText.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(Id.dividerView, 1);
        viewIdMap.put(Id.contentFrame, 2);
        viewIdMap.put(Id.profileTitle, 3);
        viewIdMap.put(Id.extraLayout, 4);
        viewIdMap.put(Id.footerLayout, 5);
        viewIdMap.put(Id.bodyLayout, 6);
        viewIdMap.put(Id.headerLayout, 7);
        viewIdMap.put(Id.profileActionButton, 8);
    }

    public long dirtyFlags = -1;

    public ProfileContentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIdMap));
    }

    public ProfileContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 goes first as contentLayout, then slot 8 as the action button, slot 2 as the
        // frame, slots 7 down to 4 as the four layouts, 3 as the title and 1 as the divider.
        super(bindingComponent, root, 0, (LinearLayout) bindings[0],
                (CustomFontButton) bindings[8],
                (FrameLayout) bindings[2],
                (LinearLayout) bindings[7],
                (LinearLayout) bindings[6],
                (LinearLayout) bindings[5],
                (LinearLayout) bindings[4],
                (CustomFontText) bindings[3],
                (View) bindings[1]);

        // contentLayout is the root here, so its tag is cleared before setRootTag attaches this
        // binding to it.
        this.contentLayout.setTag(null);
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
        return true;
    }

}
