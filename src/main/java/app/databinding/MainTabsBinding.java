/*
 * Builds the main tabs binding. mapBindings collects ten views by slot, the base fields get eight
 * of them with the toolbar wrapped in its own binding, and the root and footer layouts are kept
 * here. Nothing is observed and no variable is stored, so a binding pass only clears the dirty
 * flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.di.Id;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class MainTabsBinding extends MainTabsBaseBinding {

	//region :::::: Fields
	public long mDirtyFlags = -1L;
	//endregion :::::: Fields

	//region :::::: Static Fields
	@Nullable
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		// Slots 0 and 1 are absent from this map and are read back as the root layout and the
		// footer layout; slot 2 is the included toolbar view.
		sViewsWithIds.put(Id.toolbar, 2);
		sViewsWithIds.put(Id.contentLayout, 3);
		sViewsWithIds.put(Id.actionButton, 4);
		sViewsWithIds.put(Id.subheaderText, 5);
		sViewsWithIds.put(Id.headerText, 6);
		sViewsWithIds.put(Id.tabLayout, 7);
		sViewsWithIds.put(Id.emptyState, 8);
		sViewsWithIds.put(Id.bottomNavigation, 9);
	}
	//endregion :::::: Static Fields

	//region :::::: Data Binding Views
	/** Data Binding */
	@NonNull
	public final LinearLayout rootLayout;
	@NonNull
	public final RelativeLayout footerLayout;
	//endregion :::::: Data Binding Views

	//region :::::: Lifecycle
	public MainTabsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// Ten slots cover 0 through 9, the highest slot listed in sViewsWithIds.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
	}
	/**
	 * The view in slot 2 is bound into its own ToolbarBinding through DataBindingUtil.bind; if
	 * that slot is empty, the base class receives null for the toolbar.
	 */
	public MainTabsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// @formatter:off
		super(bindingComponent, root, 0
				, (com.belvavik.android.presentation.views.BottomNavigation) bindings[9]
				, (com.belvavik.android.presentation.views.CustomFontButton) bindings[4]
				, (com.belvavik.android.presentation.views.EmptyStateViewWithCallToAction) bindings[8]
				, bindings[2] != null ? (ToolbarBinding) androidx.databinding.DataBindingUtil.bind((View) bindings[2]) : null
				, (RelativeLayout) bindings[3]
				, (com.belvavik.android.presentation.views.tablayout.base.BaseTabLayout2) bindings[7]
				, (com.belvavik.android.presentation.views.CustomFontText) bindings[6]
				, (com.belvavik.android.presentation.views.CustomFontText) bindings[5]
		);
		// @formatter:on
		// region :::::: Initialize Binding Views
		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.footerLayout = (RelativeLayout) bindings[1];
		this.footerLayout.setTag(null);
		// endregion :::::: Initialize Binding Views
		setRootTag(root);
		// Sets the single bit 0x1 in place of the starting -1 and requests a rebind, so
		// hasPendingBindings stays true until the first executeBindings.
		invalidateAll();
	}
	//endregion :::::: Lifecycle

	//region :::::: Public Methods
	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return mDirtyFlags != 0;
		}
	}
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 0x1L;
		}
		// @formatter:off
		super.requestRebind();
		// @formatter:on
	}
	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		// Any variable id is reported as set, and nothing is kept.
		return variableSet;
	}
	//endregion :::::: Public Methods

	//region :::::: Binding Callbacks
	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
	@Override
	public void executeBindings() {
		synchronized (this) {
			mDirtyFlags = 0;
		}
	}
	//endregion :::::: Binding Callbacks
}
