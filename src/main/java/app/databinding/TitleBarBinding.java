/*
 * View-binding holder for a title bar layout: a RelativeLayout root with a LinearLayoutCompat
 * toolbar and two text views. bind checks each child in order and throws a NullPointerException
 * naming the first one that is missing. The inflate overloads create the view, optionally add it
 * to a parent, and then call bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.di.Id;
import app.di.ResourceIdsB;

import viewbinding.RootBinding;
import viewbinding.ViewFinder;

public final class TitleBarBinding implements RootBinding {
   public final RelativeLayout root;
   public final LinearLayoutCompat toolbar;
   /**
    * The same object as root, because bind passes the root view for both.
    */
   public final RelativeLayout container;
   public final AppCompatTextView primaryText;
   public final AppCompatTextView secondaryText;

   public TitleBarBinding(RelativeLayout root, LinearLayoutCompat toolbar, RelativeLayout container, AppCompatTextView primaryText, AppCompatTextView secondaryText) {
      this.root = root;
      this.toolbar = toolbar;
      this.container = container;
      this.primaryText = primaryText;
      this.secondaryText = secondaryText;
   }

   @Override
   public RelativeLayout getRoot() {
      return this.root;
   }

   public static TitleBarBinding inflate(LayoutInflater inflater) {
      // Uses no parent and no attachment, so the returned root is unattached.
      return inflate(inflater, (ViewGroup)null, false);
   }

   public static TitleBarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflation never attaches; attachment is done separately with addView. That step needs a
      // non-null parent when attachToParent is true.
      View root = inflater.inflate(ResourceIdsB.title_bar, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   public static TitleBarBinding bind(View rootView) {
      // id tracks the current lookup so the exception at the end names the missing view. For
      // example, if the toolbar and primary text are present but the secondary text is absent, id
      // is title_bar_secondary_text when the checks fall through.
      int id = Id.title_bar_toolbar;
      LinearLayoutCompat toolbar = (LinearLayoutCompat)ViewFinder.findChildView(rootView, id);
      if (toolbar != null) {
         // The root itself serves as the container, so only the three child views can be missing.
         RelativeLayout container = (RelativeLayout)rootView;
         id = Id.title_bar_primary_text;
         AppCompatTextView primaryText = (AppCompatTextView)ViewFinder.findChildView(rootView, id);
         if (primaryText != null) {
            id = Id.title_bar_secondary_text;
            AppCompatTextView secondaryText = (AppCompatTextView)ViewFinder.findChildView(rootView, id);
            if (secondaryText != null) {
               // container is passed twice, filling both root and container with the root view.
               return new TitleBarBinding(container, toolbar, container, primaryText, secondaryText);
            }
         }
      }

      // Reached only when one of the three lookups returned null.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
