/*
 * Concrete binding for a list screen with an action bar, header texts, a RecyclerView and an empty
 * state view. The constructor maps the nine views of the layout into an array, passes eight of
 * them to the parent and keeps the root itself. A CampaignsViewModel can be set by variable id.
 * The dirty flags only track whether a rebind is pending, because executeBindings clears them
 * without updating any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belvavik.android.presentation.views.CustomActionBarView;
import com.belvavik.android.presentation.views.EmptyStateView;

import app.di.Id;
import app.ui.campaigns.CampaignsViewModel;

public class EmptyStateListBinding4 extends ActionBarListBinding2 {
  /**
   * Maps each view id to its slot in the bindings array; slot 0 is taken by the root here.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(Id.listActionBar, 1);
    sViewsWithIds.put(Id.listHeaderLayout, 2);
    sViewsWithIds.put(Id.listContainer, 3);
    sViewsWithIds.put(Id.listFirstText, 4);
    sViewsWithIds.put(Id.listSecondText, 5);
    sViewsWithIds.put(Id.listThirdText, 6);
    sViewsWithIds.put(Id.listRecyclerView, 7);
    sViewsWithIds.put(Id.listEmptyState, 8);
  }

  public long mDirtyFlags = -1L;

  public final RelativeLayout rootLayout5;

  public EmptyStateListBinding4(DataBindingComponent _bindingComponent, View _root) {
    this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 9, null, sViewsWithIds));
  }

  public EmptyStateListBinding4(DataBindingComponent _bindingComponent, View _root,
      Object[] _bindings) {
    // The parent's parameter order differs from slot order, so slot 6 (listThirdText) is passed
    // before slots 4 and 5.
    super(_bindingComponent, _root, 0, (CustomActionBarView) _bindings[1], (EmptyStateView) _bindings[8], (LinearLayout) _bindings[2], (RecyclerView) _bindings[7], (RelativeLayout) _bindings[3], (AppCompatTextView) _bindings[6], (AppCompatTextView) _bindings[4], (AppCompatTextView) _bindings[5]);
    this.rootLayout5 = (RelativeLayout) _bindings[0];
    this.rootLayout5.setTag(null);
    setRootTag(_root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Returns false for any other id, so the caller knows the variable does not belong to this
    // layout.
    if (35 == variableId) {
      setViewState((CampaignsViewModel) variable);
    }
    else  {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Overwrites the flags rather than ORing them, so hasPendingBindings stays true until the next
   * executeBindings resets them to zero.
   */
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  public void setViewState(CampaignsViewModel viewState) {
    this.mViewModel = viewState;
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
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0x0L;
    }
  }
}
