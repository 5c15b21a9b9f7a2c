/*
 * Concrete binding for the card layout. viewIdMap gives each of seven child views a slot from 1 to
 * 7, and mapBindings fills an eight-slot array with the root in slot 0. The second constructor
 * casts each slot into the field order that CardButtonBinding2 expects. The layout has no bound
 * variables, so executeBindings only clears dirtyFlags. invalidateAll sets dirtyFlags to 1 and
 * requests a rebind, and hasPendingBindings is true while it is nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.di.Id;
import com.belvavik.android.presentation.views.CustomFontButton;
import com.belvavik.android.presentation.views.CustomFontText;

public class CardButtonBindingImpl2 extends CardButtonBinding2 {

    /**
     * The slot numbers here are the indices read in the second constructor. For example, the
     * button is keyed to 5 and cast from bindings[5], even though it is the first field of the
     * parent.
     */
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();

        viewIdMap.put(Id.cardImage, 1);

        viewIdMap.put(Id.card, 2);

        viewIdMap.put(Id.cardTitle, 3);

        viewIdMap.put(Id.cardContainer, 4);

        viewIdMap.put(Id.cardButton, 5);

        viewIdMap.put(Id.cardSubtitle, 6);

        viewIdMap.put(Id.cardDetail, 7);
    }

    public long dirtyFlags = -1L;

    public final ConstraintLayout rootLayout;

    public CardButtonBindingImpl2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8,
                null, viewIdMap));
    }

    public CardButtonBindingImpl2(DataBindingComponent bindingComponent, View root,
                                  Object[] bindings) {
        // The parent's parameter order differs from the slot order, so each argument picks its own
        // slot: button 5, card 2, container 4, image 1, title 3, subtitle 6 and detail 7.
        super(bindingComponent, root, 0, (CustomFontButton) bindings[5], (CardView) bindings[2],
                (LinearLayout) bindings[4], (ImageView) bindings[1], (CustomFontText) bindings[3],
                (CustomFontText) bindings[6], (CustomFontText) bindings[7]);
        // Slot 0 is the root view placed by mapBindings and is kept as rootLayout.
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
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
            // Setting the flags to 1 makes hasPendingBindings return true until the next
            // executeBindings clears them.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int index, Object value) {
        // Returns true for every index and stores nothing.
        return true;
    }

}
