/*
 * Concrete binding for a list screen with a title, a status label, a three-column header row, a
 * RecyclerView and an empty-state view, built on EmptyTextListBinding. mapBindings fills a
 * nine-slot array from the ID map. The second constructor passes eight child slots to the parent
 * in its parameter order and keeps slot 0 as the root. The binding carries no variables, only a
 * dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belvavik.android.presentation.views.CustomFontText;
import com.belvavik.android.presentation.views.EmptyStateView;

import app.di.Id;

public class EmptyStateListBinding2 extends EmptyTextListBinding {

    /**
     * Eight IDs take slots 1 to 8, so with the root in slot 0 the array needs 9 entries.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(Id.titleLabel, 1);
        viewIdMap.put(Id.statusLabel, 2);
        viewIdMap.put(Id.columnHeader, 3);
        viewIdMap.put(Id.firstColumnText, 4);
        viewIdMap.put(Id.secondColumnText, 5);
        viewIdMap.put(Id.thirdColumnText, 6);
        viewIdMap.put(Id.itemList, 7);
        viewIdMap.put(Id.emptyStateView, 8);
    }

    public final LinearLayout rootLayout;
    public long dirtyFlags = -1;

    public EmptyStateListBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIdMap));
    }

    public EmptyStateListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The column texts in slots 4, 5 and 6 come first. Then come the empty-state view from
        // slot 8, the header row from 3, the list from 7 and the two labels from 1 and 2.
        super(bindingComponent, root, 0, (TextView) bindings[4],
                (TextView) bindings[5],
                (TextView) bindings[6],
                (EmptyStateView) bindings[8],
                (LinearLayout) bindings[3],
                (RecyclerView) bindings[7],
                (CustomFontText) bindings[1],
                (CustomFontText) bindings[2]);

        this.rootLayout = (LinearLayout) bindings[0];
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

    /**
     * Returns true for any variableId and keeps nothing, so setting a variable never changes what
     * is shown.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
