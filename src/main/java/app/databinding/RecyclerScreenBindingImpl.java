/*
 * Concrete binding for the recycler screen. mapBindings fills a twelve-slot array from viewIdMap
 * and the layout's binding tags, and the second constructor casts each slot into the parent's
 * field order. dirtyFlags is guarded by synchronizing on the binding; invalidateAll sets bit 2 and
 * setPresenter sets bit 1. executeBindings takes and clears the flags under the lock. If either
 * bit was set, it passes the presenter's image source to ImageLoader.bindSource for the
 * RecyclerView, or null when no presenter is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import deposit.DepositViewModel;
import adapter.ImageSource;
import app.bindings.ImageLoader;
import app.di.Id;
import com.belvavik.android.presentation.views.CustomActionBarView;
import com.belvavik.android.presentation.views.CustomFontText;

public class RecyclerScreenBindingImpl extends RecyclerScreenBinding {

    /**
     * Lists slots 2 to 11; slot 0 (the root) and slot 1 (the RecyclerView) are absent because they
     * are found through their binding tags, which the constructor then clears.
     */
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();

        viewIdMap.put(Id.actionBar, 2);

        viewIdMap.put(Id.headerSubtitle, 3);

        viewIdMap.put(Id.headerTitle, 4);

        viewIdMap.put(Id.rightContainer, 5);

        viewIdMap.put(Id.loadingText, 6);

        viewIdMap.put(Id.hintText, 7);

        viewIdMap.put(Id.emptyText, 8);

        viewIdMap.put(Id.primaryText, 9);

        viewIdMap.put(Id.counterText, 10);

        viewIdMap.put(Id.leftContainer, 11);
    }

    public long dirtyFlags = -1L;

    public final ConstraintLayout rootLayout;

    public RecyclerScreenBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12,
                null, viewIdMap));
    }

    public RecyclerScreenBindingImpl(DataBindingComponent bindingComponent, View root,
                                     Object[] bindings) {
        // For example, headerTitle at slot 4 becomes titleText, leftContainer at slot 11 becomes
        // leftContainer, and the view keyed primaryText at slot 9 becomes footerText.
        super(bindingComponent, root, 0, (CustomFontText) bindings[4], (CustomFontText) bindings[3],
                (CustomActionBarView) bindings[2], (LinearLayout) bindings[11], (LinearLayout) bindings[5],
                (RecyclerView) bindings[1], (CustomFontText) bindings[8], (CustomFontText) bindings[6],
                (TextView) bindings[10], (CustomFontText) bindings[9], (CustomFontText) bindings[7]);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        // The RecyclerView's tag is cleared along with the root's; executeBindings then binds the
        // image source onto this view.
        recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock means bits set afterwards by setPresenter or
        // invalidateAll on another thread survive to the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The presenter is read once into a local, so the check and the getImageSource call use
        // the same object.
        DepositViewModel presenter = this.presenter;
        ImageSource imageSource;
        // Bit 1 is set by setPresenter and bit 2 by invalidateAll; 3 is their OR, so either one
        // reloads the image.
        if ((dirtyFlags & 3L) != 0L && presenter != null) {
            imageSource = presenter.getImageSource();
        } else {
            // For example, right after construction the flags are 2 and no presenter is set, so
            // imageSource is null and bindSource still runs with null.
            imageSource = null;
        }
        if ((dirtyFlags & 3L) != 0L) {
            ImageLoader.bindSource(recyclerView, imageSource);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean onFieldChange(int fieldId, Object dataObject, int dataFieldId) {
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending bit 1 is replaced by bit 2; both bits lead to
            // the same work in executeBindings, so that work still runs.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int index, Object value) {
        boolean configured;
        // 35 is the binding variable id of the presenter
        if (35 == index) {
            setPresenter((DepositViewModel) value);
            configured = true;
        } else {
            configured = false;
        }
        return configured;
    }

    @Override
    public void setPresenter(DepositViewModel presenter) {
        this.presenter = presenter;
        synchronized (this) {
            // ORs in bit 1 so that a pending bit 2 is kept; for example, invalidateAll followed by
            // setPresenter leaves 3.
            dirtyFlags |= 1L;
        }
        // Property id 35 is the same id that setVariable accepts for the presenter.
        notifyPropertyChanged(35);
        super.requestRebind();
    }

}
