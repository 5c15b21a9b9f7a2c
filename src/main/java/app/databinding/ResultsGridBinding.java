/*
 * View binding for the results grid layout. inflate creates the layout and bind looks up eleven
 * required children by id, then wraps them and the root in a holder of final references. bind does
 * not return a partial binding: the first lookup that finds nothing ends with an exception that
 * names that id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.di.Id;
import app.di.Layout;

import com.belvavik.android.presentation.views.CustomFontText;

public final class ResultsGridBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutFirst;

  @NonNull
  public final CustomFontText titleText;

  @NonNull
  public final CustomFontText subtitleText;

  @NonNull
  public final CustomFontText valueText;

  @NonNull
  public final CustomFontText captionText;

  @NonNull
  public final CustomFontText footerText;

  @NonNull
  public final CustomFontText labelOne;

  @NonNull
  public final CustomFontText labelTwo;

  @NonNull
  public final CustomFontText labelThree;

  @NonNull
  public final CustomFontText labelFour;

  @NonNull
  public final CustomFontText labelFive;

  public ResultsGridBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout layoutFirst,
      @NonNull CustomFontText titleText, @NonNull CustomFontText subtitleText,
      @NonNull CustomFontText valueText, @NonNull CustomFontText captionText,
      @NonNull CustomFontText footerText, @NonNull CustomFontText labelOne,
      @NonNull CustomFontText labelTwo, @NonNull CustomFontText labelThree,
      @NonNull CustomFontText labelFour, @NonNull CustomFontText labelFive) {
    this.rootView = rootView;
    this.layoutFirst = layoutFirst;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.captionText = captionText;
    this.footerText = footerText;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResultsGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. Passing the parent still lets it supply layout
    // parameters. The view is added by hand only when attachToParent is true, so that case
    // requires a non-null parent.
    View root = inflater.inflate(Layout.resultsGrid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResultsGridBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it holds the id that was not found, and the
    // message below reports it.
    int id;
    // The labeled block is a single failure exit: each null lookup breaks out of it and skips the
    // constructor call.
    missingId: {
      id = Id.resultsLayout;
      // findChildViewById searches below rootView; the root itself is taken directly as rootView
      // in the constructor call.
      RelativeLayout layoutFirst = ViewBindings.findChildViewById(rootView, id);
      if (layoutFirst == null) {
        break missingId;
      }

      id = Id.resultsTitle;
      CustomFontText titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = Id.resultsSubtitle;
      CustomFontText subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = Id.resultsValue;
      CustomFontText valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = Id.resultsCaption;
      CustomFontText captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = Id.resultsFooter;
      CustomFontText footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = Id.resultsLabelOne;
      CustomFontText labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = Id.resultsLabelTwo;
      CustomFontText labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = Id.resultsLabelThree;
      CustomFontText labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = Id.resultsLabelFour;
      CustomFontText labelFour = ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      id = Id.resultsLabelFive;
      CustomFontText labelFive = ViewBindings.findChildViewById(rootView, id);
      if (labelFive == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ResultsGridBinding((RelativeLayout) rootView, layoutFirst, titleText, subtitleText,
          valueText, captionText, footerText, labelOne, labelTwo, labelThree, labelFour, labelFive);
    }
    // Example: if the subtitle view is absent, id equals Id.resultsSubtitle, its resource name is
    // appended to the message, and the lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
