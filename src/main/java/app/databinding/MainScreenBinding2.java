/*
 * Abstract data binding for the main screen layout that holds twenty views as final fields. A
 * subclass such as ProfileBinding maps these views out of its bindings array and passes them to
 * the constructor in this parameter order. The static inflate methods create the layout through
 * the data binding framework without a parent. The result is therefore never attached and gets no
 * layout params from a container.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.di.ResourceIdsB;

import com.google.android.material.card.MaterialCardView;
import com.belvavik.android.presentation.views.BottomNavigation;
import com.belvavik.android.presentation.views.CustomFontText;
import com.belvavik.android.presentation.views.EmptyStateViewWithCallToAction;
import com.belvavik.android.presentation.views.tablayout.base.BaseTabLayout2;

public abstract class MainScreenBinding2 extends ViewDataBinding {
  public final BottomNavigation bottomNavigation;

  public final CardView cardView;

  public final MaterialCardView materialCard;

  public final EmptyStateViewWithCallToAction emptyState;

  public final ImageView imageView;

  public final AppCompatImageView avatarImage;

  public final AppCompatImageView iconImage;

  public final LinearLayout layoutA;

  public final LinearLayout layoutB;

  public final LinearLayout layoutC;

  public final LinearLayout layoutD;

  public final ConstraintLayout constraintRoot;

  public final RecyclerView recyclerView;

  public final BaseTabLayout2 tabLayout;

  public final CustomFontText labelOne;

  public final CustomFontText labelTwo;

  public final CustomFontText labelThree;

  public final CustomFontText labelFour;

  public final CustomFontText labelFive;

  public final CustomFontText labelSix;

  /**
   * Each parameter is stored as given with no check, so a null taken from a bindings array stays
   * null in its field.
   */
  public MainScreenBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigation bottomNavigation, CardView cardView, MaterialCardView materialCard,
      EmptyStateViewWithCallToAction emptyState, ImageView imageView,
      AppCompatImageView avatarImage, AppCompatImageView iconImage, LinearLayout layoutA,
      LinearLayout layoutB, LinearLayout layoutC, LinearLayout layoutD,
      ConstraintLayout constraintRoot, RecyclerView recyclerView, BaseTabLayout2 tabLayout,
      CustomFontText labelOne, CustomFontText labelTwo, CustomFontText labelThree,
      CustomFontText labelFour, CustomFontText labelFive, CustomFontText labelSix) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNavigation = bottomNavigation;
    this.cardView = cardView;
    this.materialCard = materialCard;
    this.emptyState = emptyState;
    this.imageView = imageView;
    this.avatarImage = avatarImage;
    this.iconImage = iconImage;
    this.layoutA = layoutA;
    this.layoutB = layoutB;
    this.layoutC = layoutC;
    this.layoutD = layoutD;
    this.constraintRoot = constraintRoot;
    this.recyclerView = recyclerView;
    this.tabLayout = tabLayout;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
    this.labelSix = labelSix;
  }

  public static MainScreenBinding2 inflate(LayoutInflater inflater) {
    // The result of this call is discarded; the overload below receives null as the component.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  public static MainScreenBinding2 inflate(LayoutInflater inflater, Object component) {
    // No parent is given and attachToRoot is false. The cast holds because the framework builds
    // the binding class for the main screen layout resource.
    return (MainScreenBinding2) ViewDataBinding.inflateInternal(inflater, ResourceIdsB.mainScreen, null, false, component);
  }
}
