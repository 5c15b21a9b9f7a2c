/*
 * Declares the six consent form views shared by its bindings, and inflates the consent form layout
 * with the result typed as this base class. The constructor only stores the views it is handed, so
 * the subclass decides which inflated view fills which field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.di.Layout;

import com.belvavik.android.presentation.views.CustomFontText;
import com.belvavik.android.presentation.views.BelvavikButton;
import com.belvavik.android.presentation.views.MCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ConsentFormBaseBinding extends ViewDataBinding {

	//region :::::: Data Binding Views
	/** Data Binding */
	@NonNull
	public final BelvavikButton submitButton;
	@NonNull
	public final MCheckBox firstCheckBox;
	@NonNull
	public final MCheckBox secondCheckBox;
	@NonNull
	public final CustomFontText firstLabel;
	@NonNull
	public final CustomFontText secondLabel;
	@NonNull
	public final CustomFontText thirdLabel;
	//endregion :::::: Data Binding Views

	//region :::::: Lifecycle
	public ConsentFormBaseBinding(@Nullable Object _bindingComponent, @NonNull View _root,
	                        int _localFieldCount, @NonNull BelvavikButton submitButton,
	                        @NonNull MCheckBox firstCheckBox, @NonNull MCheckBox secondCheckBox,
	                        @NonNull CustomFontText firstLabel, @NonNull CustomFontText secondLabel,
	                        @NonNull CustomFontText thirdLabel) {
		// The observed field count is passed through unchanged, because the subclass decides it.
		super(_bindingComponent, _root, _localFieldCount);
		// region :::::: Initialize Binding Views
		this.submitButton = submitButton;
		this.firstCheckBox = firstCheckBox;
		this.secondCheckBox = secondCheckBox;
		this.firstLabel = firstLabel;
		this.secondLabel = secondLabel;
		this.thirdLabel = thirdLabel;
		// endregion :::::: Initialize Binding Views
	}
	//endregion :::::: Lifecycle

	//region :::::: Public Methods
	@NonNull
	public static ConsentFormBaseBinding inflate(@NonNull LayoutInflater inflater,
	                                      @Nullable ViewGroup root, boolean attachToRoot) {
		// Delegates to the four-argument overload with a null binding component, so that overload
		// performs every inflation.
		DataBindingUtil.getDefaultComponent();
		return inflate(inflater, root, attachToRoot, null);
	}
	/**
	 * inflateInternal creates the view tree for Layout.consentForm together with its binding. The
	 * cast holds only if the binding created for that layout extends this class; otherwise it
	 * throws ClassCastException.
	 */
	@NonNull
	public static ConsentFormBaseBinding inflate(@NonNull LayoutInflater inflater,
	                                      @Nullable ViewGroup root, boolean attachToRoot,
	                                      @Nullable Object dataBindingComponent) {
		// @formatter:off
		return (ConsentFormBaseBinding)
				ViewDataBinding.inflateInternal(inflater, Layout.consentForm, root, attachToRoot
						, dataBindingComponent);
		// @formatter:on
	}
	//endregion :::::: Public Methods
}
