/*
 * Binds a detail screen of twenty-nine id-bearing views into the fields of HomeContentBindingBase:
 * a header, an action button, six rows of labels, dividers, a RecyclerView, an empty-state view
 * and a footer. The constructor runs mapBindings once with VIEW_INDICES to put each view in a
 * fixed slot, then casts the slots in the base constructor's parameter order. No variables or
 * observable fields are bound; the only state is mDirtyFlags, which invalidateAll() sets to 1 in
 * the constructor, executeBindings() clears, and hasPendingBindings() reads, all under the
 * instance lock.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.di.Id;

import androidx.databinding.DataBindingComponent;

public class ScreenDetailBinding extends HomeContentBindingBase {
  /**
   * Slot numbers in the static block run from 1 to 29 because slot 0 is the root. A new id needs
   * the next free number and a larger count in the constructor.
   */
  public static final android.util.SparseIntArray VIEW_INDICES = new android.util.SparseIntArray();
  /**
   * Starts at -1, so every bit is set. The constructor then sets it to 1, so hasPendingBindings() reports pending
   * work either way until executeBindings() clears it.
   */
  public long mDirtyFlags = -1L;

  public final ConstraintLayout rootLayout;

  static {
    VIEW_INDICES.put(Id.action_button, 1);
    VIEW_INDICES.put(Id.header_text, 2);
    VIEW_INDICES.put(Id.first_row_layout, 3);
    VIEW_INDICES.put(Id.first_row_label, 4);
    VIEW_INDICES.put(Id.first_row_value, 5);
    VIEW_INDICES.put(Id.second_row_layout, 6);
    VIEW_INDICES.put(Id.second_row_label, 7);
    VIEW_INDICES.put(Id.second_row_value, 8);
    VIEW_INDICES.put(Id.detail_divider, 9);
    VIEW_INDICES.put(Id.detail_list, 10);
    VIEW_INDICES.put(Id.empty_state, 11);
    VIEW_INDICES.put(Id.summary_layout, 12);
    VIEW_INDICES.put(Id.summary_content_layout, 13);
    VIEW_INDICES.put(Id.summary_divider, 14);
    VIEW_INDICES.put(Id.third_row_layout, 15);
    VIEW_INDICES.put(Id.third_row_label, 16);
    VIEW_INDICES.put(Id.third_row_value, 17);
    VIEW_INDICES.put(Id.third_row_divider, 18);
    VIEW_INDICES.put(Id.fourth_row_layout, 19);
    VIEW_INDICES.put(Id.fourth_row_label, 20);
    VIEW_INDICES.put(Id.fourth_row_value, 21);
    VIEW_INDICES.put(Id.fifth_row_layout, 22);
    VIEW_INDICES.put(Id.fifth_row_divider, 23);
    VIEW_INDICES.put(Id.fifth_row_label, 24);
    VIEW_INDICES.put(Id.sixth_row_divider, 25);
    VIEW_INDICES.put(Id.sixth_row_label, 26);
    VIEW_INDICES.put(Id.sixth_row_value, 27);
    VIEW_INDICES.put(Id.footer_container, 28);
    VIEW_INDICES.put(Id.footer_text, 29);
  }

  public ScreenDetailBinding(DataBindingComponent bindingComponent, View root) {
    // The count 30 is the root plus the twenty-nine ids in VIEW_INDICES.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 30, null, VIEW_INDICES));
  }
  public ScreenDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each slot is cast to the type the layout must give that view; for example, slot 10
    // (detail_list) must be a RecyclerView and slot 28 (footer_container) a FrameLayout. The order
    // follows the base constructor, so slot 29 (footer_text) comes right after the dividers, not
    // last.
    super(bindingComponent, root, 0
        , (com.belvavik.android.presentation.views.CustomFontText) bindings[2]
        , (com.belvavik.android.presentation.views.CustomFontButton) bindings[1]
        , (com.belvavik.android.presentation.views.EmptyStateView) bindings[11]
        , (android.widget.FrameLayout) bindings[28]
        , (android.widget.LinearLayout) bindings[19]
        , (android.widget.LinearLayout) bindings[15]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[22]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.LinearLayout) bindings[13]
        , (androidx.recyclerview.widget.RecyclerView) bindings[10]
        , (android.view.View) bindings[18]
        , (android.view.View) bindings[25]
        , (android.view.View) bindings[14]
        , (android.view.View) bindings[23]
        , (android.view.View) bindings[9]
        , (com.belvavik.android.presentation.views.CustomFontText) bindings[29]
        , (com.belvavik.android.presentation.views.CustomFontText) bindings[20]
        , (com.belvavik.android.presentation.views.CustomFontText) bindings[21]
        , (com.belvavik.android.presentation.views.CustomFontText) bindings[17]
        , (com.belvavik.android.presentation.views.CustomFontText) bindings[4]
        , (com.belvavik.android.presentation.views.CustomFontText) bindings[26]
        , (com.belvavik.android.presentation.views.CustomFontText) bindings[27]
        , (com.belvavik.android.presentation.views.CustomFontText) bindings[7]
        , (com.belvavik.android.presentation.views.CustomFontText) bindings[16]
        , (com.belvavik.android.presentation.views.CustomFontText) bindings[24]
        , (com.belvavik.android.presentation.views.CustomFontText) bindings[8]
        , (com.belvavik.android.presentation.views.CustomFontText) bindings[5]
        );
    // Slot 0 is the root view itself, so the layout root must be a ConstraintLayout.
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Stores this binding on the root view so the library can find it from that view.
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }
  /**
   * The constructor calls this at its end, so a new binding reports pending work before any rebind
   * pass runs.
   */
  public void invalidateAll() {
    synchronized(this) {
        // Written under the instance lock, the same lock that executeBindings() and hasPendingBindings() use.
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
  /**
   * Returns true for every variable id and stores nothing.
   */
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    return true;
  }

  /**
   * Returns false for every change, so no observed field can mark this binding dirty.
   */
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

}
