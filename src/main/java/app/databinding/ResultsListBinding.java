/*
 * Base binding for a results screen. It holds final references to a close button, a title, an
 * icon, header and footer layouts, a RecyclerView, two EmptyStateView instances, a RelativeLayout
 * and seven text labels, all passed in by a concrete subclass. It declares no variables. Its
 * static methods inflate the results layout detached from any parent and cast it to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belvavik.android.presentation.views.CustomFontButton;
import com.belvavik.android.presentation.views.CustomFontText;
import com.belvavik.android.presentation.views.EmptyStateView;

import app.di.ResourceIdsB;

public abstract class ResultsListBinding extends ViewDataBinding {
  public final CustomFontButton closeButton;

  public final CustomFontText titleText;

  public final EmptyStateView emptyStateView;

  public final AppCompatImageView iconImage;

  public final LinearLayout headerLayout;

  public final LinearLayout footerLayout;

  public final EmptyStateView errorStateView;

  public final RecyclerView resultsList;

  public final RelativeLayout rootLayout;

  public final CustomFontText firstLabel;

  public final CustomFontText secondLabel;

  public final CustomFontText thirdLabel;

  public final CustomFontText fourthLabel;

  public final CustomFontText fifthLabel;

  public final CustomFontText sixthLabel;

  public final CustomFontText seventhLabel;

  /**
   * Stores all sixteen views without checking them for null; the component, root and
   * observed-field count go to ViewDataBinding.
   */
  public ResultsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomFontButton closeButton, CustomFontText titleText, EmptyStateView emptyStateView,
      AppCompatImageView iconImage, LinearLayout headerLayout, LinearLayout footerLayout,
      EmptyStateView errorStateView, RecyclerView resultsList, RelativeLayout rootLayout,
      CustomFontText firstLabel, CustomFontText secondLabel, CustomFontText thirdLabel,
      CustomFontText fourthLabel, CustomFontText fifthLabel, CustomFontText sixthLabel,
      CustomFontText seventhLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.titleText = titleText;
    this.emptyStateView = emptyStateView;
    this.iconImage = iconImage;
    this.headerLayout = headerLayout;
    this.footerLayout = footerLayout;
    this.errorStateView = errorStateView;
    this.resultsList = resultsList;
    this.rootLayout = rootLayout;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
    this.fifthLabel = fifthLabel;
    this.sixthLabel = sixthLabel;
    this.seventhLabel = seventhLabel;
  }

  /**
   * Uses a null binding component, so no DataBindingComponent supplies adapters for this
   * inflation.
   */
  public static ResultsListBinding inflate(LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflateWith(inflater, null);
  }

  /**
   * With a null parent, the root's layout parameters are not resolved against any container, and
   * attachToParent false leaves adding the view to the caller.
   */
  public static ResultsListBinding inflateWith(LayoutInflater inflater,
      Object bindingComponent) {
    return (ResultsListBinding)ViewDataBinding.inflateInternal(inflater, ResourceIdsB.resultsListLayout, null, false, bindingComponent);
  }
}
