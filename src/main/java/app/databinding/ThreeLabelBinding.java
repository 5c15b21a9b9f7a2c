package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.di.Id;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Data binding with no variables extending the icon text base; slot 0 is the root layout.
 */
public class ThreeLabelBinding extends IconTextBinding {

	//region :::::: Fields
	public long mDirtyFlags = -1L;
	//endregion :::::: Fields

	//region :::::: Static Fields
	@Nullable
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		// Slot numbers must match the constructor casts: slot 3 is the icon, 1 the title, 2 the
		// subtitle.
		sViewsWithIds.put(Id.iconTitleText, 1);
		sViewsWithIds.put(Id.iconSubtitleText, 2);
		sViewsWithIds.put(Id.iconImage, 3);
	}
	//endregion :::::: Static Fields

	//region :::::: Data Binding Views
	/** Data Binding */
	@NonNull
	public final RelativeLayout rootLayout;
	//endregion :::::: Data Binding Views

	//region :::::: Lifecycle
	public ThreeLabelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// Four slots: the root plus three registered ids.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
	}
	public ThreeLabelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// @formatter:off
		super(bindingComponent, root, 0
				, (androidx.appcompat.widget.AppCompatImageView) bindings[3]
				, (androidx.appcompat.widget.AppCompatTextView) bindings[1]
				, (androidx.appcompat.widget.AppCompatTextView) bindings[2]
		);
		// @formatter:on
		// region :::::: Initialize Binding Views
		this.rootLayout = (RelativeLayout) bindings[0];
		this.rootLayout.setTag(null);
		// endregion :::::: Initialize Binding Views
		setRootTag(root);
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
		// No variables are declared, so every id is reported as set.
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
