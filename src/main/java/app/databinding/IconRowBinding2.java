/*
 * Abstract data-binding base that holds an icon, a RelativeLayout container and a label. It only
 * stores the views given to its constructor and has no inflate method of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.databinding.ViewDataBinding;

public abstract class IconRowBinding2 extends ViewDataBinding {
   public final AppCompatImageView icon;
   public final RelativeLayout container;
   public final AppCompatTextView label;

   public IconRowBinding2(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView icon, RelativeLayout container, AppCompatTextView label) {
      super(_bindingComponent, _root, _localFieldCount);
      this.icon = icon;
      this.container = container;
      this.label = label;
   }
}
