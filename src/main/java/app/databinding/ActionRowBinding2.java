/*
 * Binds a row layout of twelve views into the fields of the ItemCardBindingBase base. The
 * constructor walks the root once through mapBindings, using VIEW_INDICES to put each id-bearing
 * view in a fixed slot, and then casts those slots into the base fields. No variables or
 * observable fields are bound, so mDirtyFlags is the only state, and the instance lock guards it:
 * invalidateAll() sets it to 1 and requests a rebind, executeBindings() clears it, and
 * hasPendingBindings() reports whether it is non-zero.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import app.di.Id;

import androidx.databinding.DataBindingComponent;

public class ActionRowBinding2 extends ItemCardBindingBase {
  /**
   * Maps a view id to its slot in the bindings array. Slot 0 is kept for the root, so the ids take
   * slots 1 through 11.
   */
  public static final android.util.SparseIntArray VIEW_INDICES = new android.util.SparseIntArray();
  public long mDirtyFlags = -1L;

  public final LinearLayout rootLayout;

  static {
    VIEW_INDICES.put(Id.row_title_text, 1);
    VIEW_INDICES.put(Id.row_icon, 2);
    VIEW_INDICES.put(Id.row_top_divider, 3);
    VIEW_INDICES.put(Id.row_content_layout, 4);
    VIEW_INDICES.put(Id.primary_text, 5);
    VIEW_INDICES.put(Id.title_text, 6);
    VIEW_INDICES.put(Id.row_middle_divider, 7);
    VIEW_INDICES.put(Id.row_value_text, 8);
    VIEW_INDICES.put(Id.row_bottom_divider, 9);
    VIEW_INDICES.put(Id.row_action_button, 10);
    VIEW_INDICES.put(Id.row_arrow_image, 11);
  }

  public ActionRowBinding2(DataBindingComponent bindingComponent, View root) {
    // The count 12 is the root plus the eleven ids in VIEW_INDICES, so adding an id means raising
    // this count.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, VIEW_INDICES));
  }
  public ActionRowBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed in the base constructor's parameter order, not in slot order; for example,
    // slot 10 (row_action_button) goes first as the Button. The 0 is the count of observed local
    // fields, which fits onFieldChange() always returning false.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[10]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (android.widget.ImageView) bindings[11]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (android.widget.LinearLayout) bindings[4]
        , (android.view.View) bindings[3]
        , (android.view.View) bindings[9]
        , (android.view.View) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Stores this binding on the root view so the library can find it from that view.
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }
  /**
   * Overwrites the flags with 1 under the lock before calling super.requestRebind().
   */
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    super.requestRebind();
  }
  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0x0L;
    }
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

}
