/*
 * View binding for a frame layout that holds a container and three lists. inflate builds the view
 * tree and hands it to bind. bind looks up the container and each list by id in turn and throws,
 * naming the first missing id, so a returned binding always has all four views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.di.Id;
import app.di.ResourceIdsB;

public final class ThreeListBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final LinearLayoutCompat container;

  public final RecyclerView firstList;

  public final RecyclerView secondList;

  public final RecyclerView thirdList;

  public ThreeListBinding(FrameLayout rootView,
      LinearLayoutCompat container, RecyclerView firstList,
      RecyclerView secondList, RecyclerView thirdList) {
    this.rootView = rootView;
    this.container = container;
    this.firstList = firstList;
    this.secondList = secondList;
    this.thirdList = thirdList;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ThreeListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but the view is not attached here; addView attaches it on
    // request and needs a non-null parent.
    View root = inflater.inflate(ResourceIdsB.threeList, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ThreeListBinding bind(View rootView) {
    // a failed lookup leaves the block with the id of the missing view
    int id;
    // The lookups run in order and stop at the first failure. For example, if the second list is
    // absent, id holds Id.secondList and the third list is never searched for.
    missingId: {
      id = Id.listContainer;
      LinearLayoutCompat container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = Id.firstList;
      RecyclerView firstList = ViewBindings.findChildViewById(rootView, id);
      if (firstList == null) {
        break missingId;
      }

      id = Id.secondList;
      RecyclerView secondList = ViewBindings.findChildViewById(rootView, id);
      if (secondList == null) {
        break missingId;
      }

      id = Id.thirdList;
      RecyclerView thirdList = ViewBindings.findChildViewById(rootView, id);
      if (thirdList == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ThreeListBinding((FrameLayout) rootView, container, firstList, secondList,
          thirdList);
    }
    // If the id has no resource name, getResourceName throws Resources.NotFoundException, which
    // replaces the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
