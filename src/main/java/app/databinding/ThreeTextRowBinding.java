/*
 * Wraps a row layout of three text views for view binding. inflate() loads the layout, and bind()
 * looks for the three texts beneath the root in order. A missing view stops the search at that id,
 * and bind() throws a NullPointerException that names it instead of returning a partly filled
 * binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.di.Id;
import app.di.Layout;

import com.belvavik.android.presentation.views.CustomFontText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ThreeTextRowBinding implements ViewBinding {
  public final LinearLayout rootLayout;

  public final CustomFontText firstText;

  public final CustomFontText secondText;

  public final CustomFontText thirdText;

  public ThreeTextRowBinding(LinearLayout rootLayout, CustomFontText firstText,
      CustomFontText secondText, CustomFontText thirdText) {
    this.rootLayout = rootLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootLayout;
  }

  public static ThreeTextRowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only lends layout parameters. The view is then
    // added when attachToParent is true, which needs a non-null parent.
    View v = inflater.inflate(Layout.three_text_row, parent, false);
    if (attachToParent) parent.addView(v);
    return bind(v);
  }

  public static ThreeTextRowBinding bind(View rootView) {
    int id;
    // If first_text and second_text are found but third_text is not, id ends as third_text and the
    // message below names it.
    missingId: {
      id = Id.first_text;
      CustomFontText firstText = (CustomFontText) ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = Id.second_text;
      CustomFontText secondText = (CustomFontText) ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = Id.third_text;
      CustomFontText thirdText = (CustomFontText) ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      return new ThreeTextRowBinding((LinearLayout) rootView, firstText, secondText,
          thirdText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
