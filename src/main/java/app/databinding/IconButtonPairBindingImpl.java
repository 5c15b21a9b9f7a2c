/*
 * Connects a BankItem, an index and a ClickListener to four icon buttons in a LinearLayout.
 * Setters and item field changes OR bits into dirtyFlags and request a rebind. executeBindings()
 * later takes a snapshot of the flags, resets them to zero and updates only the views whose masks
 * match. Clicks on the first and second buttons pass through two ClickHandler instances back into
 * handleClick, which reads the current item, index and listener at that moment. Every read and
 * write of dirtyFlags happens under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.belvavik.android.presentation.views.CustomIconButton;

import bank.BankItem;
import bindings.ButtonAdapters;
import callback.ClickHandler;
import listeners.ClickListener;
import androidx.databinding.DataBindingComponent;

/**
 * Binds one row with four icon buttons to a BankItem, an index and a ClickListener. Bits 0x1 to
 * 0x20 track what changed. The higher bits record branch choices inside executeBindings().
 */
public class IconButtonPairBindingImpl extends IconButtonPairBinding implements ClickHandler.BoundClickListener {

    /**
     * Left null, so mapBindings receives no id-to-index table for this layout.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    public long dirtyFlags = -1L;

    public final LinearLayout container;

    public final CustomIconButton extraButton;

    public final CustomIconButton lastButton;

    public final View.OnClickListener secondClickListener;

    public final View.OnClickListener firstClickListener;

    public IconButtonPairBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 5 is the size of the objects array, matching the indices 0 to 4 read by the next
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    public IconButtonPairBindingImpl(DataBindingComponent bindingComponent, View root,
                                     Object[] objects) {
        // A local field count of 1 reserves observation slot 0, which setItem() registers the item
        // into. Slots 1 and 3 of the array hold the first and second buttons.
        super(bindingComponent, root, 1, (CustomIconButton) objects[1], (CustomIconButton) objects[3]
                );
        // Each view's tag is cleared once the view has been taken from the array.
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.container = (LinearLayout) objects[0];
        this.container.setTag(null);
        this.extraButton = (CustomIconButton) objects[2];
        this.extraButton.setTag(null);
        this.lastButton = (CustomIconButton) objects[4];
        this.lastButton.setTag(null);
        setRootTag(root);
        // listeners
        this.secondClickListener = new ClickHandler(this, 2);
        // The ids 2 and 1 given here are the sourceId values that handleClick switches on.
        this.firstClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    /**
     * Maps a field change on the item to its dirty bit. Field 0 sets 0x1, meaning the whole item
     * changed. Fields 13 and 26 set 0x8 and 0x10, which executeBindings() reads for the extra and last buttons.
     * Any other field returns false and causes no rebind.
     */
    public final boolean onItemChanged(BankItem sender, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            case 13 :
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            case 26 :
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Ids 21, 25 and 8 select the item, index and listener. Any other id leaves the state
        // untouched and returns false, and a value of the wrong type throws ClassCastException.
        boolean variableSet = true;
        if (21 == variableId) {
            setItem((BankItem) value);
        }
        else if (25 == variableId) {
            setIndex((Integer) value);
        }
        else if (8 == variableId) {
            setListener((ClickListener) value);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets 0x4, but executeBindings() reads no mask that includes 0x4, so setting a listener never redraws
     * anything. handleClick reads the field at click time.
     */
    public void setListener(ClickListener listener) {
        this.listener = listener;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    public void setItem(BankItem item) {
        // Registering slot 0 before storing the item means later field changes on the new item
        // arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, item);
        this.item = item;
        synchronized(this) {
            // 0x1 falls inside the 0x21, 0x29 and 0x31 masks, so a new item recomputes the button
            // texts and all three visibilities.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    public void setIndex(Integer index) {
        this.index = index;
        synchronized(this) {
            // 0x2 is in none of the masks that executeBindings() tests, so a new index changes no
            // view. handleClick reads the index when a button is pressed.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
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

    public void invalidateAll() {
        synchronized(this) {
            // 0x20 forces a full first pass. Every mask in executeBindings() includes 0x20, so all views are set
            // and the first button's click listener is attached once.
            dirtyFlags = 0x20L;
        }
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so every other localFieldId is ignored.
        switch (localFieldId) {
            case 0 :
                return onItemChanged((BankItem) object, fieldId);
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlagsLocal = 0;
        synchronized (this) {
            // Copying and zeroing under the lock means a change that arrives while views are being
            // updated sets a fresh bit for the next pass instead of being lost.
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0;
        }
        BankItem item = this.item;
        // These defaults apply when item is null: no text, the second button INVISIBLE, and the
        // extra and last buttons GONE.
        String title = null;
        String secondaryText = null;
        boolean rowSubTitle = false;
        boolean rowIsLast = false;
        boolean rowHasExtra = false;
        int visibilityTo1 = 0;
        int value = 0;
        int visibilityTo0 = 0;

        // 0x39 is the union of the item-related bits 0x1, 0x8, 0x10 and 0x20. An index or listener
        // change on its own skips every read of item.
        if ((dirtyFlagsLocal & 0x39L) != 0) {
            // Runs for a full pass or a new item. For example, an item whose hasSecondary() is
            // false gives rowSubTitle false, so the second button becomes INVISIBLE and keeps its
            // space in the layout.
            if ((dirtyFlagsLocal & 0x21L) != 0) {
                if (item != null) {
                    title = item.getText();
                    rowSubTitle = item.hasSecondary();
                    secondaryText = item.getSecondaryText();
                }
                if ((dirtyFlagsLocal & 0x21L) != 0) {
                    if (rowSubTitle) {
                        dirtyFlagsLocal |= 0x80L;
                    }
                    else {
                        dirtyFlagsLocal |= 0x40L;
                    }
                }
                visibilityTo1 = rowSubTitle ? View.VISIBLE : View.INVISIBLE;
            }
            // Runs on 0x10 from field 26, as well as for a new item or a full pass. Only isLast()
            // is read, and GONE removes the last button from the layout.
            if ((dirtyFlagsLocal & 0x31L) != 0) {
                if (item != null) {
                    rowIsLast = item.isLast();
                }
                if ((dirtyFlagsLocal & 0x31L) != 0) {
                    if (rowIsLast) {
                        dirtyFlagsLocal |= 0x800L;
                    }
                    else {
                        dirtyFlagsLocal |= 0x400L;
                    }
                }
                value = rowIsLast ? View.VISIBLE : View.GONE;
            }
            // Runs on 0x8 from field 13, a new item or a full pass. hasExtra() alone decides the
            // extra button's visibility.
            if ((dirtyFlagsLocal & 0x29L) != 0) {
                if (item != null) {
                    rowHasExtra = item.hasExtra();
                }
                if ((dirtyFlagsLocal & 0x29L) != 0) {
                    if (rowHasExtra) {
                        dirtyFlagsLocal |= 0x200L;
                    }
                    else {
                        dirtyFlagsLocal |= 0x100L;
                    }
                }
                visibilityTo0 = rowHasExtra ? View.VISIBLE : View.GONE;
            }
        }

        // Both button texts are reapplied together here, so a field-13 or field-26 change leaves
        // them untouched.
        if ((dirtyFlagsLocal & 0x21L) != 0) {
            ButtonAdapters.setText(this.firstButton, title);
            ButtonAdapters.setText(this.secondButton, secondaryText);
            this.secondButton.setVisibility(visibilityTo1);
            // setOnClick receives rowSubTitle (clickable) along with the secondary click listener.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.secondButton, this.secondClickListener, rowSubTitle);
        }
        // Only bit 0x20, which invalidateAll() sets, attaches the first listener, so it is set on
        // a full pass and not on item changes.
        if ((dirtyFlagsLocal & 0x20L) != 0) {
            this.firstButton.setOnClickListener(this.firstClickListener);
        }
        if ((dirtyFlagsLocal & 0x29L) != 0) {
            this.extraButton.setVisibility(visibilityTo0);
        }
        if ((dirtyFlagsLocal & 0x31L) != 0) {
            this.lastButton.setVisibility(value);
        }
    }

    @Override
    public final void handleClick(int sourceId, View view) {
        // Values are read here rather than at bind time, so the latest setIndex() and
        // setListener() take effect without a rebind, and a null listener makes the click do
        // nothing. Both sources make the same call, so the listener can tell the buttons apart
        // only by the view passed in.
        switch(sourceId) {
            case 1: {
                BankItem item = this.item;
                Integer index = this.index;
                ClickListener listener = this.listener;
                if (listener != null) {
                    listener.onClick(view, item, index);
                }
                break;
            }
            case 2: {
                BankItem item = this.item;
                Integer index = this.index;
                ClickListener listener = this.listener;
                if (listener != null) {
                    listener.onClick(view, item, index);
                }
                break;
            }
        }
    }
}
