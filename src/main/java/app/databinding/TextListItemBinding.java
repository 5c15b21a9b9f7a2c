/*
 * Holds direct references to the views of a text list item whose root is a LinearLayout: one
 * CustomFontButton and six CustomFontText views. bind resolves them in a fixed order and throws
 * with the name of the first one that is absent. inflate creates the layout before calling bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.di.Id;
import app.di.ResourceIdsB;
import app.viewbinding.RootBinding;
import app.viewbinding.ViewFinder;

import com.belvavik.android.presentation.views.CustomFontButton;
import com.belvavik.android.presentation.views.CustomFontText;

public final class TextListItemBinding implements RootBinding {

	public final LinearLayout rootView;

	public TextListItemBinding(
			LinearLayout rootView,
			CustomFontButton actionButton,
			CustomFontText titleText,
			CustomFontText subtitleText,
			CustomFontText valueText,
			CustomFontText labelText,
			CustomFontText statusText,
			CustomFontText footerText
	) {
		this.rootView = rootView;
		this.actionButton = actionButton;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.valueText = valueText;
		this.labelText = labelText;
		this.statusText = statusText;
		this.footerText = footerText;
	}

	/**
	 * Each find runs only after the previous one succeeded. id is reassigned just before each
	 * find, so when the chain breaks it holds the missing view's id.
	 */
	public static TextListItemBinding bind(View view) {
		int id = Id.list_item_button;
		CustomFontButton actionButton = (CustomFontButton) ViewFinder.findChildViewById(view, id);
		if (actionButton != null) {
			id = Id.list_item_title;
			CustomFontText titleText = (CustomFontText) ViewFinder.findChildViewById(view, id);
			if (titleText != null) {
				id = Id.list_item_subtitle;
				CustomFontText subtitleText = (CustomFontText) ViewFinder.findChildViewById(view, id);
				if (subtitleText != null) {
					// Id.value_text is also looked up by ItemRunnerBinding, so renaming that id
					// affects both bindings.
					id = Id.value_text;
					CustomFontText valueText = (CustomFontText) ViewFinder.findChildViewById(view, id);
					if (valueText != null) {
						id = Id.list_item_label;
						CustomFontText labelText = (CustomFontText) ViewFinder.findChildViewById(view, id);
						if (labelText != null) {
							id = Id.list_item_status;
							CustomFontText statusText = (CustomFontText) ViewFinder.findChildViewById(view, id);
							if (statusText != null) {
								id = Id.list_item_footer;
								CustomFontText footerText = (CustomFontText) ViewFinder.findChildViewById(view, id);
								if (footerText != null) {
									// The root is cast to LinearLayout, so a layout with another
									// root type fails here with ClassCastException.
									return new TextListItemBinding(
											(LinearLayout) view,
											actionButton,
											titleText,
											subtitleText,
											valueText,
											labelText,
											statusText,
											footerText
									);
								}
							}
						}
					}
				}
			}
		}
		// Reached only after some lookup returned null. getResourceName gives the full name of the
		// id left in id for the message.
		String missingId = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	public static TextListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		// The parent is used only for layout params during inflation. The view is attached
		// afterwards if requested, which needs a non-null parent.
		View root = inflater.inflate(ResourceIdsB.text_list_item, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@Override
	public LinearLayout getRoot() {
		return this.rootView;
	}

	public final CustomFontButton actionButton;
	public final CustomFontText footerText;
	public final CustomFontText labelText;
	public final CustomFontText statusText;
	public final CustomFontText subtitleText;
	public final CustomFontText titleText;
	public final CustomFontText valueText;
}
