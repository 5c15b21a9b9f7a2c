/*
 * Connects a search layout to SearchListBinding. mapBindings fills a five-slot array in which slot
 * 0 is the LinearLayout root. Slots 1 to 4 are a frame, a title text, a search input and a
 * RecyclerView, all found by id. The views go to the superclass constructor in its parameter
 * order. This class adds only a dirty flag, which the constructor sets and executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import app.di.Id;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvavik.android.presentation.views.CustomFontText;

public class SearchPanelBinding extends SearchListBinding {
   public static final SparseIntArray sViewsWithIds;
   public long mDirtyFlags;

   static {
      SparseIntArray ids = new SparseIntArray();
      sViewsWithIds = ids;
      ids.put(Id.search_frame, 1);
      // title_text and recycler_view are ids shared with other layouts. mapBindings searches only
      // under this root, so they resolve to this panel's views.
      sViewsWithIds.put(Id.title_text, 2);
      sViewsWithIds.put(Id.search_input, 3);
      sViewsWithIds.put(Id.recycler_view, 4);
   }

   public SearchPanelBinding(DataBindingComponent bindingComponent, View root) {
      // The count 5 gives the root slot 0 plus the four mapped ids.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
   }

   public SearchPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The arguments are not in slot order: the search input in slot 3 comes before the frame in
      // slot 1, and the title in slot 2 comes last.
      super(bindingComponent, root, 0, (LinearLayout)bindings[0], (AppCompatEditText)bindings[3], (FrameLayout)bindings[1], (RecyclerView)bindings[4], (CustomFontText)bindings[2]);
      this.mDirtyFlags = -1L;
      // listLayout is a superclass field. Its tag is cleared once mapBindings no longer needs it.
      this.listLayout.setTag((Object)null);
      this.setRootTag(root);
      // Leaves the flag at 1 and schedules the first pass.
      this.invalidateAll();
   }

   public void invalidateAll() {
      synchronized(this) {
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
      // Returns true for every variable id and keeps nothing.
      return true;
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object data, int fieldId) {
      // No observable fields are tracked, so no field change ever triggers a rebind.
      return false;
   }

   @Override
   public void executeBindings() {
      synchronized(this) {
         // The only work in a pass is resetting the flag to 0 under the lock.
         this.mDirtyFlags = 0L;
      }
   }
}
