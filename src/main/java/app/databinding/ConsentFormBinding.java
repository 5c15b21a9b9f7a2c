/*
 * Builds the consent form binding from an inflated view tree. mapBindings collects seven views by
 * slot, six of them go to the base class fields, and the root layout is kept here. No variables or
 * observed fields exist, so a binding pass only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.di.Id;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ConsentFormBinding extends ConsentFormBaseBinding {

	//region :::::: Fields
	public long mDirtyFlags = -1L;
	//endregion :::::: Fields

	//region :::::: Static Fields
	@Nullable
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		// The slot numbers do not follow the order of the base constructor's parameters. Slot 6 is
		// the first label, slots 1 and 2 are the second and third labels, slots 3 and 4 are the
		// check boxes and slot 5 is the submit button.
		sViewsWithIds.put(Id.consentSecondLabel, 1);
		sViewsWithIds.put(Id.consentThirdLabel, 2);
		sViewsWithIds.put(Id.consentFirstCheckBox, 3);
		sViewsWithIds.put(Id.consentSecondCheckBox, 4);
		sViewsWithIds.put(Id.consentSubmitButton, 5);
		sViewsWithIds.put(Id.consentFirstLabel, 6);
	}
	//endregion :::::: Static Fields

	//region :::::: Data Binding Views
	/** Data Binding */
	@NonNull
	public final RelativeLayout rootLayout;
	//endregion :::::: Data Binding Views

	//region :::::: Lifecycle
	public ConsentFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// Seven slots: the six listed ids plus slot 0, the root, which is not in the map.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
	}
	/**
	 * The 0 passed to the parent is the observed field count; this binding watches no objects, so
	 * onFieldChange always returns false.
	 */
	public ConsentFormBinding(DataBindingComponent bindingComponent, View root,
	                              Object[] bindings) {
		// @formatter:off
		super(bindingComponent, root, 0
				, (com.belvavik.android.presentation.views.BelvavikButton) bindings[5]
				, (com.belvavik.android.presentation.views.MCheckBox) bindings[3]
				, (com.belvavik.android.presentation.views.MCheckBox) bindings[4]
				, (com.belvavik.android.presentation.views.CustomFontText) bindings[6]
				, (com.belvavik.android.presentation.views.CustomFontText) bindings[1]
				, (com.belvavik.android.presentation.views.CustomFontText) bindings[2]
		);
		// @formatter:on
		// region :::::: Initialize Binding Views
		this.rootLayout = (RelativeLayout) bindings[0];
		this.rootLayout.setTag(null);
		// endregion :::::: Initialize Binding Views
		setRootTag(root);
		// Replaces the starting value of -1 with 0x1 and requests a rebind, so exactly one pass is
		// pending after construction.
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
		// Accepts any variable id and stores nothing.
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
