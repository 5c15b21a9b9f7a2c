/*
 * Base binding for the itemCard layout. It keeps eleven card views (a button, texts, images, a
 * layout and three dividers) as final fields set by a subclass constructor, and inflates the
 * layout through static methods.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.di.ResourceIdsB;

public abstract class ItemCardBindingBase extends ViewDataBinding {
  /**
   * Stores each passed view as is; a subclass must pass them in this parameter order.
   */
  public ItemCardBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton, AppCompatTextView titleText, ImageView iconImage,
      AppCompatImageView badgeImage, LinearLayout cardLayout, View dividerTop, View dividerMiddle,
      View dividerBottom, AppCompatTextView subtitleOne, AppCompatTextView subtitleTwo,
      AppCompatTextView subtitleThree) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.badgeImage = badgeImage;
    this.cardLayout = cardLayout;
    this.dividerTop = dividerTop;
    this.dividerMiddle = dividerMiddle;
    this.dividerBottom = dividerBottom;
    this.subtitleOne = subtitleOne;
    this.subtitleTwo = subtitleTwo;
    this.subtitleThree = subtitleThree;
  }

  /**
   * Final, so each reference is fixed once the constructor has run.
   */
  public final Button actionButton;

  public final AppCompatTextView titleText;

  public final ImageView iconImage;

  public final AppCompatImageView badgeImage;

  public final LinearLayout cardLayout;

  public final View dividerTop;

  public final View dividerMiddle;

  public final View dividerBottom;

  public final AppCompatTextView subtitleOne;

  public final AppCompatTextView subtitleTwo;

  public final AppCompatTextView subtitleThree;

  /**
   * Delegates with a null binding component.
   */
  public static ItemCardBindingBase inflate(LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  /**
   * Inflates without a parent or attachment, then casts. A layout bound to another class throws
   * ClassCastException here.
   */
  public static ItemCardBindingBase inflate(LayoutInflater inflater, Object component) {
    return (ItemCardBindingBase) ViewDataBinding.inflateInternal(inflater, ResourceIdsB.itemCard, null, false, component);
  }
}
