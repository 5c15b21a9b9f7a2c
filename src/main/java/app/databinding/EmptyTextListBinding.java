/*
 * Abstract binding for the empty_text_list layout, with views supplied by a subclass constructor.
 * It holds three text views, an empty-state view, a linear layout, a RecyclerView and two
 * custom-font texts. Both inflate overloads finish in ViewDataBinding.inflateInternal with no
 * parent and attachToRoot false, so the returned root is detached and the caller places it. The
 * one-argument form passes a null binding component to the other.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.di.ResourceIdsB;
import com.belvavik.android.presentation.views.CustomFontText;
import com.belvavik.android.presentation.views.EmptyStateView;

public abstract class EmptyTextListBinding extends ViewDataBinding {

    /**
     * Each view goes into its final field purely by position, so a subclass must follow this exact
     * parameter order. Swapping two of the TextView arguments would still compile but bind the
     * wrong views.
     */
    public EmptyTextListBinding(Object bindingComponent, View root, int localFieldCount, TextView firstText, TextView secondText, TextView thirdText, EmptyStateView emptyState, LinearLayout listLayout, RecyclerView recyclerView, CustomFontText headerText, CustomFontText footerText
) {
        super(bindingComponent, root, localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.emptyState = emptyState;
        this.listLayout = listLayout;
        this.recyclerView = recyclerView;
        this.headerText = headerText;
        this.footerText = footerText;
    }
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final EmptyStateView emptyState;
    public final LinearLayout listLayout;
    public final RecyclerView recyclerView;
    public final CustomFontText headerText;
    public final CustomFontText footerText;

    @NonNull
    public static EmptyTextListBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    @NonNull
    public static EmptyTextListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, ResourceIdsB.empty_text_list, null, false, bindingComponent);
    }
}
