/*
 * Abstract data binding for a screen built around a RecyclerView. It holds a header, an action
 * bar, two side containers and several status texts as final fields, plus a presenter variable.
 * Subclasses implement setPresenter to store the presenter and schedule a rebind;
 * RecyclerScreenBindingImpl does this and reads the presenter's image source during
 * executeBindings. inflate passes a null component to inflateWithComponent, which inflates the
 * screen layout detached through ViewDataBinding.inflateInternal and casts the result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import deposit.DepositViewModel;
import app.di.ResourceIdsB;
import com.belvavik.android.presentation.views.CustomActionBarView;
import com.belvavik.android.presentation.views.CustomFontText;

public abstract class RecyclerScreenBinding extends ViewDataBinding {

    /**
     * Assign it through setPresenter, because that call also raises a dirty bit and requests a
     * rebind, and a direct write to the field does neither.
     */
    public DepositViewModel presenter;

    public final CustomFontText titleText;

    public final CustomFontText subtitleText;

    public final CustomActionBarView actionBar;

    public final LinearLayout leftContainer;

    public final LinearLayout rightContainer;

    public final RecyclerView recyclerView;

    public final CustomFontText emptyText;

    public final CustomFontText loadingText;

    public final TextView counterText;

    public final CustomFontText footerText;

    public final CustomFontText hintText;

    public RecyclerScreenBinding(Object bindingComponent, View root, int fieldCount,
                                 CustomFontText titleText, CustomFontText subtitleText, CustomActionBarView actionBar,
                                 LinearLayout leftContainer, LinearLayout rightContainer, RecyclerView recyclerView,
                                 CustomFontText emptyText, CustomFontText loadingText, TextView counterText,
                                 CustomFontText footerText, CustomFontText hintText) {
        super(bindingComponent, root, fieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionBar = actionBar;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
        this.loadingText = loadingText;
        this.counterText = counterText;
        this.footerText = footerText;
        this.hintText = hintText;
    }

    /**
     * The implementation shown stores the value, sets dirty bit 1, notifies property id 35 and
     * requests a rebind.
     */
    public abstract void setPresenter(DepositViewModel presenter);

    public static RecyclerScreenBinding inflate(LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflateWithComponent(inflater, null);
    }

    public static RecyclerScreenBinding inflateWithComponent(LayoutInflater inflater,
                                                             Object bindingComponent) {
        // The null parent and false flag return the root detached, so the caller must attach it.
        return (RecyclerScreenBinding) inflateInternal(
                inflater,
                ResourceIdsB.recyclerScreen,
                null,
                false,
                bindingComponent
        );
    }

}
