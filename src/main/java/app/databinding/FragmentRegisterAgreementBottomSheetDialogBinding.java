/*
 * Binds an agreement layout. The root LinearLayout is kept here, while the button, the frame and
 * the WebView go up to WebFrameBinding. The short constructor looks the views up by id through
 * sViewsWithIds and passes the array on. Nothing is bound from variables, so the dirty flag only
 * tracks whether requestRebind has been called since executeBindings last cleared it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.binding.BaseBinding;
import androidx.databinding.DataBindingComponent;
import app.di.Id;

import com.belvavik.android.presentation.views.CustomFontButton;

public class FragmentRegisterAgreementBottomSheetDialogBinding extends WebFrameBinding{

    public FragmentRegisterAgreementBottomSheetDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, BaseBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    public FragmentRegisterAgreementBottomSheetDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // Slots 1 to 3 follow the sViewsWithIds map below. Slot 0 is the root, which the map does
        // not list.
        super(bindingComponent, root, 0
            , (CustomFontButton) bindings[3]
            , (FrameLayout) bindings[1]
            , (WebView) bindings[2]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        bindRoot(root);

        requestRebind();
    }

    public final LinearLayout rootLayout;

    /**
     * Begins at -1, not 0, so a pending rebind is reported until executeBindings runs.
     */
    public long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags == 0L) return false;
        }
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every variable id and ignores the value, so callers see any variable as
        // accepted.
        return true;
    }

    public void requestRebind() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        scheduleRebind();
    }

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(Id.agreement_frame, 1);
        sViewsWithIds.put(Id.agreement_web_view, 2);
        sViewsWithIds.put(Id.agreement_button, 3);
    }
}
