/*
 * Holds a main screen's views as final fields: a retry button, an empty-state view, an image, the
 * content container, a tables list, a loading view, a tab layout and two text views. A concrete
 * subclass finds the views and only stores them here. The static inflate pair resolves the layout
 * through ViewDataBinding.inflateInternal with no parent and casts the result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.di.ResourceIdsB;

import com.belvavik.android.presentation.views.CustomFontButton;
import com.belvavik.android.presentation.views.CustomFontText;
import com.belvavik.android.presentation.views.EmptyStateViewWithCallToAction;
import com.belvavik.android.presentation.views.tablayout.base.BaseTabLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class MainScreenBinding4 extends ViewDataBinding {
    @NonNull
    public final CustomFontButton retryButton;

    @NonNull
    public final EmptyStateViewWithCallToAction emptyState;

    @NonNull
    public final AppCompatImageView imageView2;

    @NonNull
    public final LinearLayout mainContentContainer;

    @NonNull
    public final RecyclerView tablesRecyclerView;

    @NonNull
    public final RelativeLayout loadingView;

    @NonNull
    public final BaseTabLayout tabLayout;

    @NonNull
    public final CustomFontText eventTitle;

    @NonNull
    public final CustomFontText eventDate;

    /**
     * The nine views must arrive in this exact order, since each is stored by position into the
     * field with the matching name.
     */
    public MainScreenBinding4(Object _bindingComponent, View _root, int _localFieldCount,
        CustomFontButton retryButton, EmptyStateViewWithCallToAction emptyState,
        AppCompatImageView imageView2, LinearLayout mainContentContainer,
        RecyclerView tablesRecyclerView, RelativeLayout loadingView, BaseTabLayout tabLayout,
        CustomFontText eventTitle, CustomFontText eventDate) {
        super(_bindingComponent, _root, _localFieldCount);
        this.retryButton = retryButton;
        this.emptyState = emptyState;
        this.imageView2 = imageView2;
        this.mainContentContainer = mainContentContainer;
        this.tablesRecyclerView = tablesRecyclerView;
        this.loadingView = loadingView;
        this.tabLayout = tabLayout;
        this.eventTitle = eventTitle;
        this.eventDate = eventDate;
    }

    /**
     * Calls DataBindingUtil.getDefaultComponent() before delegating with a null component.
     */
    @NonNull
    public static MainScreenBinding4 inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        // Both overloads end at the next method, so the component argument is always null on this
        // path.
        return inflate(inflater, null);
    }

    @NonNull
    public static MainScreenBinding4 inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // The root comes back without a parent and not attached; the cast fails with
        // ClassCastException if the binding made for this layout is not a MainScreenBinding4.
        return (MainScreenBinding4) ViewDataBinding.inflateInternal(inflater, ResourceIdsB.c, null, false, component);
    }
}
