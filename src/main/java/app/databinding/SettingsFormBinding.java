/*
 * Connects a settings form to FormBinding. The root is a ConstraintLayout in slot 0. Fourteen
 * child ids map to slots 1 to 14, and mapBindings fills a 15-slot array. The constructor hands
 * every slot to the superclass in that class's parameter order. Binding work is limited to a dirty
 * flag that is set at construction and cleared by each executeBindings pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.di.Id;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.belvavik.android.presentation.views.CustomIconButton;
import com.belvavik.android.presentation.views.BelvavikButton;
import com.belvavik.android.presentation.views.MCheckBox;

public class SettingsFormBinding extends FormBinding {
   public static final SparseIntArray sViewsWithIds;
   public long mDirtyFlags;

   static {
      SparseIntArray ids = new SparseIntArray();
      sViewsWithIds = ids;
      // These entries fix the slot numbers the constructor reads. Adding a view needs a new slot
      // here, a larger count in mapBindings and a new argument in the super call.
      ids.put(Id.form_divider, 1);
      sViewsWithIds.put(Id.form_first_image, 2);
      sViewsWithIds.put(Id.form_second_image, 3);
      sViewsWithIds.put(Id.form_fields_layout, 4);
      sViewsWithIds.put(Id.form_first_input_layout, 5);
      sViewsWithIds.put(Id.form_first_input, 6);
      sViewsWithIds.put(Id.form_row_layout, 7);
      sViewsWithIds.put(Id.form_second_input_layout, 8);
      sViewsWithIds.put(Id.form_second_input, 9);
      sViewsWithIds.put(Id.form_icon_button, 10);
      sViewsWithIds.put(Id.form_check_box, 11);
      sViewsWithIds.put(Id.form_button, 12);
      sViewsWithIds.put(Id.form_label, 13);
      sViewsWithIds.put(Id.form_second_label, 14);
   }

   public SettingsFormBinding(DataBindingComponent bindingComponent, View root) {
      // 15 is the root slot 0 plus the fourteen mapped ids.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
   }

   public SettingsFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The argument order follows the superclass, not the slots: the label in slot 13 comes first
      // and the second label in slot 14 comes last. The two edit texts are passed
      // second-before-first (slot 9, then slot 6), and so are the two input layouts (slot 8, then
      // slot 5). Because these neighbours share a type, swapping them compiles but binds the wrong
      // fields.
      super(bindingComponent, root, 0, (AppCompatTextView)bindings[13], (BelvavikButton)bindings[12], (MCheckBox)bindings[11], (View)bindings[1], (ImageView)bindings[2], (ImageView)bindings[3], (CustomIconButton)bindings[10], (LinearLayout)bindings[4], (RelativeLayout)bindings[7], (ConstraintLayout)bindings[0], (TextInputEditText)bindings[9], (TextInputEditText)bindings[6], (TextInputLayout)bindings[8], (TextInputLayout)bindings[5], (AppCompatTextView)bindings[14]);
      this.mDirtyFlags = -1L;
      // formLayout is a superclass field. Its tag is cleared after mapping, as on the roots of the
      // other bindings.
      this.formLayout.setTag((Object)null);
      this.setRootTag(root);
      // Replaces the -1 with 1 and requests the first binding pass.
      this.invalidateAll();
   }

   public void invalidateAll() {
      synchronized(this) {
         // Set under the lock. requestRebind runs after the lock is released and schedules
         // executeBindings.
         this.mDirtyFlags = 1L;
      }

      this.requestRebind();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         // Only the reset in executeBindings turns this to false. Every state before that reports
         // pending.
         if (this.mDirtyFlags == 0L) {
            return false;
         }
      }

      return true;
   }

   @Override
   public boolean setVariable(int localFieldId, Object data) {
      // Accepts any variable id without storing it, so no variable reaches the views.
      return true;
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object data, int fieldId) {
      // Returns false for every field because nothing is observed; the local field count given to
      // the superclass is 0.
      return false;
   }

   @Override
   public void executeBindings() {
      synchronized(this) {
         // With no expressions to evaluate, a pass only clears the flag.
         this.mDirtyFlags = 0L;
      }
   }
}
