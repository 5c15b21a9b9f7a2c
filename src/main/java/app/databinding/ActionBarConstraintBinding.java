/*
 * Binds a screen holding an action bar, a button and a RecyclerView to a BankAccountViewModel, and
 * pushes only that model's adapter into the list. setViewModel stores the model, sets dirty bit
 * 0x1 and requests a rebind. The constructor ends with invalidateAll, which sets bit 0x2.
 * executeBindings then takes and clears the flags under the instance lock and, if either bit is
 * set, hands the adapter to ImageLoader.bindSource. After the field initializer, dirtyFlags is
 * only read or written while synchronized on this.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import adapter.ImageSource;
import app.bindings.ImageLoader;
import app.di.Id;
import app.finance.account.BankAccountViewModel;
import com.belvavik.android.presentation.views.CustomActionBarView;
import com.belvavik.android.presentation.views.CustomFontButton;

public class ActionBarConstraintBinding extends ActionBarListBinding  {

    /**
     * Maps the action bar and button ids to slots 2 and 3 of the bindings array. Slots 0 (root
     * layout) and 1 (RecyclerView) are not listed here, so mapBindings must locate those through
     * their binding tags.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(Id.action_bar_constraint_action_bar, 2);
        sViewsWithIds.put(Id.action_bar_constraint_button, 3);
    }
    // bit 0: view model changed, bit 1: full rebind requested
    public long dirtyFlags = -1L;
    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    // Property Setters
    @Override
    public void setViewModel(@Nullable BankAccountViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    public ActionBarConstraintBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    public ActionBarConstraintBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
            (CustomFontButton) bindings[3]
            , (CustomActionBarView) bindings[2]
            , (RecyclerView) bindings[1]
            );
        // The root is not one of the superclass's fields, so this class keeps its own reference
        // from slot 0.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Runs last so every view field is assigned before a rebind is requested. It replaces the
        // initial -1 flags with 0x2.
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so a pending 0x1 bit is dropped. 0x2 alone still passes the
            // 0x3 mask in executeBindings, so the adapter is bound anyway.
            dirtyFlags = 0x2L;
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
        if (35 == variableId) {
            setViewModel((BankAccountViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing inside one lock means a setViewModel during this pass sets a
            // fresh bit and queues another rebind instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BankAccountViewModel viewModel = this.viewModel;
        ImageSource viewModelAdapter = null;

        // Example: flags 0x2 after invalidateAll, or 0x1 after setViewModel, both give a nonzero
        // result with 0x3, so either one reads the adapter.
        if ((dirtyFlags & 0x3L) != 0) {


            // With no view model the adapter stays null, and that null is what bindSource receives
            // for the list.
            if (viewModel != null) {
                // read viewModel.adapter
                viewModelAdapter = viewModel.getAdapter();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ImageLoader.bindSource(this.recyclerView, viewModelAdapter);
        }
    }

}
