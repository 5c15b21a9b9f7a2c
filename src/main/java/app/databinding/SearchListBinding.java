/*
 * Abstract data binding for a searchable list layout, holding its container, search field, a
 * FrameLayout, a RecyclerView and a title. It only stores the five views a concrete subclass
 * passes in; the inflate overloads create that subclass from the search_list resource through the
 * data binding library.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import com.belvavik.android.presentation.views.CustomFontText;

import app.di.ResourceIdsB;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class SearchListBinding extends ViewDataBinding {
    public final LinearLayout listLayout;

    public final AppCompatEditText searchInput;

    public final FrameLayout emptyContainer;

    public final RecyclerView recyclerView;

    public final CustomFontText titleText;

    /**
     * Fields are assigned in parameter order after the base constructor runs; they are final, so a
     * binding always points at the same views.
     */
    public SearchListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             LinearLayout listLayout, AppCompatEditText searchInput,
                             FrameLayout emptyContainer, RecyclerView recyclerView,
                             CustomFontText titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listLayout = listLayout;
        this.searchInput = searchInput;
        this.emptyContainer = emptyContainer;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

    public static SearchListBinding inflate(LayoutInflater inflater,
                                            ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // Delegates with a null binding component.
        return inflate(inflater, root, attachToRoot, null);
    }

    public static SearchListBinding inflate(LayoutInflater inflater,
                                            ViewGroup root, boolean attachToRoot,
                                            Object bindingComponent) {
        // Attaches to root only when attachToRoot is true; the cast throws if the resource is
        // bound by a class that is not a SearchListBinding.
        return (SearchListBinding)ViewDataBinding.inflateInternal(inflater, ResourceIdsB.search_list, root, attachToRoot, bindingComponent);
    }
}
