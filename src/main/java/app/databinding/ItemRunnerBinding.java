/*
 * Holds direct references to the views of a runner list item whose root is a RelativeLayout. bind
 * looks up eight child views one at a time and stops at the first one that is missing, throwing
 * with that view's resource name. inflate creates the layout and then calls bind. The constructor
 * fills every field once, and no field changes after that.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import app.di.Id;
import app.di.ResourceIdsB;
import app.viewbinding.RootBinding;
import app.viewbinding.ViewFinder;

import com.belvavik.android.presentation.views.CustomFontText;

public final class ItemRunnerBinding implements RootBinding {

	public final RelativeLayout rootView;

	public ItemRunnerBinding(
			RelativeLayout rootView,
			AppCompatImageView iconView,
			LinearLayout contentLayout,
			CustomFontText titleText,
			CustomFontText subtitleText,
			CustomFontText valueText,
			CustomFontText labelText,
			View dividerTop,
			View dividerBottom
	) {
		this.rootView = rootView;
		this.iconView = iconView;
		this.contentLayout = contentLayout;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.valueText = valueText;
		this.labelText = labelText;
		this.dividerTop = dividerTop;
		this.dividerBottom = dividerBottom;
	}

	/**
	 * Each lookup is nested inside the previous success, and id always holds the id being tried,
	 * so on failure it names the first absent view.
	 */
	public static ItemRunnerBinding bind(View view) {
		int id = Id.runner_icon;
		AppCompatImageView iconView = (AppCompatImageView) ViewFinder.findChildViewById(view, id);
		if (iconView != null) {
			id = Id.runner_content;
			LinearLayout contentLayout = (LinearLayout) ViewFinder.findChildViewById(view, id);
			if (contentLayout != null) {
				id = Id.runner_title;
				CustomFontText titleText = (CustomFontText) ViewFinder.findChildViewById(view, id);
				if (titleText != null) {
					id = Id.runner_subtitle;
					CustomFontText subtitleText = (CustomFontText) ViewFinder.findChildViewById(view, id);
					if (subtitleText != null) {
						id = Id.value_text;
						CustomFontText valueText = (CustomFontText) ViewFinder.findChildViewById(view, id);
						if (valueText != null) {
							id = Id.runner_label;
							CustomFontText labelText = (CustomFontText) ViewFinder.findChildViewById(view, id);
							if (labelText != null) {
								id = Id.runner_divider_top;
								View dividerTop = ViewFinder.findChildViewById(view, id);
								if (dividerTop != null) {
									id = Id.runner_divider_bottom;
									View dividerBottom = ViewFinder.findChildViewById(view, id);
									if (dividerBottom != null) {
										// The root itself must be a RelativeLayout. Any other root
										// type fails here with a ClassCastException rather than
										// the missing-view error.
										return new ItemRunnerBinding(
												(RelativeLayout) view,
												iconView,
												contentLayout,
												titleText,
												subtitleText,
												valueText,
												labelText,
												dividerTop,
												dividerBottom
										);
									}
								}
							}
						}
					}
				}
			}
		}
		// Reached only when a lookup returned null. getResourceName turns the id into its full
		// package:type/entry resource name for the message.
		String missingId = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	public static ItemRunnerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		// The parent is passed with attachToRoot false so the inflater can still build layout
		// params from it, and attaching is done separately below. When attachToParent is true, the
		// parent must not be null.
		View root = inflater.inflate(ResourceIdsB.item_runner, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@Override
	public RelativeLayout getRoot() {
		return this.rootView;
	}

	public final LinearLayout contentLayout;
	public final AppCompatImageView iconView;
	public final CustomFontText labelText;
	public final CustomFontText subtitleText;
	public final CustomFontText titleText;
	public final View dividerBottom;
	public final View dividerTop;
	public final CustomFontText valueText;
}
