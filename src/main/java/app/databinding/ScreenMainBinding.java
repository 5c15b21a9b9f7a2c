/*
 * Binds the main screen layout into the fields of MainScreenBinding3 through a 53-slot array. The
 * static map gives each view id its slot; mapBindings fills the array; and the three-argument
 * constructor casts each slot to the type the superclass expects, clears the root and footer tags,
 * registers the root and marks the binding dirty. No variables or observable fields are handled,
 * so executeBindings only resets the dirty flags, and hasPendingBindings reports whether that
 * reset is still outstanding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.di.Id;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ScreenMainBinding extends MainScreenBinding3 {

    // View ids mapped to their slots in the bindings array
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 0 and 1 are not in this map; the constructor reads them as the root
        // ConstraintLayout and the footer LinearLayout. Every slot number here must be unique and
        // below the array size of 53.
        sViewsWithIds = new SparseIntArray();
        // Slot 2 holds the root of an included layout, which the constructor wraps with
        // GuidelineLayoutBinding.bind instead of passing the raw view.
        sViewsWithIds.put(Id.main_included_layout, 2);
        sViewsWithIds.put(Id.main_first_row, 3);
        sViewsWithIds.put(Id.main_first_panel, 4);
        sViewsWithIds.put(Id.main_compat_text, 5);
        sViewsWithIds.put(Id.main_first_text, 6);
        sViewsWithIds.put(Id.main_first_image, 7);
        sViewsWithIds.put(Id.main_second_text, 8);
        sViewsWithIds.put(Id.main_second_row, 9);
        sViewsWithIds.put(Id.main_third_text, 10);
        sViewsWithIds.put(Id.app_bar, 11);
        sViewsWithIds.put(Id.collapsing_toolbar, 12);
        sViewsWithIds.put(Id.main_first_tabs, 13);
        sViewsWithIds.put(Id.main_third_row, 14);
        sViewsWithIds.put(Id.main_fourth_text, 15);
        sViewsWithIds.put(Id.main_first_card, 16);
        sViewsWithIds.put(Id.main_base_tabs, 17);
        sViewsWithIds.put(Id.main_fourth_row, 18);
        sViewsWithIds.put(Id.main_second_card, 19);
        sViewsWithIds.put(Id.main_second_tabs, 20);
        sViewsWithIds.put(Id.main_view, 21);
        sViewsWithIds.put(Id.main_second_panel, 22);
        sViewsWithIds.put(Id.main_fifth_text, 23);
        sViewsWithIds.put(Id.main_sixth_text, 24);
        sViewsWithIds.put(Id.main_seventh_text, 25);
        sViewsWithIds.put(Id.main_eighth_text, 26);
        sViewsWithIds.put(Id.main_first_compat_image, 27);
        sViewsWithIds.put(Id.main_fifth_row, 28);
        sViewsWithIds.put(Id.main_plain_text, 29);
        sViewsWithIds.put(Id.main_ninth_text, 30);
        sViewsWithIds.put(Id.main_tenth_text, 31);
        sViewsWithIds.put(Id.main_second_image, 32);
        sViewsWithIds.put(Id.main_third_image, 33);
        sViewsWithIds.put(Id.main_second_compat_image, 34);
        sViewsWithIds.put(Id.main_third_compat_image, 35);
        sViewsWithIds.put(Id.main_third_panel, 36);
        sViewsWithIds.put(Id.main_eleventh_text, 37);
        sViewsWithIds.put(Id.main_sixth_row, 38);
        sViewsWithIds.put(Id.main_first_button, 39);
        sViewsWithIds.put(Id.main_twelfth_text, 40);
        sViewsWithIds.put(Id.main_first_list, 41);
        sViewsWithIds.put(Id.main_seventh_row, 42);
        sViewsWithIds.put(Id.main_second_button, 43);
        sViewsWithIds.put(Id.main_third_button, 44);
        sViewsWithIds.put(Id.main_eighth_row, 45);
        sViewsWithIds.put(Id.main_fourth_panel, 46);
        sViewsWithIds.put(Id.main_thirteenth_text, 47);
        sViewsWithIds.put(Id.main_fourteenth_text, 48);
        sViewsWithIds.put(Id.main_fourth_compat_image, 49);
        sViewsWithIds.put(Id.main_second_list, 50);
        sViewsWithIds.put(Id.main_fourth_image, 51);
        // Slot 52 is the highest one, which is why the array size passed to mapBindings is 53.
        sViewsWithIds.put(Id.bottom_navigation, 52);
    }

    public ScreenMainBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 53 is the array size, one more than the highest mapped slot (52). The null argument
        // means no included-layout table is given, so slot 2 is found by its id like any other
        // mapped view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 53, null, sViewsWithIds));
    }

    /**
     * -1 means every bit is set, so the binding counts as dirty even before invalidateAll runs.
     */
    public long mDirtyFlags = -1;
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final LinearLayout footerLayout;

    public ScreenMainBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not the slot order. For
        // example, the first view passed is slot 11 (app_bar) and the second is slot 52
        // (bottom_navigation). A slot that mapBindings left empty is passed on as null, except
        // slot 2, which is checked before it is bound.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[11]
            , (com.belvavik.android.presentation.views.BottomNavigation) bindings[52]
            , (androidx.appcompat.widget.AppCompatButton) bindings[39]
            , (androidx.appcompat.widget.AppCompatButton) bindings[44]
            , (androidx.appcompat.widget.AppCompatButton) bindings[43]
            , (android.widget.LinearLayout) bindings[45]
            , (com.google.android.material.card.MaterialCardView) bindings[16]
            , (com.google.android.material.card.MaterialCardView) bindings[19]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[12]
            , (android.view.View) bindings[21]
            , (com.belvavik.android.presentation.views.CustomFontText) bindings[48]
            , (android.widget.ImageView) bindings[51]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[49]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[27]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[34]
            , (android.widget.ImageView) bindings[33]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[35]
            , bindings[2] != null ? GuidelineLayoutBinding.bind((android.view.View) bindings[2]) : null
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[36]
            , (androidx.recyclerview.widget.RecyclerView) bindings[41]
            , (androidx.recyclerview.widget.RecyclerView) bindings[50]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[46]
            , (com.belvavik.android.presentation.views.tablayout.base.BaseTabLayout2) bindings[13]
            , (com.belvavik.android.presentation.views.tablayout.base.BaseTabLayout) bindings[17]
            , (com.belvavik.android.presentation.views.tablayout.base.BaseTabLayout2) bindings[20]
            , (android.widget.TextView) bindings[29]
            , (com.belvavik.android.presentation.views.CustomFontText) bindings[15]
            , (com.belvavik.android.presentation.views.CustomFontText) bindings[25]
            , (com.belvavik.android.presentation.views.CustomFontText) bindings[8]
            , (com.belvavik.android.presentation.views.CustomFontText) bindings[26]
            , (com.belvavik.android.presentation.views.CustomFontText) bindings[47]
            , (com.belvavik.android.presentation.views.CustomFontText) bindings[24]
            , (com.belvavik.android.presentation.views.CustomFontText) bindings[37]
            , (com.belvavik.android.presentation.views.CustomFontText) bindings[31]
            , (com.belvavik.android.presentation.views.CustomFontText) bindings[30]
            , (com.belvavik.android.presentation.views.CustomFontText) bindings[6]
            , (com.belvavik.android.presentation.views.CustomFontText) bindings[23]
            , (com.belvavik.android.presentation.views.CustomFontText) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (com.belvavik.android.presentation.views.CustomFontText) bindings[40]
            );
        // The cast to ConstraintLayout throws ClassCastException if the root has another type; the
        // tag is cleared once the view has been read from its slot.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Besides the root, slot 1 is the only view this class keeps in a field of its own; every
        // other slot goes to the superclass.
        this.footerLayout = (android.widget.LinearLayout) bindings[1];
        this.footerLayout.setTag(null);
        // setRootTag(root) is called before invalidateAll. super.requestRebind() may then act on the
        // binding as soon as the root is registered.
        setRootTag(root);
        // Called last, so every field is assigned before a rebind can be requested.
        invalidateAll();
    }
    @Override
    public void executeBindings() {
        // Locking on this guards mDirtyFlags, matching the read in hasPendingBindings and the
        // write in invalidateAll. With no variables, clearing the flags is all a rebind does.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock. The result is true from construction until the
        // first executeBindings, and again after each invalidateAll.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int localFieldId, Object object) {
        // Reports every variable id as accepted, although the value is neither stored nor marks
        // anything dirty.
        return true;
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }
    /**
     * Sets a single dirty bit and then asks for a rebind through super.requestRebind(). The set happens under the
     * lock before super.requestRebind() runs, so that hasPendingBindings() already sees the binding as dirty.
     */
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        super.requestRebind();
    }
}
