/*
 * Data binding for a profile layout that reuses the main screen's view set and binds no
 * expressions. The constructor maps nineteen views by id, plus the root, into a twenty-slot array.
 * It passes them to MainScreenBinding2 in that class's parameter order and schedules a first pass,
 * which only clears the dirty flag. Slot numbers and parameter order differ, so each argument has
 * to be matched through sViewsWithIds.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.di.Id;

public class ProfileBinding extends MainScreenBinding2 {

    /**
     * Maps view ids to slots. Indices 1 to 19 are used and slot 0 is left for the root, hence the
     * 20 slots passed to mapBindings.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(Id.titleText, 1);
        sViewsWithIds.put(Id.layoutA, 2);
        sViewsWithIds.put(Id.labelSix, 3);
        sViewsWithIds.put(Id.layoutB, 4);
        sViewsWithIds.put(Id.iconImage, 5);
        sViewsWithIds.put(Id.cardView, 6);
        sViewsWithIds.put(Id.labelOne, 7);
        sViewsWithIds.put(Id.labelTwo, 8);
        sViewsWithIds.put(Id.avatarImage, 9);
        sViewsWithIds.put(Id.materialCard, 10);
        sViewsWithIds.put(Id.tabLayout, 11);
        sViewsWithIds.put(Id.layoutD, 12);
        sViewsWithIds.put(Id.labelThree, 13);
        sViewsWithIds.put(Id.labelFour, 14);
        sViewsWithIds.put(Id.layoutC, 15);
        sViewsWithIds.put(Id.recyclerView, 16);
        sViewsWithIds.put(Id.emptyState, 17);
        sViewsWithIds.put(Id.imageView, 18);
        sViewsWithIds.put(Id.bottomNavigation, 19);
    }

    /**
     * Every bit is set until the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;

    @SuppressWarnings("UnusedDeclaration")
    public ProfileBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, null, sViewsWithIds));
    }

    public ProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example of the mapping: Id.titleText is put at slot 1, and bindings[1] is passed as
        // labelFive; Id.labelSix is at slot 3, and bindings[3] is passed as labelSix. Slot 0
        // becomes constraintRoot.
        super(bindingComponent, root, 0
                , (com.belvavik.android.presentation.views.BottomNavigation) bindings[19]
                , (androidx.cardview.widget.CardView) bindings[6]
                , (com.google.android.material.card.MaterialCardView) bindings[10]
                , (com.belvavik.android.presentation.views.EmptyStateViewWithCallToAction) bindings[17]
                , (android.widget.ImageView) bindings[18]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[15]
                , (android.widget.LinearLayout) bindings[12]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.recyclerview.widget.RecyclerView) bindings[16]
                , (com.belvavik.android.presentation.views.tablayout.base.BaseTabLayout2) bindings[11]
                , (com.belvavik.android.presentation.views.CustomFontText) bindings[7]
                , (com.belvavik.android.presentation.views.CustomFontText) bindings[8]
                , (com.belvavik.android.presentation.views.CustomFontText) bindings[13]
                , (com.belvavik.android.presentation.views.CustomFontText) bindings[14]
                , (com.belvavik.android.presentation.views.CustomFontText) bindings[1]
                , (com.belvavik.android.presentation.views.CustomFontText) bindings[3]
        );
        // Clears the mapping tag on the root view, then stores the binding itself on the root.
        this.constraintRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit used. hasPendingBindings stays true until executeBindings clears
            // it.
            mDirtyFlags = 0x1L;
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
        return false;
    }

    @Override
    public void executeBindings() {
        // the layout binds no expressions; only the dirty state is reset
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is reported as accepted, and none is stored.
        return true;
    }
}
