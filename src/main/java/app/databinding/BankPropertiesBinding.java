/*
 * Shows up to five bank property rows from one BankChannelItem view model, and each row is visible
 * only while its matching flag on the item is true. setViewModel stores the item, registers it as
 * observed local field 0 and sets dirty bit 0x1; invalidateAll sets bit 0x2 instead.
 * executeBindings takes and clears the flags under the instance lock, reads ten values from the
 * item, and applies each property and visibility to its view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.adapters.BankPropertyBindingAdapter;
import app.bank.BankChannelItem;

import com.belvavik.android.data.dto.finance.BankPropertyDto;
import com.belvavik.android.presentation.views.BankPropertyView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class BankPropertiesBinding extends BankPropertiesBaseBinding {

	//region :::::: Fields
	public long mDirtyFlags = -1L;
	//endregion :::::: Fields

	//region :::::: Static Fields
	@Nullable
	public static final SparseIntArray sViewsWithIds = null;
	//endregion :::::: Static Fields

	//region :::::: Data Binding Views
	/** Data Binding */
	@NonNull
	public final LinearLayout rootLayout;
	@NonNull
	public final BankPropertyView balanceView;
	@NonNull
	public final BankPropertyView feeView;
	@NonNull
	public final BankPropertyView totalView;
	@NonNull
	public final BankPropertyView limitView;
	@NonNull
	public final BankPropertyView statusView;
	//endregion :::::: Data Binding Views

	//region :::::: Lifecycle
	public BankPropertiesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// With sViewsWithIds null, the six slots are filled only from the views' binding tags:
		// slot 0 is the root layout and slots 1 to 5 are the property views.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
	}
	/**
	 * The 1 passed to the parent is the number of observed local fields, matching the single slot
	 * that setViewModel registers with updateRegistration(0, ...).
	 */
	public BankPropertiesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// @formatter:off
		super(bindingComponent, root, 1
				);
		// @formatter:on
		// region :::::: Initialize Binding Views
		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.balanceView = (BankPropertyView) bindings[1];
		this.balanceView.setTag(null);
		this.feeView = (BankPropertyView) bindings[2];
		this.feeView.setTag(null);
		this.totalView = (BankPropertyView) bindings[3];
		this.totalView.setTag(null);
		this.limitView = (BankPropertyView) bindings[4];
		this.limitView.setTag(null);
		this.statusView = (BankPropertyView) bindings[5];
		this.statusView.setTag(null);
		// endregion :::::: Initialize Binding Views
		setRootTag(root);
		// Sets bit 0x2 so the first pass runs the full update even before any view model is set,
		// which hides all five rows.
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
			// Bit 0x2 marks everything invalid, and bit 0x1 marks a view model change;
			// executeBindings treats the two alike through the 0x3 mask.
			mDirtyFlags = 0x2L;
		}
		// @formatter:off
		super.requestRebind();
		// @formatter:on
	}
	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		// 21 is the only variable id accepted. The value must be a BankChannelItem or null, or the
		// cast throws ClassCastException; any other id returns false and changes no state.
		if (21 == variableId) {
			setViewModel((BankChannelItem) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setViewModel(@Nullable BankChannelItem viewModel) {
		// Registration comes before the field is replaced, so the observer moves from the previous
		// item to the new one.
		updateRegistration(0, viewModel);
		this.viewModel = viewModel;
		synchronized (this) {
			mDirtyFlags |= 0x1L;
		}
		// Tells this binding's own observers that variable 21 changed, then schedules a pass to
		// apply it.
		notifyPropertyChanged(21);
		super.requestRebind();
	}
	//endregion :::::: Public Methods

	//region :::::: Binding Callbacks
	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
		case 0 :
			return onChangeViewModel((BankChannelItem) object, fieldId);
		}
		return false;
	}
	public final boolean onChangeViewModel(BankChannelItem viewModel, int fieldId) {
		// field id 0 stands for a change of all properties
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		// Any other field id returns false and leaves the flags unchanged, so only a whole-object
		// notification triggers a rebind.
		return false;
	}
	@Override
	public void executeBindings() {
		long dirtyFlags = 0;
		int balanceViewVisibility = 0;
		int feeViewVisibility = 0;
		int totalViewVisibility = 0;
		int limitViewVisibility = 0;
		int statusViewVisibility = 0;
		BankPropertyDto viewModelAtmWithCardProperty = null;
		BankPropertyDto viewModelAtmWithoutCardProperty = null;
		BankPropertyDto viewModelInternetProperty = null;
		BankPropertyDto viewModelMobileProperty = null;
		BankPropertyDto viewModelPhoneProperty = null;
		boolean viewModelIsAtmWithCard = false;
		boolean viewModelIsAtmWithoutCard = false;
		boolean viewModelIsInternet = false;
		boolean viewModelIsMobile = false;
		boolean viewModelIsPhone = false;
		synchronized (this) {
			// Copying and then zeroing the flags under the lock means a change that arrives during
			// this pass sets fresh bits and schedules another pass instead of being lost.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		// Read once into a local, so the whole pass works from one item even if setViewModel
		// replaces the field meanwhile.
		BankChannelItem viewModel = this.viewModel;

		if ((dirtyFlags & 0x3L) != 0) {

				// With a null view model every property stays null and every flag stays false, so
				// each row is given a null property and set to GONE.
				if (viewModel != null) {
					// read viewModel.atmWithoutCardProperty
					viewModelAtmWithoutCardProperty = viewModel.getAtmWithoutCardProperty();
					// read viewModel.isAtmWithoutCard
					viewModelIsAtmWithoutCard = viewModel.getAtmWithoutCard();
					// read viewModel.isPhone
					viewModelIsPhone = viewModel.getPhone();
					// read viewModel.mobileProperty
					viewModelMobileProperty = viewModel.getMobileProperty();
					// read viewModel.isMobile
					viewModelIsMobile = viewModel.getMobile();
					// read viewModel.atmWithCardProperty
					viewModelAtmWithCardProperty = viewModel.getAtmWithCardProperty();
					// read viewModel.isAtmWithCard
					viewModelIsAtmWithCard = viewModel.getAtmWithCard();
					// read viewModel.phoneProperty
					viewModelPhoneProperty = viewModel.getPhoneProperty();
					// read viewModel.internetProperty
					viewModelInternetProperty = viewModel.getInternetProperty();
					// read viewModel.isInternet
					viewModelIsInternet = viewModel.getInternet();
				}
			// Each flag's outcome is recorded as one of a pair of bits, for example 0x800 when
			// internet is true and 0x400 when it is false. The visibilities below are computed
			// directly from the flags.
			if ((dirtyFlags & 0x3L) != 0) {
				if (viewModelIsAtmWithoutCard) {
						dirtyFlags |= 0x200L;
				}
				else {
						dirtyFlags |= 0x100L;
				}
			}
			if ((dirtyFlags & 0x3L) != 0) {
				if (viewModelIsPhone) {
						dirtyFlags |= 0x20L;
				}
				else {
						dirtyFlags |= 0x10L;
				}
			}
			if ((dirtyFlags & 0x3L) != 0) {
				if (viewModelIsMobile) {
						dirtyFlags |= 0x80L;
				}
				else {
						dirtyFlags |= 0x40L;
				}
			}
			if ((dirtyFlags & 0x3L) != 0) {
				if (viewModelIsAtmWithCard) {
						dirtyFlags |= 0x8L;
				}
				else {
						dirtyFlags |= 0x4L;
				}
			}
			if ((dirtyFlags & 0x3L) != 0) {
				if (viewModelIsInternet) {
						dirtyFlags |= 0x800L;
				}
				else {
						dirtyFlags |= 0x400L;
				}
			}

				// read (viewModel.isAtmWithoutCard) ? (View.VISIBLE) : (View.GONE)
				limitViewVisibility = ((viewModelIsAtmWithoutCard) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
				// read (viewModel.isPhone) ? (View.VISIBLE) : (View.GONE)
				statusViewVisibility = ((viewModelIsPhone) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
				// read (viewModel.isMobile) ? (View.VISIBLE) : (View.GONE)
				feeViewVisibility = ((viewModelIsMobile) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
				// read (viewModel.isAtmWithCard) ? (View.VISIBLE) : (View.GONE)
				totalViewVisibility = ((viewModelIsAtmWithCard) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
				// read (viewModel.isInternet) ? (View.VISIBLE) : (View.GONE)
				balanceViewVisibility = ((viewModelIsInternet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
		}

		// The mapping is balance to internet, fee to mobile, total to ATM with card, limit to ATM
		// without card, and status to phone. Example: with only isInternet true, balanceView gets
		// the internet property and VISIBLE, while the other four still receive their properties
		// but are set to GONE.
		if ((dirtyFlags & 0x3L) != 0) {
			BankPropertyBindingAdapter.setBankProperty(this.balanceView, viewModelInternetProperty);
			this.balanceView.setVisibility(balanceViewVisibility);
			BankPropertyBindingAdapter.setBankProperty(this.feeView, viewModelMobileProperty);
			this.feeView.setVisibility(feeViewVisibility);
			BankPropertyBindingAdapter.setBankProperty(this.totalView, viewModelAtmWithCardProperty);
			this.totalView.setVisibility(totalViewVisibility);
			BankPropertyBindingAdapter.setBankProperty(this.limitView, viewModelAtmWithoutCardProperty);
			this.limitView.setVisibility(limitViewVisibility);
			BankPropertyBindingAdapter.setBankProperty(this.statusView, viewModelPhoneProperty);
			this.statusView.setVisibility(statusViewVisibility);
		}
	}
	//endregion :::::: Binding Callbacks
}
