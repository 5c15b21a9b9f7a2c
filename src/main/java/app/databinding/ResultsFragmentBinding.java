/*
 * Holds a results screen's views as final fields: a retry button, an empty-state view, the results
 * list, two RelativeLayouts for content and loading, and five text views for the toolbar, event
 * and race titles. A concrete subclass finds the views and passes them in order. The static
 * inflate pair inflates the layout through ViewDataBinding.inflateInternal with no parent and
 * casts the result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.di.ResourceIdsB;

import com.belvavik.android.presentation.views.CustomFontButton;
import com.belvavik.android.presentation.views.CustomFontText;
import com.belvavik.android.presentation.views.EmptyStateViewWithCallToAction;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ResultsFragmentBinding extends ViewDataBinding {
    @NonNull
    public final CustomFontButton retryButton;

    @NonNull
    public final EmptyStateViewWithCallToAction emptyState;

    @NonNull
    public final RecyclerView resultsRecyclerView;

    @NonNull
    public final RelativeLayout mainContentContainer;

    @NonNull
    public final RelativeLayout loadingView;

    @NonNull
    public final CustomFontText toolbarTitle;

    @NonNull
    public final CustomFontText toolbarSubtitle;

    @NonNull
    public final CustomFontText eventTime;

    @NonNull
    public final CustomFontText eventTitle;

    @NonNull
    public final CustomFontText raceTitle;

    /**
     * Argument order is fixed: the ten views map by position onto the fields with matching names,
     * so swapping two views of the same type raises no error.
     */
    public ResultsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CustomFontButton retryButton, EmptyStateViewWithCallToAction emptyState,
        RecyclerView resultsRecyclerView, RelativeLayout mainContentContainer,
        RelativeLayout loadingView, CustomFontText toolbarTitle, CustomFontText toolbarSubtitle,
        CustomFontText eventTime, CustomFontText eventTitle, CustomFontText raceTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.retryButton = retryButton;
        this.emptyState = emptyState;
        this.resultsRecyclerView = resultsRecyclerView;
        this.mainContentContainer = mainContentContainer;
        this.loadingView = loadingView;
        this.toolbarTitle = toolbarTitle;
        this.toolbarSubtitle = toolbarSubtitle;
        this.eventTime = eventTime;
        this.eventTitle = eventTitle;
        this.raceTitle = raceTitle;
    }

    /**
     * Calls DataBindingUtil.getDefaultComponent() before delegating with a null component.
     */
    @NonNull
    public static ResultsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        // The component is always null on this path, whatever getDefaultComponent returns.
        return inflate(inflater, null);
    }

    @NonNull
    public static ResultsFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // The inflated root is not attached to any parent; a binding of another type for this
        // layout fails the cast with ClassCastException.
        return (ResultsFragmentBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsB.G, null, false, component);
    }
}
