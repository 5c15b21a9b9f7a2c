/*
 * Base binding for the homeContent layout. A subclass constructor finds a header, a button, an
 * empty state, a content frame, seven rows, a list, five dividers and twelve labels, and passes
 * them to the constructor here, which keeps them as final public fields. Static inflate methods
 * build a binding from a LayoutInflater, with or without a binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belvavik.android.presentation.views.CustomFontButton;
import com.belvavik.android.presentation.views.CustomFontText;
import com.belvavik.android.presentation.views.EmptyStateView;

import app.di.ResourceIdsB;

public abstract class HomeContentBindingBase extends ViewDataBinding {
  /**
   * Arguments are stored one to one with no checks, so a null passed in stays null in its field.
   * Subclasses must pass them in this parameter order.
   */
  public HomeContentBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      CustomFontText headerText, CustomFontButton primaryButton, EmptyStateView emptyState,
      FrameLayout contentFrame, LinearLayout rowOne, LinearLayout rowTwo, LinearLayout rowThree,
      LinearLayout rowFour, LinearLayout rowFive, LinearLayout rowSix, LinearLayout rowSeven,
      RecyclerView recyclerList, View dividerOne, View dividerTwo, View dividerThree,
      View dividerFour, View dividerFive, CustomFontText labelOne, CustomFontText labelTwo,
      CustomFontText labelThree, CustomFontText labelFour, CustomFontText labelFive,
      CustomFontText labelSix, CustomFontText labelSeven, CustomFontText labelEight,
      CustomFontText labelNine, CustomFontText labelTen, CustomFontText labelEleven,
      CustomFontText labelTwelve) {
    // Hands the component, the root view and the number of observed local fields to
    // ViewDataBinding before the views are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.headerText = headerText;
    this.primaryButton = primaryButton;
    this.emptyState = emptyState;
    this.contentFrame = contentFrame;
    this.rowOne = rowOne;
    this.rowTwo = rowTwo;
    this.rowThree = rowThree;
    this.rowFour = rowFour;
    this.rowFive = rowFive;
    this.rowSix = rowSix;
    this.rowSeven = rowSeven;
    this.recyclerList = recyclerList;
    this.dividerOne = dividerOne;
    this.dividerTwo = dividerTwo;
    this.dividerThree = dividerThree;
    this.dividerFour = dividerFour;
    this.dividerFive = dividerFive;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
    this.labelSix = labelSix;
    this.labelSeven = labelSeven;
    this.labelEight = labelEight;
    this.labelNine = labelNine;
    this.labelTen = labelTen;
    this.labelEleven = labelEleven;
    this.labelTwelve = labelTwelve;
  }

  /**
   * Each view field is set exactly once in the constructor. Nothing in this class reads them, so
   * text, visibility and list setup are left to whoever holds the binding.
   */
  public final CustomFontText headerText;

  public final CustomFontButton primaryButton;

  public final EmptyStateView emptyState;

  public final FrameLayout contentFrame;

  public final LinearLayout rowOne;

  public final LinearLayout rowTwo;

  public final LinearLayout rowThree;

  public final LinearLayout rowFour;

  public final LinearLayout rowFive;

  public final LinearLayout rowSix;

  public final LinearLayout rowSeven;

  /**
   * The RecyclerView is only referenced; this class sets no adapter or layout manager on it.
   */
  public final RecyclerView recyclerList;

  public final View dividerOne;

  public final View dividerTwo;

  public final View dividerThree;

  public final View dividerFour;

  public final View dividerFive;

  public final CustomFontText labelOne;

  public final CustomFontText labelTwo;

  public final CustomFontText labelThree;

  public final CustomFontText labelFour;

  public final CustomFontText labelFive;

  public final CustomFontText labelSix;

  public final CustomFontText labelSeven;

  public final CustomFontText labelEight;

  public final CustomFontText labelNine;

  public final CustomFontText labelTen;

  public final CustomFontText labelEleven;

  public final CustomFontText labelTwelve;

  /**
   * Passes a null component to the two-argument form.
   */
  public static HomeContentBindingBase inflate(LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  /**
   * Inflates homeContent with no parent and without attaching. The cast throws ClassCastException
   * if that layout's binding is not of this type.
   */
  public static HomeContentBindingBase inflate(LayoutInflater inflater, Object component) {
    return (HomeContentBindingBase) ViewDataBinding.inflateInternal(inflater, ResourceIdsB.homeContent, null, false, component);
  }
}
