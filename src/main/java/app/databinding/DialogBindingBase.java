/*
 * Base binding for the activity_connection_error layout. It stores nine dialog views that a
 * subclass constructor passes in, and offers static inflate methods that build the binding from a
 * LayoutInflater.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.di.ResourceIdsB;

public abstract class DialogBindingBase extends ViewDataBinding {
  /**
   * The subclass resolves each view and passes it here. The references are final, so they stay
   * fixed for the binding's life.
   */
  public DialogBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton confirmButton, TextView titleText, TextView messageText, TextView cancelText,
      TextView hintText, AppCompatImageView closeIcon, ImageView leftIcon, ImageView rightIcon,
      ImageView bottomIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.titleText = titleText;
    this.messageText = messageText;
    this.cancelText = cancelText;
    this.hintText = hintText;
    this.closeIcon = closeIcon;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.bottomIcon = bottomIcon;
  }

  public final AppCompatButton confirmButton;

  public final TextView titleText;

  public final TextView messageText;

  public final TextView cancelText;

  public final TextView hintText;

  public final AppCompatImageView closeIcon;

  public final ImageView leftIcon;

  public final ImageView rightIcon;

  public final ImageView bottomIcon;

  /**
   * The one-argument form inflates with a null binding component.
   */
  public static DialogBindingBase inflate(LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  /**
   * Inflates the layout without a parent and without attaching it, then casts the result. The cast
   * throws ClassCastException if the layout's binding is not a DialogBindingBase.
   */
  public static DialogBindingBase inflate(LayoutInflater inflater, Object component) {
    return (DialogBindingBase) ViewDataBinding.inflateInternal(inflater, ResourceIdsB.activity_connection_error, null, false, component);
  }
}
