/*
 * Holds the list fragment's container, action button, frame, RecyclerView and divider, which a
 * subclass maps from the layout and passes in. Also inflates the binding from
 * Layout.list_fragment.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import res.Layout;

import com.belvavik.android.presentation.views.CustomFontButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ListFragmentBinding extends ViewDataBinding {
    // views
    public final LinearLayout listContainer;
    public final CustomFontButton actionButton;
    public final FrameLayout listFrame;
    public final RecyclerView itemList;
    public final View divider;

    public ListFragmentBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout listContainer
            , CustomFontButton actionButton
            , FrameLayout listFrame
            , RecyclerView itemList
            , View divider) {
        // In ExtendedListBinding, listContainer is also the layout's root view, and that class
        // clears the root's tag through this field.
        super(bindingComponent, root, localFieldCount);this.listContainer = listContainer;
        this.actionButton = actionButton;
        this.listFrame = listFrame;
        this.itemList = itemList;
        this.divider = divider;
    }

    public static ListFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    public static ListFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Passes root and attachToRoot through to inflateInternal, so a true attachToRoot adds the
        // new view to root. The result is cast to this class.
        return (ListFragmentBinding) inflateInternal(inflater, Layout.list_fragment, root, attachToRoot, bindingComponent);    }
}
