/*
 * Holds direct references to the views of a grid layout built from RelativeLayouts and
 * CustomFontText views. bind finds eleven child views in a fixed order and throws as soon as one
 * is absent, naming that view. inflate creates the layout and passes it to bind. The root must
 * itself be a RelativeLayout, and all references are final once the constructor has run.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.di.Id;
import app.di.ResourceIdsB;
import app.viewbinding.RootBinding;
import app.viewbinding.ViewFinder;

import com.belvavik.android.presentation.views.CustomFontText;

public final class RelativeGridBinding implements RootBinding {

	public final RelativeLayout rootLayout;

	/**
	 * The root comes first, then the eleven children in the order bind looks them up. Swapping two
	 * arguments of the same type would still compile and would silently mix up the fields.
	 */
	public RelativeGridBinding(
			RelativeLayout rootLayout,
			RelativeLayout headerLayout,
			CustomFontText titleText,
			RelativeLayout contentLayout,
			CustomFontText valueText,
			RelativeLayout footerLayout,
			CustomFontText captionText,
			RelativeLayout badgeLayout,
			RelativeLayout iconLayout,
			CustomFontText hintText,
			RelativeLayout bottomLayout,
			CustomFontText bottomText
	) {
		this.rootLayout = rootLayout;
		this.headerLayout = headerLayout;
		this.titleText = titleText;
		this.contentLayout = contentLayout;
		this.valueText = valueText;
		this.footerLayout = footerLayout;
		this.captionText = captionText;
		this.badgeLayout = badgeLayout;
		this.iconLayout = iconLayout;
		this.hintText = hintText;
		this.bottomLayout = bottomLayout;
		this.bottomText = bottomText;
	}

	/**
	 * The lookups are nested so that the first null stops the chain, and id is updated before each
	 * one, so the thrown message always names the view that failed. Example: if grid_badge is
	 * absent, the six lookups before it succeed, id holds grid_badge, and the chain ends there.
	 */
	public static RelativeGridBinding bind(View view) {
		int id = Id.grid_header;
		RelativeLayout headerLayout = (RelativeLayout) ViewFinder.findChildViewById(view, id);
		if (headerLayout != null) {
			id = Id.grid_title;
			CustomFontText titleText = (CustomFontText) ViewFinder.findChildViewById(view, id);
			if (titleText != null) {
				id = Id.grid_content;
				RelativeLayout contentLayout = (RelativeLayout) ViewFinder.findChildViewById(view, id);
				if (contentLayout != null) {
					id = Id.grid_value;
					CustomFontText valueText = (CustomFontText) ViewFinder.findChildViewById(view, id);
					if (valueText != null) {
						id = Id.grid_footer;
						RelativeLayout footerLayout = (RelativeLayout) ViewFinder.findChildViewById(view, id);
						if (footerLayout != null) {
							id = Id.grid_caption;
							CustomFontText captionText = (CustomFontText) ViewFinder.findChildViewById(view, id);
							if (captionText != null) {
								id = Id.grid_badge;
								RelativeLayout badgeLayout = (RelativeLayout) ViewFinder.findChildViewById(view, id);
								if (badgeLayout != null) {
									id = Id.grid_icon;
									RelativeLayout iconLayout = (RelativeLayout) ViewFinder.findChildViewById(view, id);
									if (iconLayout != null) {
										id = Id.grid_hint;
										CustomFontText hintText = (CustomFontText) ViewFinder.findChildViewById(view, id);
										if (hintText != null) {
											id = Id.grid_bottom;
											RelativeLayout bottomLayout = (RelativeLayout) ViewFinder.findChildViewById(view, id);
											if (bottomLayout != null) {
												id = Id.grid_bottom_text;
												CustomFontText bottomText = (CustomFontText) ViewFinder.findChildViewById(view, id);
												if (bottomText != null) {
													// Casting the root here throws ClassCastException if
													// the layout's root is not a RelativeLayout, even
													// after all children were found.
													return new RelativeGridBinding(
															(RelativeLayout) view,
															headerLayout,
															titleText,
															contentLayout,
															valueText,
															footerLayout,
															captionText,
															badgeLayout,
															iconLayout,
															hintText,
															bottomLayout,
															bottomText
													);
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// Only reached on a failed lookup. The value left in id is turned into its resource name
		// for the message.
		String missingId = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	public static RelativeGridBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		// Inflating with the parent but without attaching lets the parent supply layout params.
		// When attachToParent is true, parent must be non-null for addView.
		View root = inflater.inflate(ResourceIdsB.relative_grid, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@Override
	public RelativeLayout getRoot() {
		return this.rootLayout;
	}

	public final RelativeLayout badgeLayout;
	public final RelativeLayout bottomLayout;
	public final CustomFontText bottomText;
	public final CustomFontText captionText;
	public final RelativeLayout contentLayout;
	public final RelativeLayout footerLayout;
	public final RelativeLayout headerLayout;
	public final CustomFontText hintText;
	public final RelativeLayout iconLayout;
	public final CustomFontText titleText;
	public final CustomFontText valueText;
}
