/*
 * Concrete data binding for a tabbed card layout with a header, a card with an avatar and titles,
 * a tab layout with a ViewPager, and two info rows. It maps twelve ids plus the root into a
 * thirteen-slot array, passes the twelve views to its superclass and keeps the root itself. One
 * dirty flag is set by the constructor and cleared by executeBindings, which updates no views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.card.MaterialCardView;
import com.belvavik.android.presentation.views.CircularImageView;
import com.belvavik.android.presentation.views.CustomFontButton;
import com.belvavik.android.presentation.views.CustomFontText;
import com.belvavik.android.presentation.views.tablayout.base.BaseTabLayout;

import app.di.Id;
import androidx.databinding.DataBindingComponent;

public class TabbedCardBinding extends TabbedFragmentBinding {
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 12 follow this table; slot 0 is the root LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(Id.header_panel, 1);
        sViewsWithIds.put(Id.header_button, 2);
        sViewsWithIds.put(Id.card_title, 3);
        sViewsWithIds.put(Id.card_subtitle, 4);
        sViewsWithIds.put(Id.card_view, 5);
        sViewsWithIds.put(Id.avatar_image, 6);
        sViewsWithIds.put(Id.tab_layout, 7);
        sViewsWithIds.put(Id.view_pager, 8);
        sViewsWithIds.put(Id.info_layout_1, 9);
        sViewsWithIds.put(Id.info_text_1, 10);
        sViewsWithIds.put(Id.info_layout_2, 11);
        sViewsWithIds.put(Id.info_text_2, 12);
    }

    public final LinearLayout rootLayout;

    /**
     * Starts as all bits set so the binding counts as dirty before the constructor runs invalidateAll.
     */
    public long mDirtyFlags = (long)-1L;

    public TabbedCardBinding(DataBindingComponent bindingComponent, View root) {
        // Thirteen slots: the root plus the twelve mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    public TabbedCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass order differs from the id table: its fourth and fifth views are slots 11
        // and 12 (second info row), ahead of slots 9 and 10 (first info row).
        super(bindingComponent, root, 0, (CustomFontButton) bindings[2], (MaterialCardView) bindings[5], (CircularImageView) bindings[6], (LinearLayout) bindings[11], (TextView) bindings[12], (LinearLayout) bindings[9], (TextView) bindings[10], (RelativeLayout) bindings[1], (BaseTabLayout) bindings[7], (CustomFontText) bindings[3], (CustomFontText) bindings[4],  (ViewPager) bindings[8]);
        // Unlike the views passed to the superclass, the root is kept in this class's own field.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets one dirty bit under the lock, then calls requestRebind outside it so that call never runs while
     * holding this binding's lock.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = (long)1L;
        }
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true after construction until executeBindings clears the flag.
            if (mDirtyFlags != 0L) return true;
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int index, Object object, int fieldId) { return false; }

    /**
     * Accepts any variable id and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) { return true; }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = (long)0L;
        }
    }
}
