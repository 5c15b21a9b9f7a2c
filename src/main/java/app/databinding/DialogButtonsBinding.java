/*
 * Base binding for a dialog layout. It holds final references to an icon, a message text and
 * confirm and cancel buttons, which a concrete subclass passes to the constructor. Its static
 * methods inflate that layout and cast the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvavik.android.presentation.views.BelvavikButton;

import app.di.ResourceIdsB;

public abstract class DialogButtonsBinding extends ViewDataBinding {
  public final AppCompatImageView iconImage;

  public final BelvavikButton confirmButton;

  public final BelvavikButton cancelButton;

  public final AppCompatTextView messageText;

  public DialogButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView iconImage, BelvavikButton confirmButton, BelvavikButton cancelButton,
      AppCompatTextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
    this.messageText = messageText;
  }

  /**
   * Inflates with a null binding component; the value from getDefaultComponent is not passed on.
   */
  public static DialogButtonsBinding inflate(LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflateWith(inflater, null);
  }

  public static DialogButtonsBinding inflateWith(LayoutInflater inflater,
      Object bindingComponent) {
    // With no parent and attachToParent false, the caller must add the returned root view to a
    // container itself.
    return (DialogButtonsBinding)ViewDataBinding.inflateInternal(inflater, ResourceIdsB.dialogButtonsLayout, null, false, bindingComponent);
  }
}
