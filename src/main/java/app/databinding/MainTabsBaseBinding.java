/*
 * Base binding for the main tabs screen, holding its navigation, tab, empty-state and text views
 * plus a nested toolbar binding. Inflation always creates a detached tree: no parent is passed,
 * and the result is typed as this base class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.di.Layout;

import com.belvavik.android.presentation.views.BottomNavigation;
import com.belvavik.android.presentation.views.CustomFontButton;
import com.belvavik.android.presentation.views.CustomFontText;
import com.belvavik.android.presentation.views.EmptyStateViewWithCallToAction;
import com.belvavik.android.presentation.views.tablayout.base.BaseTabLayout2;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class MainTabsBaseBinding extends ViewDataBinding {

	//region :::::: Data Binding Views
	/** Data Binding */
	@NonNull
	public final BottomNavigation bottomNavigation;
	@NonNull
	public final CustomFontButton actionButton;
	@NonNull
	public final EmptyStateViewWithCallToAction emptyState;
	/**
	 * This field is a binding for an included layout rather than a view, so the toolbar's own
	 * views are reached through it.
	 */
	@NonNull
	public final ToolbarBinding toolbar;
	@NonNull
	public final RelativeLayout contentLayout;
	@NonNull
	public final BaseTabLayout2 tabLayout;
	@NonNull
	public final CustomFontText titleText;
	@NonNull
	public final CustomFontText subtitleText;
	//endregion :::::: Data Binding Views

	//region :::::: Lifecycle
	public MainTabsBaseBinding(@Nullable Object _bindingComponent, @NonNull View _root,
	                        int _localFieldCount, @NonNull BottomNavigation bottomNavigation,
	                        @NonNull CustomFontButton actionButton,
	                        @NonNull EmptyStateViewWithCallToAction emptyState,
	                        @NonNull ToolbarBinding toolbar, @NonNull RelativeLayout contentLayout,
	                        @NonNull BaseTabLayout2 tabLayout, @NonNull CustomFontText titleText,
	                        @NonNull CustomFontText subtitleText) {
		// The observed field count is forwarded unchanged, because the subclass decides it.
		super(_bindingComponent, _root, _localFieldCount);
		this.bottomNavigation = bottomNavigation;
		// region :::::: Initialize Binding Views
		this.actionButton = actionButton;
		this.emptyState = emptyState;
		this.toolbar = toolbar;
		this.contentLayout = contentLayout;
		this.tabLayout = tabLayout;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		// endregion :::::: Initialize Binding Views
	}
	//endregion :::::: Lifecycle

	//region :::::: Public Methods
	@NonNull
	public static MainTabsBaseBinding inflate(@NonNull LayoutInflater inflater) {
		// Passes a null binding component to the two-argument overload.
		DataBindingUtil.getDefaultComponent();
		return inflate(inflater, null);
	}
	/**
	 * With a null parent and attachToRoot false, the root gets no layout parameters from a parent,
	 * and the caller must add the returned root to a container itself. The cast holds only if the
	 * binding created for Layout.mainTabs extends this class.
	 */
	@NonNull
	public static MainTabsBaseBinding inflate(@NonNull LayoutInflater inflater,
	                                      @Nullable Object dataBindingComponent) {
		// @formatter:off
		return (MainTabsBaseBinding)
				ViewDataBinding.inflateInternal(inflater, Layout.mainTabs, null, false
						, dataBindingComponent);
		// @formatter:on
	}
	//endregion :::::: Public Methods
}
