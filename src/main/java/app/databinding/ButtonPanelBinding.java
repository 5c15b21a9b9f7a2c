/*
 * Data binding for the button-panel layout that binds no expressions. It collects the panel's
 * views into an array and hands them to the superclass, keeping only a dirty flag of its own. The
 * constructor maps the views, clears a view tag, stores itself on the root and schedules a first
 * pass. executeBindings then only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.di.Id;

public class ButtonPanelBinding extends ButtonBarBinding {

    /**
     * Maps view ids to slots of the bindings array. Slot 0 is not in the table, so mapBindings
     * needs 9 slots to cover indices 1 to 8.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(Id.panelButtonsLayout, 1);
        sViewsWithIds.put(Id.titleText, 2);
        sViewsWithIds.put(Id.panelSecondText, 3);
        sViewsWithIds.put(Id.panelFirstText, 4);
        sViewsWithIds.put(Id.panelThirdButton, 5);
        sViewsWithIds.put(Id.panelSecondButton, 6);
        sViewsWithIds.put(Id.panelFirstButton, 7);
        sViewsWithIds.put(Id.panelImage, 8);
    }

    /**
     * Starts with every bit set; the constructor's call to invalidateAll replaces it.
     */
    public long mDirtyFlags = -1L;

    @SuppressWarnings("UnusedDeclaration")
    public ButtonPanelBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills the array using this table. For example, Id.panelFirstButton maps to
        // 7, so bindings[7] is the first button argument below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    public ButtonPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.belvavik.android.presentation.views.BelvavikButton) bindings[7]
                , (com.belvavik.android.presentation.views.BelvavikButton) bindings[6]
                , (com.belvavik.android.presentation.views.BelvavikButton) bindings[5]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[0]
                , (com.belvavik.android.presentation.views.CustomFontText) bindings[4]
                , (com.belvavik.android.presentation.views.CustomFontText) bindings[3]
                , (com.belvavik.android.presentation.views.CustomFontText) bindings[2]
        );
        // Clears the data binding tag from this view now that mapping has read it.
        this.rightCont.setTag(null);
        // Stores this binding on the root so it can be looked up from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit this class uses. Any non-zero value keeps hasPendingBindings
            // true until executeBindings runs.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // the layout binds no expressions; only the dirty state is reset
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id and reports success, but stores nothing because this class has
        // no setters.
        return true;
    }
}
