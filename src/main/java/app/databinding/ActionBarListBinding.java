/*
 * Abstract base for the action_bar_list layout, holding the button, action bar and RecyclerView
 * that a subclass constructor passes in. It also has a view model slot that subclasses fill
 * through setViewModel. Both inflate overloads end in ViewDataBinding.inflateInternal with no
 * parent and attachToRoot false, so the caller must add the returned root to a hierarchy itself.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.di.ResourceIdsB;
import app.finance.account.BankAccountViewModel;
import com.belvavik.android.presentation.views.CustomActionBarView;
import com.belvavik.android.presentation.views.CustomFontButton;

public abstract class ActionBarListBinding extends ViewDataBinding {

    public ActionBarListBinding(Object bindingComponent, View root, int localFieldCount, CustomFontButton actionButton, CustomActionBarView actionBar, RecyclerView recyclerView
) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.actionBar = actionBar;
        this.recyclerView = recyclerView;
    }
    public final CustomFontButton actionButton;
    public final CustomActionBarView actionBar;
    public final RecyclerView recyclerView;

    /**
     * Null until a subclass's setViewModel runs; ActionBarConstraintBinding reads it in
     * executeBindings to fetch the adapter.
     */
    public BankAccountViewModel viewModel;

    public abstract void setViewModel(@Nullable BankAccountViewModel viewModel);

    @NonNull
    public static ActionBarListBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    @NonNull
    public static ActionBarListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, ResourceIdsB.action_bar_list, null, false, bindingComponent);
    }
}
