/*
 * Concrete binding for the races fragment layout. mapBindings fills a thirty-six-slot array from
 * the root hierarchy, and the constructor casts each slot to the type the parent constructor
 * expects at that position. The root sits in slot 0 and becomes the sortBar field. There are no
 * variables or observed fields, so the binding cycle reduces to invalidateAll raising one flag and
 * executeBindings clearing it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import app.di.Id;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class RacesFragmentBindingImpl extends RacesFragmentBinding  {

    /**
     * Thirty-five ids map to slots 1 through 35, each slot used once, and the constructor reads
     * exactly these indices.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(Id.firstPanel, 1);
        sViewsWithIds.put(Id.followButton, 2);
        sViewsWithIds.put(Id.time, 3);
        sViewsWithIds.put(Id.iconFirst, 4);
        sViewsWithIds.put(Id.firstCard, 5);
        sViewsWithIds.put(Id.firstTabs, 6);
        sViewsWithIds.put(Id.secondCard, 7);
        sViewsWithIds.put(Id.secondTabs, 8);
        sViewsWithIds.put(Id.racesDivider, 9);
        sViewsWithIds.put(Id.secondPanel, 10);
        sViewsWithIds.put(Id.noteText, 11);
        sViewsWithIds.put(Id.valueText, 12);
        sViewsWithIds.put(Id.dateText, 13);
        sViewsWithIds.put(Id.weightText, 14);
        sViewsWithIds.put(Id.iconThird, 15);
        sViewsWithIds.put(Id.emptyState, 16);
        sViewsWithIds.put(Id.contentLayout, 17);
        sViewsWithIds.put(Id.loadingFrame, 18);
        sViewsWithIds.put(Id.priceText, 19);
        sViewsWithIds.put(Id.labelText, 20);
        sViewsWithIds.put(Id.subtitleText, 21);
        sViewsWithIds.put(Id.listFooter, 22);
        sViewsWithIds.put(Id.secondList, 23);
        sViewsWithIds.put(Id.racesGuideline, 24);
        sViewsWithIds.put(Id.listHeader, 25);
        sViewsWithIds.put(Id.racesTitleText, 26);
        sViewsWithIds.put(Id.firstList, 27);
        sViewsWithIds.put(Id.filterBar, 28);
        sViewsWithIds.put(Id.countText, 29);
        sViewsWithIds.put(Id.headerLayout, 30);
        sViewsWithIds.put(Id.thirdPanel, 31);
        sViewsWithIds.put(Id.racesNameText, 32);
        sViewsWithIds.put(Id.emptyText, 33);
        sViewsWithIds.put(Id.iconSecond, 34);
        sViewsWithIds.put(Id.thirdList, 35);
    }

    public RacesFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 36 slots: the root at 0 plus the thirty-five mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 36, null, sViewsWithIds));
    }
    public RacesFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the parent's parameters exactly. For example, slot 18
        // (Id.loadingFrame) is passed ninth and ends up in frameLayoutGameTypes. Slot 24
        // (Id.racesGuideline) fills guideline, slot 3 (Id.time) fills timeText, and slot 14
        // (Id.weightText) is passed in the oddsText position.
        super(bindingComponent, root, 0
            , (com.belvavik.android.presentation.views.CustomFontButton) bindings[2]
            , (android.widget.LinearLayout) bindings[30]
            , (com.google.android.material.card.MaterialCardView) bindings[5]
            , (com.google.android.material.card.MaterialCardView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.view.View) bindings[9]
            , (com.belvavik.android.presentation.views.EmptyStateView) bindings[16]
            , (com.belvavik.android.presentation.views.CustomFontText) bindings[33]
            , (android.widget.FrameLayout) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[34]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[27]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[35]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[31]
            , (androidx.constraintlayout.widget.Guideline) bindings[24]
            , (com.belvavik.android.presentation.views.tablayout.base.BaseTabLayout2) bindings[6]
            , (com.belvavik.android.presentation.views.tablayout.base.BaseTabLayout2) bindings[8]
            , (com.belvavik.android.presentation.views.CustomFontText) bindings[26]
            , (com.belvavik.android.presentation.views.CustomFontText) bindings[21]
            , (com.belvavik.android.presentation.views.CustomFontText) bindings[13]
            , (com.belvavik.android.presentation.views.CustomFontText) bindings[3]
            , (com.belvavik.android.presentation.views.CustomFontText) bindings[19]
            , (com.belvavik.android.presentation.views.CustomFontText) bindings[14]
            , (com.belvavik.android.presentation.views.CustomFontText) bindings[29]
            , (com.belvavik.android.presentation.views.CustomFontText) bindings[32]
            , (com.belvavik.android.presentation.views.CustomFontText) bindings[12]
            , (com.belvavik.android.presentation.views.CustomFontText) bindings[20]
            , (com.belvavik.android.presentation.views.CustomFontText) bindings[11]
            );
        // Only the root's tag is cleared; every other view is located by id through sViewsWithIds.
        this.sortBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public long mDirtyFlags = 0xffffffffffffffffL;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    public void invalidateAll() {
        synchronized(this) {
            // This single bit is the only one ever set, so hasPendingBindings turns false after
            // the next executeBindings.
            mDirtyFlags = 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view values are written; clearing the flag is the whole binding pass.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false reports that no observed change calls for a rebind.
        return false;
    }
}
