/*
 * Base binding for an icon with a title and a subtitle. It stores the three views supplied by a
 * subclass and inflates the icon-text layout, returning the result as this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.di.Layout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class IconTextBinding extends ViewDataBinding {

	//region :::::: Data Binding Views
	/** Data Binding */
	@NonNull
	public final AppCompatImageView icon;
	@NonNull
	public final AppCompatTextView titleText;
	@NonNull
	public final AppCompatTextView subtitleText;
	//endregion :::::: Data Binding Views

	//region :::::: Lifecycle
	public IconTextBinding(@Nullable Object _bindingComponent, @NonNull View _root,
	                        int _localFieldCount, @NonNull AppCompatImageView icon,
	                        @NonNull AppCompatTextView titleText,
	                        @NonNull AppCompatTextView subtitleText) {
		// The observed field count is forwarded unchanged, because the subclass decides it.
		super(_bindingComponent, _root, _localFieldCount);
		// region :::::: Initialize Binding Views
		this.icon = icon;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		// endregion :::::: Initialize Binding Views
	}
	//endregion :::::: Lifecycle

	//region :::::: Public Methods
	@NonNull
	public static IconTextBinding inflate(@NonNull LayoutInflater inflater,
	                                      @Nullable ViewGroup root, boolean attachToRoot) {
		// Passes a null binding component to the four-argument overload.
		DataBindingUtil.getDefaultComponent();
		return inflate(inflater, root, attachToRoot, null);
	}
	/**
	 * The cast holds only when the binding created for Layout.iconText extends this type;
	 * otherwise it throws ClassCastException.
	 */
	@NonNull
	public static IconTextBinding inflate(@NonNull LayoutInflater inflater,
	                                      @Nullable ViewGroup root, boolean attachToRoot,
	                                      @Nullable Object dataBindingComponent) {
		// @formatter:off
		return (IconTextBinding)
				ViewDataBinding.inflateInternal(inflater, Layout.iconText, root, attachToRoot
						, dataBindingComponent);
		// @formatter:on
	}
	//endregion :::::: Public Methods
}
