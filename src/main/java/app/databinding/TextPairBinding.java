/*
 * Concrete binding for a LinearLayout holding an icon and two texts; it declares no variables. The
 * constructor maps four views, passes title, subtitle and icon to TextImageBinding, keeps the root
 * here and calls invalidateAll to set the flag to 0x1 and request a rebind. executeBindings then
 * only clears the flag, so hasPendingBindings turns false after the first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.di.Id;
import com.belvavik.android.presentation.views.CustomFontText;

public class TextPairBinding extends TextImageBinding  {

    /**
     * The icon, subtitle and title take slots 1, 2 and 3; slot 0 is the root, giving the four
     * slots passed to mapBindings.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(Id.text_pair_icon, 1);
        sViewsWithIds.put(Id.text_pair_subtitle, 2);
        sViewsWithIds.put(Id.text_pair_title, 3);
    }
    public long dirtyFlags = -1L;
    // views
    public final LinearLayout rootLayout;

    public TextPairBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    public TextPairBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passed as slots 3, 2, 1 to match the superclass's title, subtitle, icon parameter order.
        super(bindingComponent, root, 0,
            (CustomFontText) bindings[3]
            , (CustomFontText) bindings[2]
            , (ImageView) bindings[1]
            );
        // The root is not a superclass field, so this class keeps slot 0 itself.
        this.rootLayout = (LinearLayout) bindings[0];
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
        // No view depends on a variable, so resetting the flag is all the pass does.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

}
