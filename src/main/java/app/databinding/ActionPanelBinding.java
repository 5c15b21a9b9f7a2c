/*
 * Holds the views of a two-button panel layout and binds no data. Construction collects nine views
 * by slot, passes eight of them to the parent binding, keeps the root layout, and then marks
 * itself for one rebind. mDirtyFlags is read and written only under the instance lock:
 * invalidateAll sets it, executeBindings clears it and hasPendingBindings reads it.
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

public class ActionPanelBinding extends ButtonPairBinding {

	//region :::::: Fields
	public long mDirtyFlags = -1L;
	//endregion :::::: Fields

	//region :::::: Static Fields
	@Nullable
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		// Each entry maps a view id to its slot in the array that mapBindings fills. Slot 0 is not
		// listed here and is read back as the root layout, so these slot numbers must match the
		// casts in the three-argument constructor.
		sViewsWithIds.put(Id.panelFirstLayout, 1);
		sViewsWithIds.put(Id.panelFirstText, 2);
		sViewsWithIds.put(Id.panelSecondText, 3);
		sViewsWithIds.put(Id.panelSecondLayout, 4);
		sViewsWithIds.put(Id.panelThirdText, 5);
		sViewsWithIds.put(Id.panelFourthText, 6);
		sViewsWithIds.put(Id.panelFirstButton, 7);
		sViewsWithIds.put(Id.panelSecondButton, 8);
	}
	//endregion :::::: Static Fields

	//region :::::: Data Binding Views
	/** Data Binding */
	@NonNull
	public final LinearLayout rootLayout;
	//endregion :::::: Data Binding Views

	//region :::::: Lifecycle
	public ActionPanelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// Nine slots cover 0 through 8, the highest slot listed in sViewsWithIds.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
	}
	/**
	 * The parent receives slots 1 through 8, each cast to the type its constructor expects; a
	 * layout with a different view type in any slot throws ClassCastException here.
	 */
	public ActionPanelBinding(DataBindingComponent bindingComponent, View root,
	                              Object[] bindings) {
		// @formatter:off
		super(bindingComponent, root, 0
				, (com.belvavik.android.presentation.views.BelvavikButton) bindings[8]
				, (com.belvavik.android.presentation.views.BelvavikButton) bindings[7]
				, (RelativeLayout) bindings[4]
				, (RelativeLayout) bindings[1]
				, (androidx.appcompat.widget.AppCompatTextView) bindings[6]
				, (androidx.appcompat.widget.AppCompatTextView) bindings[5]
				, (androidx.appcompat.widget.AppCompatTextView) bindings[3]
				, (androidx.appcompat.widget.AppCompatTextView) bindings[2]
		);
		// @formatter:on
		// region :::::: Initialize Binding Views
		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		// endregion :::::: Initialize Binding Views
		setRootTag(root);
		// Replaces the starting value of -1 with the single bit 0x1, so hasPendingBindings stays
		// true until the first executeBindings clears it.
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
		// Reports every variable id as set, and nothing is stored or read.
		boolean variableSet = true;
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
			// Only the flags need clearing, since no view here receives bound values.
			mDirtyFlags = 0;
		}
	}
	//endregion :::::: Binding Callbacks
}
