package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.bank.BankChannelItem;
import androidx.databinding.ViewDataBinding;

/**
 * Base holding the bank channel view model; the subclass sets it and tracks it as local field 0.
 */
public abstract class BankPropertiesBaseBinding extends ViewDataBinding {

	//region :::::: Data Binding Views
	/** Data Binding */
	public BankChannelItem viewModel;
	//endregion :::::: Data Binding Views

	//region :::::: Lifecycle
	public BankPropertiesBaseBinding(@Nullable Object _bindingComponent, @NonNull View _root,
	                        int _localFieldCount) {
		super(_bindingComponent, _root, _localFieldCount);
	}
	//endregion :::::: Lifecycle
}
