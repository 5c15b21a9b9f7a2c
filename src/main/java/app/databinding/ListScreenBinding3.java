/*
 * Binds an already inflated list screen: bind looks up twelve child views by id and keeps them,
 * together with the root, in final fields. Only bind is offered, so callers inflate the layout
 * themselves and pass its root. The root is stored twice, as root and as footerLayout, so both
 * fields always name the same LinearLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.di.Id;

import com.belvavik.android.presentation.views.CustomFontText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListScreenBinding3 implements ViewBinding {
  public final LinearLayout root;

  public final FrameLayout headerFrame;

  public final FrameLayout footerFrame;

  public final AppCompatImageView logoImage;

  public final LinearLayout bodyLayout;

  public final RecyclerView itemList;

  public final RelativeLayout emptyStateLayout;

  public final LinearLayout footerLayout;

  public final CustomFontText titleText;

  public final CustomFontText subtitleText;

  public final CustomFontText priceText;

  public final CustomFontText dateText;

  public final CustomFontText statusText;

  public final CustomFontText footnoteText;

  public ListScreenBinding3(LinearLayout root, FrameLayout headerFrame,
      FrameLayout footerFrame, AppCompatImageView logoImage,
      LinearLayout bodyLayout, RecyclerView itemList,
      RelativeLayout emptyStateLayout, LinearLayout footerLayout,
      CustomFontText titleText, CustomFontText subtitleText,
      CustomFontText priceText, CustomFontText dateText,
      CustomFontText statusText, CustomFontText footnoteText) {
    this.root = root;
    this.headerFrame = headerFrame;
    this.footerFrame = footerFrame;
    this.logoImage = logoImage;
    this.bodyLayout = bodyLayout;
    this.itemList = itemList;
    this.emptyStateLayout = emptyStateLayout;
    this.footerLayout = footerLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.dateText = dateText;
    this.statusText = statusText;
    this.footnoteText = footnoteText;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Lookups run in declaration order and stop at the first null; the labeled block's break skips
   * the constructor and falls through to the exception carrying the failing id.
   */
  public static ListScreenBinding3 bind(View rootView) {
    int id;
    missingId: {
      id = Id.list_header_frame;
      FrameLayout headerFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerFrame == null) {
        break missingId;
      }

      id = Id.list_footer_frame;
      FrameLayout footerFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerFrame == null) {
        break missingId;
      }

      id = Id.list_logo_image;
      AppCompatImageView logoImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = Id.list_body_layout;
      LinearLayout bodyLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = Id.list_items;
      RecyclerView itemList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = Id.list_empty_state_layout;
      RelativeLayout emptyStateLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyStateLayout == null) {
        break missingId;
      }

      // footerLayout is not looked up: it is the root cast to LinearLayout. The cast sits between
      // the lookups, so a root of another type throws ClassCastException after the first six
      // lookups succeed and before any text view is searched; id still holds the empty-state id
      // here, which cannot matter because the cast has no break.
      LinearLayout footerLayout = (LinearLayout) rootView;

      id = Id.list_title_text;
      CustomFontText titleText = (CustomFontText) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = Id.list_subtitle_text;
      CustomFontText subtitleText = (CustomFontText) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = Id.list_price_text;
      CustomFontText priceText = (CustomFontText) ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = Id.list_date_text;
      CustomFontText dateText = (CustomFontText) ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = Id.list_status_text;
      CustomFontText statusText = (CustomFontText) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = Id.list_footnote_text;
      CustomFontText footnoteText = (CustomFontText) ViewBindings.findChildViewById(rootView, id);
      if (footnoteText == null) {
        break missingId;
      }

      // footerLayout fills both the root and the footerLayout parameter, so getRoot() and the
      // footerLayout field return the same view.
      return new ListScreenBinding3(footerLayout, headerFrame, footerFrame, logoImage,
          bodyLayout, itemList, emptyStateLayout, footerLayout, titleText, subtitleText, priceText,
          dateText, statusText, footnoteText);
    }
    // Reached only through a break; id is the last id assigned, which is the lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
