/*
 * Declares the abstract data-binding base for a layout with a root ConstraintLayout, an image, a
 * list container, a recycler and two text views. RecyclerHeaderBinding subclasses it and supplies
 * each view to the constructor. The constructor forwards the component, root and observed-field
 * count to ViewDataBinding before storing the views. The static inflate methods build the binding
 * from ResourceIdsB.recyclerList.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.di.ResourceIdsB;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class RecyclerListBinding2 extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final AppCompatImageView imageView;

  public final LinearLayout listContainer;

  public final RecyclerView recyclerView;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  public RecyclerListBinding2(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final ConstraintLayout rootLayout,
      final AppCompatImageView imageView, final LinearLayout listContainer,
      final RecyclerView recyclerView, final AppCompatTextView titleText,
      final AppCompatTextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    this.listContainer = listContainer;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /**
   * Delegates to the two-argument overload with a null binding component.
   */
  public static RecyclerListBinding2 inflate(final LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  public static RecyclerListBinding2 inflate(final LayoutInflater inflater,
      final Object component) {
    // There is no parent and no attach step, so the caller must place the root in a hierarchy and
    // no parent layout params are applied.
    return (RecyclerListBinding2) ViewDataBinding.inflateInternal(inflater, ResourceIdsB.recyclerList, null, false, component);
  }
}
