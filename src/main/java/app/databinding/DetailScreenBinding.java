/*
 * Connects a large detail layout to MainScreenBinding. mapBindings fills a 60-slot array. Slots 2
 * to 59 are found by view id, and slots 0 and 1 are two RelativeLayouts that this class keeps for
 * itself. Slots 2 to 5 hold included layouts, which are wrapped in their own binding classes
 * before being passed up. Every other slot is passed up as a plain view. The only binding state is
 * a dirty flag: the constructor sets it and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.di.Id;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvavik.android.presentation.views.CustomFontButton;
import com.belvavik.android.presentation.views.CustomFontText;
import com.belvavik.android.presentation.views.EmptyStateView;

public class DetailScreenBinding extends MainScreenBinding {
   /**
    * The constructor reads views by these slot numbers. To change an entry here, you must also
    * move the matching bindings[n] in the super call. Slots 0 and 1 have no entry because they are
    * not located by id.
    */
   public static final SparseIntArray sViewsWithIds;
   public long mDirtyFlags;
   /**
    * Slot 0 is the root and mboundView1 is slot 1. mapBindings finds both by their binding tags,
    * and the constructor clears those tags afterwards.
    */
   public final RelativeLayout mboundView0;
   public final RelativeLayout mboundView1;

   static {
      SparseIntArray ids = new SparseIntArray();
      sViewsWithIds = ids;
      ids.put(Id.detail_include_2, 2);
      sViewsWithIds.put(Id.detail_include_3, 3);
      sViewsWithIds.put(Id.detail_include_4, 4);
      sViewsWithIds.put(Id.detail_include_5, 5);
      sViewsWithIds.put(Id.detail_layout_6, 6);
      sViewsWithIds.put(Id.detail_button_7, 7);
      sViewsWithIds.put(Id.detail_text_8, 8);
      sViewsWithIds.put(Id.detail_image_button_9, 9);
      sViewsWithIds.put(Id.detail_empty_state_10, 10);
      sViewsWithIds.put(Id.detail_layout_11, 11);
      sViewsWithIds.put(Id.detail_text_12, 12);
      sViewsWithIds.put(Id.detail_image_13, 13);
      sViewsWithIds.put(Id.detail_text_14, 14);
      sViewsWithIds.put(Id.detail_view_15, 15);
      sViewsWithIds.put(Id.detail_layout_16, 16);
      sViewsWithIds.put(Id.detail_text_17, 17);
      sViewsWithIds.put(Id.detail_view_18, 18);
      sViewsWithIds.put(Id.detail_layout_19, 19);
      sViewsWithIds.put(Id.detail_text_20, 20);
      sViewsWithIds.put(Id.detail_text_21, 21);
      sViewsWithIds.put(Id.detail_layout_22, 22);
      sViewsWithIds.put(Id.detail_layout_23, 23);
      sViewsWithIds.put(Id.detail_empty_state_24, 24);
      sViewsWithIds.put(Id.recycler_view, 25);
      sViewsWithIds.put(Id.detail_layout_26, 26);
      sViewsWithIds.put(Id.detail_text_27, 27);
      sViewsWithIds.put(Id.detail_layout_28, 28);
      sViewsWithIds.put(Id.detail_text_29, 29);
      sViewsWithIds.put(Id.detail_layout_30, 30);
      sViewsWithIds.put(Id.detail_layout_31, 31);
      sViewsWithIds.put(Id.detail_text_32, 32);
      sViewsWithIds.put(Id.detail_text_33, 33);
      sViewsWithIds.put(Id.detail_text_34, 34);
      sViewsWithIds.put(Id.detail_text_35, 35);
      sViewsWithIds.put(Id.detail_text_36, 36);
      sViewsWithIds.put(Id.detail_text_37, 37);
      sViewsWithIds.put(Id.detail_layout_38, 38);
      sViewsWithIds.put(Id.detail_layout_39, 39);
      sViewsWithIds.put(Id.detail_text_40, 40);
      sViewsWithIds.put(Id.detail_view_41, 41);
      sViewsWithIds.put(Id.detail_text_42, 42);
      sViewsWithIds.put(Id.detail_text_43, 43);
      sViewsWithIds.put(Id.detail_text_44, 44);
      sViewsWithIds.put(Id.detail_layout_45, 45);
      sViewsWithIds.put(Id.detail_text_46, 46);
      sViewsWithIds.put(Id.detail_text_47, 47);
      sViewsWithIds.put(Id.detail_layout_48, 48);
      sViewsWithIds.put(Id.detail_text_49, 49);
      sViewsWithIds.put(Id.detail_text_50, 50);
      sViewsWithIds.put(Id.detail_layout_51, 51);
      sViewsWithIds.put(Id.detail_text_52, 52);
      sViewsWithIds.put(Id.detail_text_53, 53);
      sViewsWithIds.put(Id.detail_layout_54, 54);
      sViewsWithIds.put(Id.detail_image_55, 55);
      sViewsWithIds.put(Id.detail_image_56, 56);
      sViewsWithIds.put(Id.detail_frame_57, 57);
      sViewsWithIds.put(Id.detail_frame_58, 58);
      sViewsWithIds.put(Id.detail_text_59, 59);
   }

   public DetailScreenBinding(DataBindingComponent bindingComponent, View root) {
      // The array holds 60 entries, indexed 0 to 59. That covers slot 59, the highest slot in the
      // table above.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 60, null, sViewsWithIds));
   }

   public DetailScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The arguments follow the superclass parameter order, not slot order. For example,
      // bindings[7] (the CustomFontButton) comes first and bindings[41] comes last. Slots 2 to 5
      // are include roots. Each one is wrapped by its binding class's bind method when mapBindings
      // found it, and is passed as null when the slot is empty, so the superclass can receive null
      // for any of those four. Slot 17 is cast to a plain TextView, while the text slots around it
      // are CustomFontText. Many neighbouring parameters share a type, so swapping two of them
      // compiles but binds the wrong views.
      super(bindingComponent, root, 0, (CustomFontButton)bindings[7], (ImageButton)bindings[9], (FrameLayout)bindings[58], (FrameLayout)bindings[57], (View)bindings[15], (View)bindings[18], (EmptyStateView)bindings[24], (ImageView)bindings[13], (ImageView)bindings[55], (ImageView)bindings[56], bindings[4] != null ? TwoTextRowBinding2.bind((View)bindings[4]) : null, bindings[3] != null ? LinearRootBinding.bind((View)bindings[3]) : null, bindings[5] != null ? TextLinearBinding.bind((View)bindings[5]) : null, bindings[2] != null ? SubtitleTextBinding.bind((View)bindings[2]) : null, (LinearLayout)bindings[26], (LinearLayout)bindings[28], (LinearLayout)bindings[45], (LinearLayout)bindings[16], (LinearLayout)bindings[19], (LinearLayout)bindings[54], (LinearLayout)bindings[51], (LinearLayout)bindings[31], (LinearLayout)bindings[39], (LinearLayout)bindings[48], (LinearLayout)bindings[11], (LinearLayout)bindings[30], (LinearLayout)bindings[38], (EmptyStateView)bindings[10], (RecyclerView)bindings[25], (LinearLayout)bindings[23], (RelativeLayout)bindings[6], (LinearLayout)bindings[22], (CustomFontText)bindings[46], (CustomFontText)bindings[34], (CustomFontText)bindings[35], (CustomFontText)bindings[44], (CustomFontText)bindings[12], (CustomFontText)bindings[37], (CustomFontText)bindings[53], (CustomFontText)bindings[50], (CustomFontText)bindings[49], (CustomFontText)bindings[27], (CustomFontText)bindings[29], (CustomFontText)bindings[47], (CustomFontText)bindings[20], (CustomFontText)bindings[33], (CustomFontText)bindings[42], (TextView)bindings[17], (CustomFontText)bindings[59], (CustomFontText)bindings[21], (CustomFontText)bindings[14], (CustomFontText)bindings[36], (CustomFontText)bindings[52], (CustomFontText)bindings[32], (CustomFontText)bindings[40], (CustomFontText)bindings[8], (CustomFontText)bindings[43], (View)bindings[41]);
      // -1 sets every bit. invalidateAll narrows it to 1 right after, and both values mean a pass
      // is pending.
      this.mDirtyFlags = -1L;
      this.mboundView0 = (RelativeLayout)bindings[0];
      // Clears the tag mapBindings used to locate the root.
      this.mboundView0.setTag((Object)null);
      this.mboundView1 = (RelativeLayout)bindings[1];
      // Clears the binding tag on the second RelativeLayout for the same reason.
      this.mboundView1.setTag((Object)null);
      this.setRootTag(root);
      // Marks the binding dirty and schedules the first executeBindings through requestRebind.
      this.invalidateAll();
   }

   public void invalidateAll() {
      synchronized(this) {
         // Written under the object's lock, because hasPendingBindings and executeBindings use the
         // same lock and may run on another call path.
         this.mDirtyFlags = 1L;
      }

      this.requestRebind();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         // Any nonzero flag reports pending. Only executeBindings resets it to 0.
         if (this.mDirtyFlags == 0L) {
            return false;
         }
      }

      return true;
   }

   @Override
   public boolean setVariable(int localFieldId, Object data) {
      // Returns true for any variable id and stores nothing, so setting a variable has no effect
      // on the views.
      return true;
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object data, int fieldId) {
      // Returns false because no observable field is registered. This matches the local field
      // count 0 given to the superclass.
      return false;
   }

   @Override
   public void executeBindings() {
      // There are no expressions to evaluate, so a pass only resets the flag to 0.
      synchronized(this) {
         this.mDirtyFlags = 0L;
      }
   }
}
