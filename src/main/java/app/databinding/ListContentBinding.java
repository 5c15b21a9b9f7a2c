/*
 * Abstract data-binding base for a list content layout that exposes fifteen views. These are a
 * LinearLayout root, a submit button, a frame, an icon, two RecyclerViews and nine CustomFontText
 * views. A subclass constructor passes the mapped views in this parameter order. The static
 * inflate methods inflate the layout and cast its binding to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.di.ResourceIdsB;

import bindingbase.BindingSetup;
import androidx.databinding.ViewDataBinding;

import com.belvavik.android.presentation.views.CustomFontText;

public abstract class ListContentBinding extends ViewDataBinding {
   public final LinearLayout rootLayout;
   public final AppCompatButton submitButton;
   public final FrameLayout contentFrame;
   public final AppCompatImageView iconView;
   public final RecyclerView primaryList;
   public final RecyclerView secondaryList;
   public final CustomFontText titleText;
   public final CustomFontText subtitleText;
   public final CustomFontText descriptionText;
   public final CustomFontText priceText;
   public final CustomFontText dateText;
   public final CustomFontText timeText;
   public final CustomFontText statusText;
   public final CustomFontText noteText;
   public final CustomFontText footerText;

   /**
    * Each argument is stored as given, with no null check, so a field is null whenever the
    * subclass passed null. The nine text parameters share one type, and so do the two
    * RecyclerViews. Swapping two of them in a subclass still compiles but binds the wrong views,
    * such as priceText showing the date view.
    */
   public ListContentBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout rootLayout, AppCompatButton submitButton, FrameLayout contentFrame, AppCompatImageView iconView, RecyclerView primaryList, RecyclerView secondaryList, CustomFontText titleText, CustomFontText subtitleText, CustomFontText descriptionText, CustomFontText priceText, CustomFontText dateText, CustomFontText timeText, CustomFontText statusText, CustomFontText noteText, CustomFontText footerText) {
      super(_bindingComponent, _root, _localFieldCount);
      this.rootLayout = rootLayout;
      this.submitButton = submitButton;
      this.contentFrame = contentFrame;
      this.iconView = iconView;
      this.primaryList = primaryList;
      this.secondaryList = secondaryList;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.descriptionText = descriptionText;
      this.priceText = priceText;
      this.dateText = dateText;
      this.timeText = timeText;
      this.statusText = statusText;
      this.noteText = noteText;
      this.footerText = footerText;
   }

   public static ListContentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      BindingSetup.getDefaultComponent();
      // Passes a null binding component to the overload below.
      return inflate(inflater, root, attachToRoot, null);
   }

   public static ListContentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
      // attachToRoot goes to the library, which uses it when inflating into root. Passing true
      // therefore needs a non-null root.
      return (ListContentBinding)ViewDataBinding.inflateInternal(inflater, ResourceIdsB.list_content, root, attachToRoot, component);
   }
}
