/*
 * Base binding for the settingsFragment layout. It stores the settings views that a subclass
 * constructor passes in, and holds the AccountViewModel read by the subclass's bindings and click
 * handling. It also inflates the layout through static methods. BalanceSettingsBinding implements
 * setViewModel by storing the view model here and scheduling a rebind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvavik.android.presentation.views.CustomActionBarView;
import com.belvavik.android.presentation.views.CustomFontText;
import com.belvavik.android.presentation.views.SettingsMenuButtonView;

import app.account.viewmodel.AccountViewModel;
import app.di.ResourceIdsB;

public abstract class SettingsFragmentBindingBase extends ViewDataBinding {
  /**
   * Stores every passed view as is. Argument order matters because many parameters share a type:
   * swapping two SettingsMenuButtonView arguments still compiles but binds the wrong view.
   */
  public SettingsFragmentBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      SettingsMenuButtonView settingsItemOne, RelativeLayout settingsRoot,
      SettingsMenuButtonView settingsItemTwo, CustomActionBarView actionBar,
      SettingsMenuButtonView settingsItemThree, ImageView avatarImage,
      SettingsMenuButtonView settingsItemFour, SettingsMenuButtonView settingsItemFive,
      AppCompatImageView arrowImage, SettingsMenuButtonView settingsItemSix,
      AppCompatTextView nameText, SettingsMenuButtonView settingsItemSeven,
      SettingsMenuButtonView settingsItemEight, SettingsMenuButtonView settingsItemNine,
      AppCompatTextView balanceLabelText, AppCompatTextView balanceValueText,
      SettingsMenuButtonView settingsItemTen, SettingsMenuButtonView settingsItemEleven,
      SettingsMenuButtonView settingsItemTwelve, SettingsMenuButtonView settingsItemThirteen,
      CustomFontText versionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.settingsItemOne = settingsItemOne;
    this.settingsRoot = settingsRoot;
    this.settingsItemTwo = settingsItemTwo;
    this.actionBar = actionBar;
    this.settingsItemThree = settingsItemThree;
    this.avatarImage = avatarImage;
    this.settingsItemFour = settingsItemFour;
    this.settingsItemFive = settingsItemFive;
    this.arrowImage = arrowImage;
    this.settingsItemSix = settingsItemSix;
    this.nameText = nameText;
    this.settingsItemSeven = settingsItemSeven;
    this.settingsItemEight = settingsItemEight;
    this.settingsItemNine = settingsItemNine;
    this.balanceLabelText = balanceLabelText;
    this.balanceValueText = balanceValueText;
    this.settingsItemTen = settingsItemTen;
    this.settingsItemEleven = settingsItemEleven;
    this.settingsItemTwelve = settingsItemTwelve;
    this.settingsItemThirteen = settingsItemThirteen;
    this.versionText = versionText;
  }

  /**
   * View fields are final and set once in the constructor.
   */
  public final SettingsMenuButtonView settingsItemOne;

  public final RelativeLayout settingsRoot;

  public final SettingsMenuButtonView settingsItemTwo;

  public final CustomActionBarView actionBar;

  public final SettingsMenuButtonView settingsItemThree;

  public final ImageView avatarImage;

  public final SettingsMenuButtonView settingsItemFour;

  public final SettingsMenuButtonView settingsItemFive;

  public final AppCompatImageView arrowImage;

  public final SettingsMenuButtonView settingsItemSix;

  public final AppCompatTextView nameText;

  public final SettingsMenuButtonView settingsItemSeven;

  public final SettingsMenuButtonView settingsItemEight;

  public final SettingsMenuButtonView settingsItemNine;

  public final AppCompatTextView balanceLabelText;

  public final AppCompatTextView balanceValueText;

  public final SettingsMenuButtonView settingsItemTen;

  public final SettingsMenuButtonView settingsItemEleven;

  public final SettingsMenuButtonView settingsItemTwelve;

  public final SettingsMenuButtonView settingsItemThirteen;

  public final CustomFontText versionText;

  /**
   * Public and not final. BalanceSettingsBinding's setViewModel assigns it, and that class's
   * executeBindings and click callback read it, each treating null as no data.
   */
  public AccountViewModel viewModel;

  /**
   * In BalanceSettingsBinding, the implementation also sets dirty bit 0x2 and requests a rebind.
   */
  public abstract void setViewModel(AccountViewModel viewModel);

  /**
   * Inflates with a null component.
   */
  public static SettingsFragmentBindingBase inflate(LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  /**
   * Inflates settingsFragment without a parent or attachment. The cast throws ClassCastException
   * if the layout's binding is of another type.
   */
  public static SettingsFragmentBindingBase inflate(LayoutInflater inflater, Object component) {
    return (SettingsFragmentBindingBase) ViewDataBinding.inflateInternal(inflater, ResourceIdsB.settingsFragment, null, false, component);
  }
}
