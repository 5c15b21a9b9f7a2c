/*
 * Connects a badge layout to HeaderItemBinding. mapBindings fills a three-slot array, and slots 1
 * and 2 go to the superclass as its icon and label. The root is a RelativeLayout and stays in this
 * class. The layout has no variables and no observed fields, so all binding state is one dirty
 * flag: the constructor sets it and asks for a rebind, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.di.Id;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class BadgeBinding extends HeaderItemBinding {
   /**
    * Gives each of the two child ids a fixed slot in the bindings array. Slot 0 is the root, which
    * mapBindings finds by its layout tag rather than by id.
    */
   public static final SparseIntArray sViewsWithIds;
   public long mDirtyFlags;
   public final RelativeLayout mboundView0;

   static {
      SparseIntArray ids = new SparseIntArray();
      sViewsWithIds = ids;
      ids.put(Id.badge_icon, 1);
      sViewsWithIds.put(Id.badge_label, 2);
   }

   public BadgeBinding(DataBindingComponent bindingComponent, View root) {
      // The count 3 gives slots 0 to 2: the root plus the two mapped ids.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
   }

   public BadgeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0, (AppCompatImageView)bindings[1], (AppCompatTextView)bindings[2]);
      this.mDirtyFlags = -1L;
      this.mboundView0 = (RelativeLayout)bindings[0];
      // Clears the tag on the root after mapBindings has read it while locating views.
      this.mboundView0.setTag((Object)null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   public void invalidateAll() {
      synchronized(this) {
         // Any nonzero value counts as pending. This 1 replaces the constructor's -1 before the
         // first pass.
         this.mDirtyFlags = 1L;
      }

      this.requestRebind();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if (this.mDirtyFlags == 0L) {
            return false;
         }
      }

      return true;
   }

   @Override
   public boolean setVariable(int localFieldId, Object data) {
      return true;
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object data, int fieldId) {
      return false;
   }

   @Override
   public void executeBindings() {
      synchronized(this) {
         // No view depends on data, so a pass only resets the flag, under the same lock that
         // hasPendingBindings reads.
         this.mDirtyFlags = 0L;
      }
   }
}
