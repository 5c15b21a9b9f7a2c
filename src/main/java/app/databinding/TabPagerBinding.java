/*
 * Concrete binding for a tabbed screen built on TabLayoutBinding: a RelativeLayout root with a
 * header, three tab containers, a tab layout, a ViewPager, labels and an action button. The first
 * constructor resolves eleven slots by ID. The second casts ten of them into the parent
 * constructor in its parameter order, keeps slot 0 as the root, then tags the root and schedules a
 * rebind that only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.belvavik.android.presentation.views.CustomFontText;
import com.belvavik.android.presentation.views.tablayout.base.BaseTabLayout;

import app.di.Id;

public class TabPagerBinding extends TabLayoutBinding {

    /**
     * Ten IDs fill slots 1 to 10. Adding an ID here needs a larger array size in the constructor
     * below and a matching cast.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(Id.headerContainer, 1);
        viewIdMap.put(Id.headerTitle, 2);
        viewIdMap.put(Id.firstTabContainer, 3);
        viewIdMap.put(Id.headerSubtitle, 4);
        viewIdMap.put(Id.secondTabContainer, 5);
        viewIdMap.put(Id.tabLayout, 6);
        viewIdMap.put(Id.viewPager, 7);
        viewIdMap.put(Id.thirdTabContainer, 8);
        viewIdMap.put(Id.footerLabel, 9);
        viewIdMap.put(Id.tabActionButton, 10);
    }

    public final RelativeLayout rootLayout;
    public long dirtyFlags = -1;

    public TabPagerBinding(DataBindingComponent bindingComponent, View root) {
        // The size must be at least the highest slot plus one, here 10 + 1 = 11.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, viewIdMap));
    }

    public TabPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The action button from slot 10 comes first, then the tab containers from 3, 8 and 5, the
        // header from 1, the tab layout from 6, the labels from 9, 2 and 4, and the pager from 7.
        super(bindingComponent, root, 0, (AppCompatButton) bindings[10],
                (LinearLayout) bindings[3],
                (LinearLayout) bindings[8],
                (LinearLayout) bindings[5],
                (RelativeLayout) bindings[1],
                (BaseTabLayout) bindings[6],
                (CustomFontText) bindings[9],
                (CustomFontText) bindings[2],
                (CustomFontText) bindings[4],
                (ViewPager) bindings[7]);

        this.rootLayout = (RelativeLayout) bindings[0];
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any variableId and stores nothing.
        return true;
    }
}
