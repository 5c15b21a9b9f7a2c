/*
 * View-binding holder for a header layout. The root is a RelativeLayout that must contain a title
 * text view. inflate creates the layout and bind checks and wraps it, throwing if the title is
 * absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import app.di.Id;
import app.di.ResourceIdsB;

import viewbinding.RootBinding;
import viewbinding.ViewFinder;

public final class HeaderBinding implements RootBinding {
   public final RelativeLayout root;
   /**
    * The same object as root: bind passes the root view for both fields.
    */
   public final RelativeLayout container;
   public final AppCompatTextView titleText;

   public HeaderBinding(RelativeLayout root, RelativeLayout container, AppCompatTextView titleText) {
      this.root = root;
      this.container = container;
      this.titleText = titleText;
   }

   @Override
   public RelativeLayout getRoot() {
      return this.root;
   }

   public static HeaderBinding inflate(LayoutInflater inflater) {
      // With a null parent, the inflater has no parent to resolve the root's layout parameters
      // against, so the view comes back unattached.
      return inflate(inflater, (ViewGroup)null, false);
   }

   public static HeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Always inflates detached and then adds the view itself when asked. Passing attachToParent
      // as true with a null parent fails at addView.
      View root = inflater.inflate(ResourceIdsB.header, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   public static HeaderBinding bind(View rootView) {
      RelativeLayout container = (RelativeLayout)rootView;
      int id = Id.title_text;
      AppCompatTextView titleText = (AppCompatTextView)ViewFinder.findChildView(rootView, id);
      if (titleText == null) {
         // Puts the resource name of the missing view in the exception message.
         String missingId = rootView.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      } else {
         return new HeaderBinding(container, container, titleText);
      }
   }
}
