/*
 * View-binding holder for a row layout with three icons and four text views under a LinearLayout
 * root. bind looks up each child in a fixed order and stops at the first one that is missing,
 * reporting its resource name in a NullPointerException. inflate only creates the view and
 * delegates to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import app.di.Id;
import app.di.ResourceIdsB;

import com.belvavik.android.presentation.views.CustomFontText;

import viewbinding.RootBinding;
import viewbinding.ViewFinder;

public final class RowItemBinding implements RootBinding {
   /**
    * root and contentLayout end up as the same view, because bind casts rootView into both.
    */
   public final LinearLayout root;
   public final AppCompatImageView firstIcon;
   public final AppCompatImageView secondIcon;
   public final AppCompatImageView thirdIcon;
   public final LinearLayout contentLayout;
   public final CustomFontText titleText;
   public final CustomFontText subtitleText;
   public final CustomFontText valueText;
   public final CustomFontText statusText;

   public RowItemBinding(LinearLayout root, AppCompatImageView firstIcon, AppCompatImageView secondIcon, AppCompatImageView thirdIcon, LinearLayout contentLayout, CustomFontText titleText, CustomFontText subtitleText, CustomFontText valueText, CustomFontText statusText) {
      this.root = root;
      this.firstIcon = firstIcon;
      this.secondIcon = secondIcon;
      this.thirdIcon = thirdIcon;
      this.contentLayout = contentLayout;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.valueText = valueText;
      this.statusText = statusText;
   }

   @Override
   public LinearLayout getRoot() {
      return this.root;
   }

   public static RowItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflated detached and then added by hand, so attachToParent set to true requires a
      // non-null parent.
      View root = inflater.inflate(ResourceIdsB.row_item, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   public static RowItemBinding bind(View rootView) {
      // id always holds the id most recently looked up, so when a lookup returns null the
      // exception below names exactly that view. For example, if all three icons are found but
      // row_title_text is missing, the checks fall through with id equal to row_title_text.
      int id = Id.row_first_icon;
      AppCompatImageView firstIcon = (AppCompatImageView)ViewFinder.findChildView(rootView, id);
      if (firstIcon != null) {
         id = Id.row_second_icon;
         AppCompatImageView secondIcon = (AppCompatImageView)ViewFinder.findChildView(rootView, id);
         if (secondIcon != null) {
            id = Id.row_third_icon;
            AppCompatImageView thirdIcon = (AppCompatImageView)ViewFinder.findChildView(rootView, id);
            if (thirdIcon != null) {
               // This is not a child lookup: the root doubles as the content layout, so this step
               // cannot fail the way the others can.
               LinearLayout contentLayout = (LinearLayout)rootView;
               id = Id.row_title_text;
               CustomFontText titleText = (CustomFontText)ViewFinder.findChildView(rootView, id);
               if (titleText != null) {
                  id = Id.row_subtitle_text;
                  CustomFontText subtitleText = (CustomFontText)ViewFinder.findChildView(rootView, id);
                  if (subtitleText != null) {
                     id = Id.row_value_text;
                     CustomFontText valueText = (CustomFontText)ViewFinder.findChildView(rootView, id);
                     if (valueText != null) {
                        id = Id.row_status_text;
                        CustomFontText statusText = (CustomFontText)ViewFinder.findChildView(rootView, id);
                        if (statusText != null) {
                           // Reached only when all seven child lookups returned a view.
                           return new RowItemBinding((LinearLayout)rootView, firstIcon, secondIcon, thirdIcon, contentLayout, titleText, subtitleText, valueText, statusText);
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached only after a failed lookup, with id still set to the view that was not found.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
