/*
 * Concrete binding for a detail screen under a LinearLayout root; it declares no variables. The
 * screen holds a frame, nine custom-font texts, an image, two RecyclerViews and a button. The
 * constructor maps fifteen views and passes all of them, root included, to ListContentBinding,
 * then clears the root tag and calls invalidateAll to set the flag to 0x1 and request a rebind.
 * executeBindings only clears the flag, after which hasPendingBindings returns false until
 * invalidateAll runs again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.di.Id;
import com.belvavik.android.presentation.views.CustomFontText;

public class ProfileDetailsBinding extends ListContentBinding  {

    /**
     * Fourteen ids take slots 1 to 14; with the root at slot 0 that gives the fifteen slots
     * requested from mapBindings.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(Id.profile_details_frame, 1);
        sViewsWithIds.put(Id.profile_details_first_text, 2);
        sViewsWithIds.put(Id.profile_details_second_text, 3);
        sViewsWithIds.put(Id.profile_details_third_text, 4);
        sViewsWithIds.put(Id.profile_details_image, 5);
        sViewsWithIds.put(Id.profile_details_fourth_text, 6);
        sViewsWithIds.put(Id.profile_details_fifth_text, 7);
        sViewsWithIds.put(Id.profile_details_sixth_text, 8);
        sViewsWithIds.put(Id.profile_details_seventh_text, 9);
        sViewsWithIds.put(Id.profile_details_eighth_text, 10);
        sViewsWithIds.put(Id.profile_details_ninth_text, 11);
        sViewsWithIds.put(Id.profile_details_first_list, 12);
        sViewsWithIds.put(Id.profile_details_second_list, 13);
        sViewsWithIds.put(Id.profile_details_button, 14);
    }
    public long dirtyFlags = -1L;

    public ProfileDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }
    public ProfileDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order, not slot order. After the root and
        // button (slot 14) come the frame (1) and image (5), then the second list (13) before the
        // first (12). The texts follow as slots 3, 10, 2, 8, 11, 6, 9, 7, 4. Reordering any text
        // would compile yet bind it to the wrong field, since all share one type.
        super(bindingComponent, root, 0,
            (LinearLayout) bindings[0]
            , (AppCompatButton) bindings[14]
            , (FrameLayout) bindings[1]
            , (AppCompatImageView) bindings[5]
            , (RecyclerView) bindings[13]
            , (RecyclerView) bindings[12]
            , (CustomFontText) bindings[3]
            , (CustomFontText) bindings[10]
            , (CustomFontText) bindings[2]
            , (CustomFontText) bindings[8]
            , (CustomFontText) bindings[11]
            , (CustomFontText) bindings[6]
            , (CustomFontText) bindings[9]
            , (CustomFontText) bindings[7]
            , (CustomFontText) bindings[4]
            );
        // rootLayout is the superclass field filled from slot 0, so no separate root reference is
        // held here.
        this.rootLayout.setTag(null);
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
                // Nonzero covers both the initial -1 and the 0x1 set by invalidateAll.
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
