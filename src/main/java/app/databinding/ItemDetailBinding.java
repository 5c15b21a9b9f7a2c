/*
 * Binds an item's header, title and icon URL into a row and forwards clicks on the right layout to
 * a listener. The setters store the item, position or callback and set a dirty bit;
 * executeBindings later tests those bits to choose which views to update. The item is also
 * observed, so a whole-item change notice marks it dirty again. Clicks go through a ClickHandler
 * that calls back onBoundClick, which reads the current fields at click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.adapters.BankPropertyBindingAdapter;
import bank.BankItem;
import callbacks.ClickHandler;
import app.di.Id;
import listeners.ClickListener;

public class ItemDetailBinding extends IconButtonItemBaseBinding implements ClickHandler.BoundClickListener {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the left layout is found by id and placed in slot 4. mapBindings fills the other
        // slots of the five-slot array without this table.
        sViewsWithIds.put(Id.leftLayout, 4);
    }

    /**
     * Bits: 0x1 item, 0x2 position, 0x4 callback, 0x8 full invalidation.
     */
    public long mDirtyFlags = -1L;
    public final com.belvavik.android.presentation.views.CustomFontText mboundView2;
    public final com.belvavik.android.presentation.views.CustomFontText mboundView3;
    public final android.view.View.OnClickListener mCallback1;

    @SuppressWarnings("UnusedDeclaration")
    public ItemDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    public ItemDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives the item an observer slot, id 0, which setItem and
        // onFieldChange use.
        super(bindingComponent, root, 1
                , (com.belvavik.android.presentation.views.CustomIconButton) bindings[1]
                , (android.widget.RelativeLayout) bindings[4]
                , (android.widget.RelativeLayout) bindings[0]
        );
        this.iconButton.setTag(null);
        this.mboundView2 = (com.belvavik.android.presentation.views.CustomFontText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.belvavik.android.presentation.views.CustomFontText) bindings[3];
        this.mboundView3.setTag(null);
        this.rightLayout.setTag(null);
        setRootTag(root);
        // Source id 1 comes back to onBoundClick. This class has only one handler, so onBoundClick
        // does not check the id.
        mCallback1 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting only 0x8 still passes both masks in executeBindings, so a full pass rebinds
            // the texts, the icon and the click listener.
            mDirtyFlags = 0x8L;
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
        switch (localFieldId) {
            case 0:
                // Slot 0 is the item registered in setItem; no other slot is used.
                return onChangeItem((BankItem) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeItem(BankItem Item, int fieldId) {
        // field id 0 means every property of the item changed
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // A notice for a single property of the item is not acted on and does not trigger a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the lock, so a setter that runs during binding
        // leaves its bit for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String itemHeader = null;
        BankItem item = this.item;
        String itemIconUrl = null;
        String itemTitle = null;

        // 0x9 covers the item bit and the full-invalidation bit. Example: after setItem the flags
        // are 0x1, and 0x1 & 0x9 is non-zero, so the fields are read. After only setPosition the
        // flags are 0x2, and neither block runs. A null item leaves all three values null, which
        // clears the texts and the icon.
        if ((dirtyFlags & 0x9L) != 0) {
            if (item != null) {
                // read item.header
                itemHeader = item.getHeader();
                // read item.iconUrl
                itemIconUrl = item.getIconUrl();
                // read item.title
                itemTitle = item.getTitle();
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            BankPropertyBindingAdapter.setIconUrl(this.iconButton, itemIconUrl);
            TextViewBindingAdapter.setText(this.mboundView2, itemHeader);
            TextViewBindingAdapter.setText(this.mboundView3, itemTitle);
        }
        // The listener object never changes, so it is attached only on a full pass.
        if ((dirtyFlags & 0x8L) != 0) {
            this.rightLayout.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void onBoundClick(int sourceId , android.view.View callbackArg_0) {
        // The fields are read at click time, so a new position or callback needs no rebind. If no
        // callback is set, the click does nothing.
        boolean callbackCallbackNotNull2 = false;
        BankItem item = this.item;
        Integer position = this.position;
        ClickListener callback = this.callback;
        callbackCallbackNotNull2 = callback != null;

        if (callbackCallbackNotNull2) {
            callback.onClick(callbackArg_0, item, position);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 21, 25 and 8 go to setItem, setPosition and setCallback. Any other id returns false.
        if (21 == variableId) {
            setItem((BankItem) variable);
        }
        else if (25 == variableId) {
            setPosition((Integer) variable);
        }
        else if (8 == variableId) {
            setCallback((ClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCallback(ClickListener callback) {
        this.callback = callback;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public void setItem(BankItem item) {
        // Registration runs first, so the binding observes the new item and drops its observer on
        // the old one before the field changes.
        updateRegistration(0, item);
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // This notifies listeners of the binding's own item property, separately from the rebind
        // request below.
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    public void setPosition(Integer position) {
        this.position = position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
}
