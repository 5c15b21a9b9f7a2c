/*
 * Binds a layout made of a root linear layout, a frame and a button. The frame and button go to
 * the superclass constructor and the root is kept here. No variables are bound, so executeBindings
 * only clears the dirty state that invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import app.di.Id;

import com.belvavik.android.presentation.views.CustomFontButton;

public class ButtonBinding extends ButtonContainerBinding2 {
  /**
   * Maps a view id to its slot in the bindings array that mapBindings fills; slot 0 holds the
   * root.
   */
  public static final SparseIntArray viewIdFlags = new SparseIntArray();

  public long dirtyFlags = -1;

  public final LinearLayout rootLayout;

  static {
    viewIdFlags.put(Id.buttonFrame, 1);
    viewIdFlags.put(Id.actionButton, 2);
  }

  public ButtonBinding(DataBindingComponent bindingComponent, View root) {
    // Three slots are needed: the root at 0 and the two mapped views at 1 and 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIdFlags));
  }

  public ButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (CustomFontButton) bindings[2], (FrameLayout) bindings[1]);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1;
    }
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Reports every variable id as accepted but stores nothing, so no variable can change what is
    // shown.
    return true;
  }
}
