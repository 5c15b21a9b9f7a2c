/*
 * Binds a layout with an action bar, a web view and two linear layouts to the fields of
 * WebActionBarBinding, finding the four views by id through sViewsWithIds and mapBindings. The
 * two-argument constructor builds the bindings array, and the three-argument one casts its slots
 * into the superclass. mDirtyFlags is read and written under the instance lock: requestRebind sets
 * it, executeBindings clears it, and hasPendingBindings checks it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import webviewmodel.WebViewModel;
import app.di.Id;

import com.belvavik.android.presentation.views.CustomActionBarView;
import androidx.databinding.DataBindingComponent;

public class DetailActionBarBinding extends WebActionBarBinding {
    /**
     * Slot 0 is missing from this map because the constructor reads the root layout from that
     * slot.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final RelativeLayout rootLayout;

    // view ids and their slots in the bindings array
    static {
        sViewsWithIds.put(Id.detail_action_bar, 1);
        sViewsWithIds.put(Id.detail_web_view, 2);
        sViewsWithIds.put(Id.detail_second_layout, 3);
        sViewsWithIds.put(Id.detail_first_layout, 4);
    }

    /**
     * This initializer runs after the superclass constructor returns. requestRebind at the end of
     * the constructor then replaces the value with 2.
     */
    public long mDirtyFlags = -1;

    public DetailActionBarBinding(DataBindingComponent bindingComponent, View root) {
        // The size 5 covers slot 0 for the root plus slots 1 to 4 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    public DetailActionBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count, so no observable fields are tracked. This matches
        // onFieldChange, which returns false for every call.
        super(bindingComponent, root, 0
            , (CustomActionBarView) bindings[1]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[3]
            , (WebView) bindings[2]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 35 is accepted, as a WebViewModel; any other id returns false and
        // the value is ignored.
        if (35 == variableId) {
            // A value of any other type throws ClassCastException; null passes the cast and is
            // stored.
            setViewModel((WebViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void requestRebind() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        super.requestRebind();
    }

    public void setViewModel(WebViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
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
    public void invalidateAll() {
        requestRebind();
    }
}
