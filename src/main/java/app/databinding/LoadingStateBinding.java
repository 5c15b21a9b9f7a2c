/*
 * View binding for the handleAuthentication layout. inflate builds the view tree, and bind looks
 * up thirty-one child views by id in a fixed order. The constructor stores them, with the
 * RelativeLayout root, as final public fields. Any absent id stops binding with a
 * NullPointerException naming that id, so a returned instance holds no null view. Field names and
 * id names mostly differ, so the id used in bind is the only thing tying each field to the layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.di.Id;
import app.di.ResourceIdsB;

public final class LoadingStateBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts the root view to RelativeLayout,
   * so the layout root must be of that type.
   */
  public final RelativeLayout rootView;

  public final Button retryButton;

  public final LinearLayout contentLayout;

  public final ProgressBar progressBar;

  /**
   * This and every text field below are AppCompatTextView. bind casts each found view to that
   * class, so a view of an unrelated class under the id fails with ClassCastException rather than
   * the missing-view exception.
   */
  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  public final AppCompatTextView descriptionText;

  public final AppCompatTextView errorText;

  public final AppCompatTextView emailText;

  public final AppCompatTextView phoneText;

  public final AppCompatTextView hintText;

  public final AppCompatTextView buttonLabel;

  public final AppCompatTextView counterText;

  public final AppCompatTextView dateText;

  public final AppCompatTextView timeText;

  public final AppCompatTextView priceText;

  public final AppCompatTextView totalText;

  public final AppCompatTextView statusText;

  public final AppCompatTextView noticeText;

  public final AppCompatTextView footerText;

  public final AppCompatTextView linkText;

  public final AppCompatTextView helpText;

  public final AppCompatTextView nameText;

  public final AppCompatTextView addressText;

  public final AppCompatTextView cityText;

  public final AppCompatTextView countryText;

  public final AppCompatTextView zipText;

  public final AppCompatTextView stateText;

  public final AppCompatTextView phoneLabelText;

  public final AppCompatTextView emailLabelText;

  public final AppCompatTextView websiteText;

  public final AppCompatTextView copyrightText;

  /**
   * Stores the views in the exact order bind passes them. The constructor itself checks nothing,
   * so a direct caller must supply every view.
   */
  public LoadingStateBinding(RelativeLayout rootView,
      Button retryButton,
      LinearLayout contentLayout,
      ProgressBar progressBar,
      AppCompatTextView titleText,
      AppCompatTextView subtitleText,
      AppCompatTextView descriptionText,
      AppCompatTextView errorText,
      AppCompatTextView emailText,
      AppCompatTextView phoneText,
      AppCompatTextView hintText,
      AppCompatTextView buttonLabel,
      AppCompatTextView counterText,
      AppCompatTextView dateText,
      AppCompatTextView timeText,
      AppCompatTextView priceText,
      AppCompatTextView totalText,
      AppCompatTextView statusText,
      AppCompatTextView noticeText,
      AppCompatTextView footerText,
      AppCompatTextView linkText,
      AppCompatTextView helpText,
      AppCompatTextView nameText,
      AppCompatTextView addressText,
      AppCompatTextView cityText,
      AppCompatTextView countryText,
      AppCompatTextView zipText,
      AppCompatTextView stateText,
      AppCompatTextView phoneLabelText,
      AppCompatTextView emailLabelText,
      AppCompatTextView websiteText,
      AppCompatTextView copyrightText) {
    this.rootView = rootView;
    this.retryButton = retryButton;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.descriptionText = descriptionText;
    this.errorText = errorText;
    this.emailText = emailText;
    this.phoneText = phoneText;
    this.hintText = hintText;
    this.buttonLabel = buttonLabel;
    this.counterText = counterText;
    this.dateText = dateText;
    this.timeText = timeText;
    this.priceText = priceText;
    this.totalText = totalText;
    this.statusText = statusText;
    this.noticeText = noticeText;
    this.footerText = footerText;
    this.linkText = linkText;
    this.helpText = helpText;
    this.nameText = nameText;
    this.addressText = addressText;
    this.cityText = cityText;
    this.countryText = countryText;
    this.zipText = zipText;
    this.stateText = stateText;
    this.phoneLabelText = phoneLabelText;
    this.emailLabelText = emailLabelText;
    this.websiteText = websiteText;
    this.copyrightText = copyrightText;
  }

  @Override
  public RelativeLayout getRoot() {
    // Returns the same object inflate produced and bind cast.
    return rootView;
  }

  public static LoadingStateBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so parent can supply layout params, then added separately.
    // A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(ResourceIdsB.handleAuthentication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step sets id before its lookup. On a null result, the break leaves id naming the view
   * that is missing, and all later lookups are skipped.
   */
  public static LoadingStateBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Checked first: if retry is absent, the error names it even when other views are missing
      // too.
      id = Id.retry;
      Button retryButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      // findChildViewById searches the root's descendants, so the root itself is never matched for
      // any of these ids.
      id = Id.billboardContainer;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The view under Id.appCompatButton becomes progressBar, and it must be a ProgressBar
      // instance for the cast to pass.
      id = Id.appCompatButton;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // authText, authText2 and authText3 feed titleText, priceText and errorText, which are not
      // in numeric order.
      id = Id.authText;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = Id.authLoginLabel;
      AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = Id.authPasswordLabel;
      AppCompatTextView descriptionText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = Id.authText3;
      AppCompatTextView errorText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      // The lookups are independent, and order only decides which id is reported. For example,
      // with both emailRegistrationInputLabel and phoneSign absent, the message names
      // emailRegistrationInputLabel.
      id = Id.emailRegistrationInputLabel;
      AppCompatTextView emailText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = Id.phoneSign;
      AppCompatTextView phoneText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = Id.accountLoginInput;
      AppCompatTextView hintText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = Id.chkLabel;
      AppCompatTextView buttonLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (buttonLabel == null) {
        break missingId;
      }

      // categoriesTitle feeds counterText. The three other categories ids further down feed
      // statusText, noticeText and footerText.
      id = Id.categoriesTitle;
      AppCompatTextView counterText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      id = Id.betTextPrice;
      AppCompatTextView dateText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = Id.betTextText;
      AppCompatTextView timeText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = Id.authText2;
      AppCompatTextView priceText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = Id.countyItem;
      AppCompatTextView totalText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      id = Id.categoriesArrowImageView;
      AppCompatTextView statusText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = Id.categoriesImageView;
      AppCompatTextView noticeText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (noticeText == null) {
        break missingId;
      }

      id = Id.categoriesTextView;
      AppCompatTextView footerText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = Id.hint;
      AppCompatTextView linkText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (linkText == null) {
        break missingId;
      }

      // Id.ret and Id.retry are distinct ids: ret feeds helpText, while retry fed the button at
      // the start.
      id = Id.ret;
      AppCompatTextView helpText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (helpText == null) {
        break missingId;
      }

      id = Id.gosfundIntroItemText;
      AppCompatTextView nameText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = Id.hours;
      AppCompatTextView addressText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = Id.bannerImage;
      AppCompatTextView cityText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (cityText == null) {
        break missingId;
      }

      id = Id.infoRowTextView;
      AppCompatTextView countryText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (countryText == null) {
        break missingId;
      }

      // format_arg_3 is used here as a view id like any other in this chain.
      id = Id.format_arg_3;
      AppCompatTextView zipText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (zipText == null) {
        break missingId;
      }

      id = Id.scrollView;
      AppCompatTextView stateText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (stateText == null) {
        break missingId;
      }

      id = Id.pagerTabStrip;
      AppCompatTextView phoneLabelText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (phoneLabelText == null) {
        break missingId;
      }

      id = Id.pagerTitleStrip;
      AppCompatTextView emailLabelText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (emailLabelText == null) {
        break missingId;
      }

      id = Id.ADAdress;
      AppCompatTextView websiteText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (websiteText == null) {
        break missingId;
      }

      // Last lookup. Getting past it means all thirty-one views were found.
      id = Id.winnings;
      AppCompatTextView copyrightText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (copyrightText == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters. Since most share the
      // AppCompatTextView type, a swap would still compile and bind the wrong views.
      return new LoadingStateBinding((RelativeLayout) rootView, retryButton, contentLayout,
          progressBar, titleText, subtitleText, descriptionText, errorText, emailText, phoneText,
          hintText, buttonLabel, counterText, dateText, timeText, priceText, totalText, statusText,
          noticeText, footerText, linkText, helpText, nameText, addressText, cityText, countryText,
          zipText, stateText, phoneLabelText, emailLabelText, websiteText, copyrightText);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers therefore see a NullPointerException for an absent view, never a partially filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
