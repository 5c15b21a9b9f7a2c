/*
 * Maps views inflated from the app's layouts to their data binding classes, and converts between
 * layout resource ids, view tags and variable ids. A static table turns each layout resource id
 * into a local number from 1 to 96. getDataBinder reads that number, checks the root view's tag,
 * and hands off to one of two switch methods split at 50; each switch compares the tag with
 * "layout/<name>_0" and constructs the matching binding. getLayoutId maps a tag back to a resource
 * id through InnerLayoutIdLookup, and convertBrIdToString names variable ids through
 * InnerBrLookup. The lookup table, the tag table and the switch cases must all list the same
 * layouts under the same numbers.
 */
package com.belvavik.android;

import androidx.databinding.DataBindingComponent;
import binding.DialogHelper;
import androidx.databinding.ViewDataBinding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import app.di.ResourceIdsB;

import app.databinding.ActionBarButtonBinding;
import app.databinding.ActionBarConstraintBinding;
import app.databinding.ActionButtonsBinding;
import app.databinding.ActionPanelBinding;
import app.databinding.ActionRowBinding2;
import app.databinding.AccountFormBinding;
import app.databinding.ActivityHelpWebViewBinding;
import app.databinding.BadgeBinding;
import app.databinding.BalanceSettingsBinding;
import app.databinding.BankPropertiesBinding;
import app.databinding.BannerBinding;
import app.databinding.JalveDorItemBindingImpl;
import app.databinding.BottomSheetBetTypeBinding;
import app.databinding.ButtonBinding;
import app.databinding.ButtonContainerBinding;
import app.databinding.ButtonFrameBinding;
import app.databinding.ButtonImageTextsBinding;
import app.databinding.ButtonPanelBinding;
import app.databinding.ButtonPanelBinding2;
import app.databinding.ButtonsTextImageBinding;
import app.databinding.CardBinding;
import app.databinding.CardButtonBindingImpl;
import app.databinding.CardButtonBindingImpl2;
import app.databinding.CardItemBinding2;
import app.databinding.CheckboxRowBinding;
import app.databinding.ComposeContainerBinding;
import app.databinding.ConsentFormBinding;
import app.databinding.ConstraintImageTextBinding;
import app.databinding.DatePickerBindingImpl;
import app.databinding.DetailActionBarBinding;
import app.databinding.DetailScreenBinding;
import app.databinding.EditFormBinding;
import app.databinding.EmptyItemBindingImpl;
import app.databinding.EmptyStateListBinding;
import app.databinding.EmptyStateListBinding2;
import app.databinding.EmptyStateListBinding4;
import app.databinding.EmptyStateRecyclerBinding;
import app.databinding.ExtendedFormBinding;
import app.databinding.ExtendedListBinding;
import app.databinding.FooterBinding;
import app.databinding.FragmentRegisterAgreementBottomSheetDialogBinding;
import app.databinding.FrameButtonBindingImpl;
import app.databinding.HorseListBindingImpl;
import app.databinding.IconButtonPairBindingImpl;
import app.databinding.IconRowBinding;
import app.databinding.IconTextBindingImpl;
import app.databinding.ImageTitleBinding;
import app.databinding.InputFieldBinding;
import app.databinding.InputFormBinding;
import app.databinding.ItemDetailBinding;
import app.databinding.LabelBinding;
import app.databinding.ListScreenBinding2;
import app.databinding.LoginFormBinding2;
import app.databinding.LoginFormBinding3;
import app.databinding.LoginFormBinding4;
import app.databinding.MainContentBinding;
import app.databinding.MainScreenBindingImpl;
import app.databinding.MainTabsBinding;
import app.databinding.PinEntryBinding2;
import app.databinding.ProfileBinding;
import app.databinding.ProfileContentBindingImpl;
import app.databinding.ProfileDetailsBinding;
import app.databinding.ProgressCardBinding;
import app.databinding.RaceListBinding;
import app.databinding.RacesFragmentBindingImpl;
import app.databinding.RecyclerEmptyBindingImpl;
import app.databinding.RecyclerFooterBinding;
import app.databinding.RecyclerHeaderBinding;
import app.databinding.RecyclerListBinding;
import app.databinding.RecyclerScreenBindingImpl;
import app.databinding.RegisterFormBinding2;
import app.databinding.RegisterFormBinding3;
import app.databinding.RegistrationFormBindingImpl;
import app.databinding.RelativeImageBinding;
import app.databinding.ResetPasswordBinding;
import app.databinding.ResultsFragmentBindingImpl;
import app.databinding.ScreenDetailBinding;
import app.databinding.ScreenMainBinding;
import app.databinding.SearchPanelBinding;
import app.databinding.SettingsFormBinding;
import app.databinding.SettingsMenuThreeBinding;
import app.databinding.SettingsSwitchBinding;
import app.databinding.SettingsSwitchGroupBinding;
import app.databinding.SettingsSwitchesBindingImpl;
import app.databinding.TabbedCardBinding;
import app.databinding.TabPagerBinding;
import app.databinding.TextPairBinding;
import app.databinding.ThreeLabelBinding;
import app.databinding.TitleBindingImpl;
import app.databinding.ToggleItemBinding;
import app.databinding.ToolbarCardBinding;
import app.databinding.TwoButtonsTextBinding;
import app.databinding.ViewBankPropertyBinding;
import app.databinding.ViewPagerBinding;
import app.databinding.WebPageBinding2;
import app.databinding.WebPanelBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends DialogHelper and overrides its mapper methods. Every field is static, so each call reads
 * only the tables filled by the static initializers, and any instance gives the same answers.
 */
public class DataBinderMapperImpl extends DialogHelper {

    /**
     * Keyed by the layout resource id from ResourceIdsB, valued by the local number used by the
     * switch methods. SparseIntArray.get returns 0 for an absent key, which is why local numbers
     * start at 1: a 0 means the layout is not one this mapper binds. The 96 passed in is only an
     * initial capacity, and the array grows if more entries are put.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(96);

    static {
        // Local numbers follow the alphabetical order of the layout names, from
        // activity_add_account at 1 to view_tjk_heading_card at 96. Each number here must equal
        // the case label that builds that layout's binding. The same layout also needs a tag entry
        // in InnerLayoutIdLookup, or getLayoutId returns 0 for it.
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsB.activity_add_account, 1);
        // put replaces any value already stored for a key. If two ResourceIdsB fields held the
        // same resource id, the later number would win. The earlier layout would then reach the
        // later number's case, whose tag comparison would throw.
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsB.activity_add_horse, 2);

        // SparseIntArray keeps its keys sorted by resource id whatever order the puts run in.
        // Writing the puts in ascending local number only makes gaps or repeated numbers easy to
        // spot.
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsB.activity_all_authors, 3);

        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsB.activity_all_comments, 4);

        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsB.activity_campaigns, 5);

        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsB.activity_change_password, 6);

        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsB.activity_connection_error, 7);

        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsB.activity_contact, 8);

        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsB.activity_contract, 9);

        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsB.activity_deposit, 10);

        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsB.activity_forgot_password, 11);

        // Worked route: local 12 falls in block (12 - 1) / 50 = 0, so getDataBinder sends
        // activity_help_web_view to internalGetViewDataBinder0. There, case 12 builds
        // ActivityHelpWebViewBinding.
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsB.activity_help_web_view, 12);

        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsB.activity_horse_detail, 13);

        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsB.activity_login, 14);

        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsB.activity_messages, 15);

        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsB.activity_my_accounts, 16);

        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsB.activity_my_coupons, 17);

        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsB.activity_notification_preference, 18);

        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsB.activity_predefined_coupon, 19);

        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsB.activity_privacy, 20);

        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsB.activity_probabilities, 21);

        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsB.activity_profile_main, 22);

        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsB.activity_race_result, 23);

        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsB.activity_register, 24);

        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsB.activity_reset_password, 25);

        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsB.activity_result_summery, 26);

        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsB.activity_settings, 27);

        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsB.activity_splash, 28);

        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsB.activity_tjk_book, 29);

        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsB.activity_tjk_comments, 30);

        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsB.activity_tjk_coupon_detail, 31);

        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsB.activity_tjk_missing, 32);

        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsB.activity_tjk_saved_coupon_detail, 33);

        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsB.activity_tjk_shared_coupon, 34);

        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsB.activity_tjk_statistics, 35);

        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsB.activity_tjk_ticket_confirm, 36);

        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsB.activity_update_app, 37);

        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsB.activity_user_communication_prefs, 38);

        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsB.activity_user_information, 39);

        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsB.activity_web_view, 40);

        // The activity_ layouts end at 41. Bottom-sheet, compose, dialog, fragment, item, layout,
        // spinner and view layouts follow in name order.
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsB.activity_withdraw, 41);

        // The bottom_sheet_ layouts take 42 to 45, since "bottom" sorts after "activity".
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsB.bottom_sheet_bet_type, 42);

        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsB.bottom_sheet_hippodrome, 43);

        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsB.bottom_sheet_select_occupation, 44);

        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsB.bottom_sheet_weather, 45);

        // compose_bottom_sheet is a single entry between the bottom_sheet_ and dialog_ groups.
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsB.compose_bottom_sheet, 46);

        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsB.dialog_bottom_sheet_share, 47);

        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsB.dialog_contract, 48);

        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsB.dialog_contract_information, 49);

        // 50 is the last number of the first block: (50 - 1) / 50 = 0, so dialog_datepicker is
        // built by internalGetViewDataBinder0.
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsB.dialog_datepicker, 50);

        // 51 opens the second block: (51 - 1) / 50 = 1. From dialog_insufficient_balance onward,
        // every layout is handled by internalGetViewDataBinder1.
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsB.dialog_insufficient_balance, 51);

        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsB.dialog_personal_data_contract, 52);

        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsB.dialog_phone_number_actions, 53);

        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsB.dialog_phone_number_update, 54);

        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsB.dialog_phone_number_validation, 55);

        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsB.dialog_popup, 56);

        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsB.dialog_sms_validation, 57);

        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsB.dialog_spinner, 58);

        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsB.dialog_tckn_in_use, 59);

        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsB.dialog_tjk_photo_finish, 60);

        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsB.dialog_tjk_save_coupon, 61);

        // Fragment layouts take 62 to 71. Like every entry above 50, they are served by
        // internalGetViewDataBinder1.
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsB.fragment_dialog_bottom_sheet_withdraw, 62);

        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsB.fragment_game_type_bottom_sheet, 63);

        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsB.fragment_probabilites_bottom_sheet_dialog, 64);

        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsB.fragment_register_agreement_bottom_sheet_dialog, 65);

        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsB.fragment_tahmin_pro_bottom_sheet_dialog, 66);

        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsB.fragment_tjk_coupon_detail, 67);

        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsB.fragment_tjk_coupon_list, 68);

        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsB.fragment_tjk_help_bottom_sheet, 69);

        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsB.fragment_tjk_predefined_coupon, 70);

        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsB.fragment_tjk_saved_coupon_list, 71);

        // The item_ layouts take 72 to 82. item_bank_properties_row comes before item_bank_row
        // because "p" sorts before "r".
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsB.item_abstract_account_title_row, 72);

        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsB.item_bank_properties_row, 73);

        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsB.item_bank_row, 74);

        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsB.item_campaigns, 75);

        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsB.item_empty_state, 76);

        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsB.item_free_commission_bank_title, 77);

        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsB.item_my_account_row, 78);

        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsB.item_other_contracted_bank_title, 79);

        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsB.item_tjk_bottom_sheet, 80);

        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsB.item_tjk_comment, 81);

        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsB.item_withdraw_row, 82);

        // layout_tjk_wager_loading and the following spinner_list_item_row are single entries
        // between the item_ and view_ groups.
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsB.layout_tjk_wager_loading, 83);

        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsB.spinner_list_item_row, 84);

        // The view_ layouts take 85 to 96, the end of the numbering.
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsB.view_bank_property, 85);

        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsB.view_custom_action_bar, 86);

        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsB.view_custom_checkbox, 87);

        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsB.view_custom_radiobutton, 88);

        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsB.view_empty_state, 89);

        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsB.view_empty_state_with_buttons, 90);

        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsB.view_empty_state_with_call_to_action, 91);

        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsB.view_password_reset_code, 92);

        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsB.view_popup_footer_cr, 93);

        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsB.view_settings_menu_button, 94);

        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsB.view_settings_switch, 95);

        // 96 is the highest number, and (96 - 1) / 50 = 1 still lands in the second block. A
        // number of 101 or more would give quotient 2, which getDataBinder has no case for, so it
        // would return null for that layout.
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsB.view_tjk_heading_card, 96);
    }


    /**
     * Returns a list with one dependency mapper, the androidx base-adapter DataBinderMapperImpl,
     * for the data binding runtime to consult alongside this one.
     */
    @Override
    public List collectDependencies() {
        // A capacity of 1 matches the single mapper added below.
        ArrayList result = new ArrayList<DialogHelper>(1);
        // A new instance on each call. This class keeps no reference to it.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Resolves the binding for one root view. The resource id is first mapped to a local number,
     * and a miss returns null. A hit requires a non-null view tag; the method then dispatches by
     * block to a switch method, which constructs the binding or throws on a tag mismatch.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An unknown resource id reads as 0 from the SparseIntArray instead of failing, and the >
        // 0 test below turns that into a null result.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is read once here, so both switch methods receive it ready to compare with
            // their "layout/<name>_0" strings.
            final Object tag = view.getTag();
            if(tag == null) {
                // A null tag throws for any known layout before a block is chosen. An unknown
                // layout never reaches this check and just returns null.
                throw new RuntimeException("view must have a tag");
            }
            // Layouts are split into blocks of 50, one lookup method per block
            switch((localizedLayoutId - 1) / 50) {
                // Integer division sends 1 to 50 to block 0 and 51 to 100 to block 1. For example,
                // local 73 gives 72 / 50 = 1 and goes to internalGetViewDataBinder1.
                case  0:
                    return internalGetViewDataBinder0(component, view, localizedLayoutId, tag);
                case  1:
                    // The table holds only numbers 1 to 96, so only quotients 0 and 1 occur. A
                    // known layout therefore ends in one of these two calls, which either return a
                    // binding or throw.
                    return internalGetViewDataBinder1(component, view, localizedLayoutId, tag);
            }
        }
        // Reached only when the resource id is absent from INTERNAL_LAYOUT_ID_LOOKUP.
        return null;
    }

    /**
     * Variant for a layout inflated into several root views. The tag check reads views[0], so the
     * first element must be the view that carries the layout tag.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Guards the views[0] access below: a null or empty array returns null instead of
        // throwing.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Turns a view tag such as "layout/dialog_popup_0" back into that layout's ResourceIdsB id,
     * the reverse of the tag checks in the switch methods. A null tag and an unrecognised tag both
     * give 0, so a caller cannot tell them apart.
     */
    @Override
    public int getLayoutId(String tag) {
        // HashMap.get would also accept null and miss, so this check only returns the same 0
        // earlier.
        if (tag == null) {
            return 0;
        }
        // Typed as Integer rather than int, so a missing key arrives as null instead of failing on
        // unboxing.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // Unboxing happens only after the null test. For example, "layout/activity_login_0" yields
        // ResourceIdsB.activity_login, while "layout/activity_login_1" yields 0 because only _0
        // keys exist.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Builds the binding for local numbers 1 to 50. Each case accepts only its exact tag string;
     * any other tag throws IllegalArgumentException naming the layout and the tag received.
     * Because equals is called on the string constant, a non-String tag fails the test and throws
     * the same exception, not a ClassCastException.
     */
    public final ViewDataBinding internalGetViewDataBinder0(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
        switch(localizedLayoutId) {
            // Case labels must match the numbers stored in INTERNAL_LAYOUT_ID_LOOKUP. Only these
            // cases record which class binds which layout, and class names often differ from
            // layout names, such as LoginFormBinding2 for activity_add_account.
            case  1: {
                if ("layout/activity_add_account_0".equals(tag)) {
                    return new LoginFormBinding2(component, view);
                }
                // The message carries both the expected layout and the tag received. A view whose
                // tag differs even only in the trailing _0 fails here rather than being bound to
                // this class.
                throw new IllegalArgumentException("The tag for activity_add_account is invalid. Received: " + tag);
            }
            case  2: {
                if ("layout/activity_add_horse_0".equals(tag)) {
                    return new HorseListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_add_horse is invalid. Received: " + tag);
            }
            case  3: {
                if ("layout/activity_all_authors_0".equals(tag)) {
                    return new MainScreenBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_all_authors is invalid. Received: " + tag);
            }
            case  4: {
                if ("layout/activity_all_comments_0".equals(tag)) {
                    return new ListScreenBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_all_comments is invalid. Received: " + tag);
            }
            case  5: {
                if ("layout/activity_campaigns_0".equals(tag)) {
                    return new EmptyStateListBinding4(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_campaigns is invalid. Received: " + tag);
            }
            case  6: {
                if ("layout/activity_change_password_0".equals(tag)) {
                    return new EditFormBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_change_password is invalid. Received: " + tag);
            }
            case  7: {
                if ("layout/activity_connection_error_0".equals(tag)) {
                    return new CardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_connection_error is invalid. Received: " + tag);
            }
            case  8: {
                if ("layout/activity_contact_0".equals(tag)) {
                    return new DetailActionBarBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_contact is invalid. Received: " + tag);
            }
            case  9: {
                if ("layout/activity_contract_0".equals(tag)) {
                    return new ActionBarButtonBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_contract is invalid. Received: " + tag);
            }
            case  10: {
                if ("layout/activity_deposit_0".equals(tag)) {
                    return new RecyclerScreenBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_deposit is invalid. Received: " + tag);
            }
            case  11: {
                if ("layout/activity_forgot_password_0".equals(tag)) {
                    return new ResetPasswordBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_forgot_password is invalid. Received: " + tag);
            }
            case  12: {
                if ("layout/activity_help_web_view_0".equals(tag)) {
                    return new ActivityHelpWebViewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_help_web_view is invalid. Received: " + tag);
            }
            case  13: {
                if ("layout/activity_horse_detail_0".equals(tag)) {
                    return new TabbedCardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_horse_detail is invalid. Received: " + tag);
            }
            // Worked route: activity_login maps to 14, and (14 - 1) / 50 = 0 sends it to this
            // method. With the tag "layout/activity_login_0" it yields a SettingsFormBinding.
            case  14: {
                if ("layout/activity_login_0".equals(tag)) {
                    return new SettingsFormBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
            }
            case  15: {
                if ("layout/activity_messages_0".equals(tag)) {
                    return new EmptyStateListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_messages is invalid. Received: " + tag);
            }
            case  16: {
                if ("layout/activity_my_accounts_0".equals(tag)) {
                    return new ActionBarConstraintBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_my_accounts is invalid. Received: " + tag);
            }
            case  17: {
                if ("layout/activity_my_coupons_0".equals(tag)) {
                    return new MainContentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_my_coupons is invalid. Received: " + tag);
            }
            case  18: {
                if ("layout/activity_notification_preference_0".equals(tag)) {
                    return new SettingsSwitchesBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_notification_preference is invalid. Received: " + tag);
            }
            case  19: {
                if ("layout/activity_predefined_coupon_0".equals(tag)) {
                    return new TabPagerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_predefined_coupon is invalid. Received: " + tag);
            }
            case  20: {
                if ("layout/activity_privacy_0".equals(tag)) {
                    return new SettingsSwitchBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_privacy is invalid. Received: " + tag);
            }
            case  21: {
                if ("layout/activity_probabilities_0".equals(tag)) {
                    return new RacesFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_probabilities is invalid. Received: " + tag);
            }
            case  22: {
                if ("layout/activity_profile_main_0".equals(tag)) {
                    return new BalanceSettingsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_profile_main is invalid. Received: " + tag);
            }
            case  23: {
                if ("layout/activity_race_result_0".equals(tag)) {
                    return new MainTabsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_race_result is invalid. Received: " + tag);
            }
            case  24: {
                if ("layout/activity_register_0".equals(tag)) {
                    return new RegisterFormBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
            }
            case  25: {
                if ("layout/activity_reset_password_0".equals(tag)) {
                    return new InputFormBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_reset_password is invalid. Received: " + tag);
            }
            case  26: {
                if ("layout/activity_result_summery_0".equals(tag)) {
                    return new ProfileBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_result_summery is invalid. Received: " + tag);
            }
            case  27: {
                if ("layout/activity_settings_0".equals(tag)) {
                    return new SettingsMenuThreeBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
            }
            case  28: {
                if ("layout/activity_splash_0".equals(tag)) {
                    return new ProgressCardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
            }
            case  29: {
                if ("layout/activity_tjk_book_0".equals(tag)) {
                    return new ScreenMainBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_tjk_book is invalid. Received: " + tag);
            }
            case  30: {
                if ("layout/activity_tjk_comments_0".equals(tag)) {
                    return new ResultsFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_tjk_comments is invalid. Received: " + tag);
            }
            case  31: {
                if ("layout/activity_tjk_coupon_detail_0".equals(tag)) {
                    return new ViewPagerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_tjk_coupon_detail is invalid. Received: " + tag);
            }
            case  32: {
                if ("layout/activity_tjk_missing_0".equals(tag)) {
                    return new RecyclerHeaderBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_tjk_missing is invalid. Received: " + tag);
            }
            case  33: {
                if ("layout/activity_tjk_saved_coupon_detail_0".equals(tag)) {
                    return new RaceListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_tjk_saved_coupon_detail is invalid. Received: " + tag);
            }
            case  34: {
                if ("layout/activity_tjk_shared_coupon_0".equals(tag)) {
                    return new ScreenDetailBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_tjk_shared_coupon is invalid. Received: " + tag);
            }
            case  35: {
                if ("layout/activity_tjk_statistics_0".equals(tag)) {
                    return new WebPanelBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_tjk_statistics is invalid. Received: " + tag);
            }
            case  36: {
                if ("layout/activity_tjk_ticket_confirm_0".equals(tag)) {
                    return new ExtendedFormBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_tjk_ticket_confirm is invalid. Received: " + tag);
            }
            case  37: {
                if ("layout/activity_update_app_0".equals(tag)) {
                    return new CardButtonBindingImpl2(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_update_app is invalid. Received: " + tag);
            }
            case  38: {
                if ("layout/activity_user_communication_prefs_0".equals(tag)) {
                    return new SettingsSwitchGroupBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_user_communication_prefs is invalid. Received: " + tag);
            }
            case  39: {
                if ("layout/activity_user_information_0".equals(tag)) {
                    return new AccountFormBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_user_information is invalid. Received: " + tag);
            }
            case  40: {
                if ("layout/activity_web_view_0".equals(tag)) {
                    return new WebPageBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
            }
            case  41: {
                if ("layout/activity_withdraw_0".equals(tag)) {
                    return new RegisterFormBinding3(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_withdraw is invalid. Received: " + tag);
            }
            // First case outside the activity_ group. The bottom-sheet layouts occupy 42 to 45.
            case  42: {
                if ("layout/bottom_sheet_bet_type_0".equals(tag)) {
                    return new BottomSheetBetTypeBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for bottom_sheet_bet_type is invalid. Received: " + tag);
            }
            case  43: {
                if ("layout/bottom_sheet_hippodrome_0".equals(tag)) {
                    return new RecyclerListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for bottom_sheet_hippodrome is invalid. Received: " + tag);
            }
            case  44: {
                if ("layout/bottom_sheet_select_occupation_0".equals(tag)) {
                    return new SearchPanelBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for bottom_sheet_select_occupation is invalid. Received: " + tag);
            }
            case  45: {
                if ("layout/bottom_sheet_weather_0".equals(tag)) {
                    return new ProfileDetailsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for bottom_sheet_weather is invalid. Received: " + tag);
            }
            case  46: {
                if ("layout/compose_bottom_sheet_0".equals(tag)) {
                    return new ComposeContainerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for compose_bottom_sheet is invalid. Received: " + tag);
            }
            case  47: {
                if ("layout/dialog_bottom_sheet_share_0".equals(tag)) {
                    return new ProfileContentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_bottom_sheet_share is invalid. Received: " + tag);
            }
            case  48: {
                if ("layout/dialog_contract_0".equals(tag)) {
                    return new JalveDorItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_contract is invalid. Received: " + tag);
            }
            case  49: {
                if ("layout/dialog_contract_information_0".equals(tag)) {
                    return new ConsentFormBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_contract_information is invalid. Received: " + tag);
            }
            // Last case of this block. getDataBinder never passes 51 or more here; such a number
            // passed directly falls out of the switch to the null return.
            case  50: {
                if ("layout/dialog_datepicker_0".equals(tag)) {
                    return new DatePickerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_datepicker is invalid. Received: " + tag);
            }
        }
        // Reached only for numbers outside 1 to 50. No case falls through, since each one returns
        // or throws.
        return null;
    }

    /**
     * Builds the binding for local numbers 51 to 96, under the same exact-tag rule as the first
     * block. A layout numbered 97 to 100 would also be routed here, since (97 - 1) / 50 = 1.
     */
    public final ViewDataBinding internalGetViewDataBinder1(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
        switch(localizedLayoutId) {
            // Worked route: dialog_insufficient_balance maps to 51, and (51 - 1) / 50 = 1 routes
            // it here. With its _0 tag it yields a ButtonPanelBinding.
            case  51: {
                if ("layout/dialog_insufficient_balance_0".equals(tag)) {
                    return new ButtonPanelBinding(component, view);
                }
                // getDataBinder has already rejected a null tag. Reaching this throw from there
                // means a non-null tag that is not exactly "layout/dialog_insufficient_balance_0".
                throw new IllegalArgumentException("The tag for dialog_insufficient_balance is invalid. Received: " + tag);
            }
            case  52: {
                if ("layout/dialog_personal_data_contract_0".equals(tag)) {
                    return new FooterBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_personal_data_contract is invalid. Received: " + tag);
            }
            case  53: {
                if ("layout/dialog_phone_number_actions_0".equals(tag)) {
                    return new TwoButtonsTextBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_phone_number_actions is invalid. Received: " + tag);
            }
            case  54: {
                if ("layout/dialog_phone_number_update_0".equals(tag)) {
                    return new InputFieldBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_phone_number_update is invalid. Received: " + tag);
            }
            case  55: {
                if ("layout/dialog_phone_number_validation_0".equals(tag)) {
                    return new PinEntryBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_phone_number_validation is invalid. Received: " + tag);
            }
            case  56: {
                if ("layout/dialog_popup_0".equals(tag)) {
                    return new CardButtonBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_popup is invalid. Received: " + tag);
            }
            case  57: {
                if ("layout/dialog_sms_validation_0".equals(tag)) {
                    return new LoginFormBinding3(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_sms_validation is invalid. Received: " + tag);
            }
            case  58: {
                if ("layout/dialog_spinner_0".equals(tag)) {
                    return new RecyclerFooterBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_spinner is invalid. Received: " + tag);
            }
            case  59: {
                if ("layout/dialog_tckn_in_use_0".equals(tag)) {
                    return new ButtonPanelBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_tckn_in_use is invalid. Received: " + tag);
            }
            case  60: {
                if ("layout/dialog_tjk_photo_finish_0".equals(tag)) {
                    return new ActionRowBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_tjk_photo_finish is invalid. Received: " + tag);
            }
            case  61: {
                if ("layout/dialog_tjk_save_coupon_0".equals(tag)) {
                    return new LoginFormBinding4(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_tjk_save_coupon is invalid. Received: " + tag);
            }
            // Fragment layouts run from 62 to 71, and item layouts from 72 to 82.
            case  62: {
                if ("layout/fragment_dialog_bottom_sheet_withdraw_0".equals(tag)) {
                    return new ExtendedListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_dialog_bottom_sheet_withdraw is invalid. Received: " + tag);
            }
            case  63: {
                if ("layout/fragment_game_type_bottom_sheet_0".equals(tag)) {
                    return new FrameButtonBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_game_type_bottom_sheet is invalid. Received: " + tag);
            }
            case  64: {
                if ("layout/fragment_probabilites_bottom_sheet_dialog_0".equals(tag)) {
                    return new ButtonBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_probabilites_bottom_sheet_dialog is invalid. Received: " + tag);
            }
            case  65: {
                if ("layout/fragment_register_agreement_bottom_sheet_dialog_0".equals(tag)) {
                    return new FragmentRegisterAgreementBottomSheetDialogBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_register_agreement_bottom_sheet_dialog is invalid. Received: " + tag);
            }
            case  66: {
                if ("layout/fragment_tahmin_pro_bottom_sheet_dialog_0".equals(tag)) {
                    return new ButtonFrameBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_tahmin_pro_bottom_sheet_dialog is invalid. Received: " + tag);
            }
            case  67: {
                if ("layout/fragment_tjk_coupon_detail_0".equals(tag)) {
                    return new DetailScreenBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_tjk_coupon_detail is invalid. Received: " + tag);
            }
            case  68: {
                if ("layout/fragment_tjk_coupon_list_0".equals(tag)) {
                    return new EmptyStateRecyclerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_tjk_coupon_list is invalid. Received: " + tag);
            }
            case  69: {
                if ("layout/fragment_tjk_help_bottom_sheet_0".equals(tag)) {
                    return new ButtonContainerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_tjk_help_bottom_sheet is invalid. Received: " + tag);
            }
            case  70: {
                if ("layout/fragment_tjk_predefined_coupon_0".equals(tag)) {
                    return new EmptyStateListBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_tjk_predefined_coupon is invalid. Received: " + tag);
            }
            case  71: {
                if ("layout/fragment_tjk_saved_coupon_list_0".equals(tag)) {
                    return new RecyclerEmptyBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_tjk_saved_coupon_list is invalid. Received: " + tag);
            }
            case  72: {
                if ("layout/item_abstract_account_title_row_0".equals(tag)) {
                    return new EmptyItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_abstract_account_title_row is invalid. Received: " + tag);
            }
            case  73: {
                if ("layout/item_bank_properties_row_0".equals(tag)) {
                    return new BankPropertiesBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_bank_properties_row is invalid. Received: " + tag);
            }
            case  74: {
                if ("layout/item_bank_row_0".equals(tag)) {
                    return new IconButtonPairBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_bank_row is invalid. Received: " + tag);
            }
            case  75: {
                if ("layout/item_campaigns_0".equals(tag)) {
                    return new CardItemBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for item_campaigns is invalid. Received: " + tag);
            }
            // item_empty_state here and view_empty_state at 89 are separate layouts, bound by
            // ButtonImageTextsBinding and TextPairBinding. Their tags differ only in the prefix.
            case  76: {
                if ("layout/item_empty_state_0".equals(tag)) {
                    return new ButtonImageTextsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_empty_state is invalid. Received: " + tag);
            }
            case  77: {
                if ("layout/item_free_commission_bank_title_0".equals(tag)) {
                    return new TitleBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_free_commission_bank_title is invalid. Received: " + tag);
            }
            case  78: {
                if ("layout/item_my_account_row_0".equals(tag)) {
                    return new RegistrationFormBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_my_account_row is invalid. Received: " + tag);
            }
            case  79: {
                if ("layout/item_other_contracted_bank_title_0".equals(tag)) {
                    return new LabelBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_other_contracted_bank_title is invalid. Received: " + tag);
            }
            case  80: {
                if ("layout/item_tjk_bottom_sheet_0".equals(tag)) {
                    return new CheckboxRowBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_tjk_bottom_sheet is invalid. Received: " + tag);
            }
            case  81: {
                if ("layout/item_tjk_comment_0".equals(tag)) {
                    return new ConstraintImageTextBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_tjk_comment is invalid. Received: " + tag);
            }
            case  82: {
                if ("layout/item_withdraw_row_0".equals(tag)) {
                    return new ItemDetailBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_withdraw_row is invalid. Received: " + tag);
            }
            case  83: {
                if ("layout/layout_tjk_wager_loading_0".equals(tag)) {
                    return new IconTextBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_tjk_wager_loading is invalid. Received: " + tag);
            }
            case  84: {
                if ("layout/spinner_list_item_row_0".equals(tag)) {
                    return new BannerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for spinner_list_item_row is invalid. Received: " + tag);
            }
            case  85: {
                if ("layout/view_bank_property_0".equals(tag)) {
                    return new ViewBankPropertyBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_bank_property is invalid. Received: " + tag);
            }
            case  86: {
                if ("layout/view_custom_action_bar_0".equals(tag)) {
                    return new IconRowBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_custom_action_bar is invalid. Received: " + tag);
            }
            case  87: {
                if ("layout/view_custom_checkbox_0".equals(tag)) {
                    return new BadgeBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_custom_checkbox is invalid. Received: " + tag);
            }
            case  88: {
                if ("layout/view_custom_radiobutton_0".equals(tag)) {
                    return new ImageTitleBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_custom_radiobutton is invalid. Received: " + tag);
            }
            case  89: {
                if ("layout/view_empty_state_0".equals(tag)) {
                    return new TextPairBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_empty_state is invalid. Received: " + tag);
            }
            // view_empty_state_with_buttons and view_empty_state_with_call_to_action share a
            // prefix with view_empty_state. equals compares whole strings, so none of the three
            // tags can satisfy another's case.
            case  90: {
                if ("layout/view_empty_state_with_buttons_0".equals(tag)) {
                    return new ButtonsTextImageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_empty_state_with_buttons is invalid. Received: " + tag);
            }
            case  91: {
                if ("layout/view_empty_state_with_call_to_action_0".equals(tag)) {
                    return new ActionButtonsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_empty_state_with_call_to_action is invalid. Received: " + tag);
            }
            case  92: {
                if ("layout/view_password_reset_code_0".equals(tag)) {
                    return new ActionPanelBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_password_reset_code is invalid. Received: " + tag);
            }
            case  93: {
                if ("layout/view_popup_footer_cr_0".equals(tag)) {
                    return new ThreeLabelBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_popup_footer_cr is invalid. Received: " + tag);
            }
            case  94: {
                if ("layout/view_settings_menu_button_0".equals(tag)) {
                    return new ToolbarCardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_settings_menu_button is invalid. Received: " + tag);
            }
            case  95: {
                if ("layout/view_settings_switch_0".equals(tag)) {
                    return new ToggleItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_settings_switch is invalid. Received: " + tag);
            }
            // Highest case. Adding a layout needs three entries under the same name and number: a
            // put in INTERNAL_LAYOUT_ID_LOOKUP, a case here, and a tag in InnerLayoutIdLookup.
            case  96: {
                if ("layout/view_tjk_heading_card_0".equals(tag)) {
                    return new RelativeImageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_tjk_heading_card is invalid. Received: " + tag);
            }
        }
        // Reached only for numbers outside 51 to 96.
        return null;
    }

    /**
     * Names a variable id through InnerBrLookup. SparseArray.get returns null for an id not
     * listed, so an unknown id gives null rather than an exception. For example, 28 gives
     * "settingsModel" and 0 gives "_all".
     */
    @Override
    public String convertBrIdToString(int localId) {
        return InnerBrLookup.sKeys.get(localId);
    }

    /**
     * The names of the variable ids that the binding classes set (the numbers they compare
     * variableId with); 0 stands for all variables.
     */
    public abstract static class InnerBrLookup {
        /**
         * Eleven entries, and several ids share a name: 7, 21 and 35 all map to "viewModel", and 8
         * and 27 both map to "listener". A name therefore does not identify a single id.
         */
        public static final SparseArray<String> sKeys = new SparseArray<String>(11);

        static {
            // Ids that are never put here, such as 1 to 6 or 9 to 20, read back as null from
            // convertBrIdToString.
            sKeys.put(0, "_all");
            sKeys.put(7, "viewModel");
            sKeys.put(8, "listener");
            sKeys.put(21, "viewModel");
            sKeys.put(25, "position");
            sKeys.put(27, "listener");
            sKeys.put(28, "settingsModel");
            sKeys.put(34, "item");
            sKeys.put(35, "viewModel");
            sKeys.put(36, "viewPager");
            sKeys.put(37, "model");
        }
    }

    /**
     * Reverse table for getLayoutId: each "layout/<name>_0" tag maps to its layout's ResourceIdsB
     * id. The keys are the strings the switch methods accept. A tag that getLayoutId resolves
     * therefore passes the matching case's equals test.
     */
    public abstract static class InnerLayoutIdLookup {
        /**
         * HashMap treats 96 as an initial capacity and resizes as entries grow, so the number does
         * not limit the table.
         */
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(96);

        static {
            // Values are resource ids, not local numbers; getDataBinder converts them again
            // through INTERNAL_LAYOUT_ID_LOOKUP. HashMap.put keeps the last value for a repeated
            // key, so each tag must appear once.
            sKeys.put("layout/activity_add_account_0", ResourceIdsB.activity_add_account);
            sKeys.put("layout/activity_add_horse_0", ResourceIdsB.activity_add_horse);
            sKeys.put("layout/activity_all_authors_0", ResourceIdsB.activity_all_authors);
            sKeys.put("layout/activity_all_comments_0", ResourceIdsB.activity_all_comments);
            sKeys.put("layout/activity_campaigns_0", ResourceIdsB.activity_campaigns);
            sKeys.put("layout/activity_change_password_0", ResourceIdsB.activity_change_password);
            sKeys.put("layout/activity_connection_error_0", ResourceIdsB.activity_connection_error);
            sKeys.put("layout/activity_contact_0", ResourceIdsB.activity_contact);
            sKeys.put("layout/activity_contract_0", ResourceIdsB.activity_contract);
            sKeys.put("layout/activity_deposit_0", ResourceIdsB.activity_deposit);
            sKeys.put("layout/activity_forgot_password_0", ResourceIdsB.activity_forgot_password);
            sKeys.put("layout/activity_help_web_view_0", ResourceIdsB.activity_help_web_view);
            sKeys.put("layout/activity_horse_detail_0", ResourceIdsB.activity_horse_detail);
            sKeys.put("layout/activity_login_0", ResourceIdsB.activity_login);
            sKeys.put("layout/activity_messages_0", ResourceIdsB.activity_messages);
            sKeys.put("layout/activity_my_accounts_0", ResourceIdsB.activity_my_accounts);
            sKeys.put("layout/activity_my_coupons_0", ResourceIdsB.activity_my_coupons);
            sKeys.put("layout/activity_notification_preference_0", ResourceIdsB.activity_notification_preference);
            sKeys.put("layout/activity_predefined_coupon_0", ResourceIdsB.activity_predefined_coupon);
            sKeys.put("layout/activity_privacy_0", ResourceIdsB.activity_privacy);
            sKeys.put("layout/activity_probabilities_0", ResourceIdsB.activity_probabilities);
            sKeys.put("layout/activity_profile_main_0", ResourceIdsB.activity_profile_main);
            sKeys.put("layout/activity_race_result_0", ResourceIdsB.activity_race_result);
            sKeys.put("layout/activity_register_0", ResourceIdsB.activity_register);
            sKeys.put("layout/activity_reset_password_0", ResourceIdsB.activity_reset_password);
            sKeys.put("layout/activity_result_summery_0", ResourceIdsB.activity_result_summery);
            sKeys.put("layout/activity_settings_0", ResourceIdsB.activity_settings);
            sKeys.put("layout/activity_splash_0", ResourceIdsB.activity_splash);
            sKeys.put("layout/activity_tjk_book_0", ResourceIdsB.activity_tjk_book);
            sKeys.put("layout/activity_tjk_comments_0", ResourceIdsB.activity_tjk_comments);
            sKeys.put("layout/activity_tjk_coupon_detail_0", ResourceIdsB.activity_tjk_coupon_detail);
            sKeys.put("layout/activity_tjk_missing_0", ResourceIdsB.activity_tjk_missing);
            sKeys.put("layout/activity_tjk_saved_coupon_detail_0", ResourceIdsB.activity_tjk_saved_coupon_detail);
            sKeys.put("layout/activity_tjk_shared_coupon_0", ResourceIdsB.activity_tjk_shared_coupon);
            sKeys.put("layout/activity_tjk_statistics_0", ResourceIdsB.activity_tjk_statistics);
            sKeys.put("layout/activity_tjk_ticket_confirm_0", ResourceIdsB.activity_tjk_ticket_confirm);
            sKeys.put("layout/activity_update_app_0", ResourceIdsB.activity_update_app);
            sKeys.put("layout/activity_user_communication_prefs_0", ResourceIdsB.activity_user_communication_prefs);
            sKeys.put("layout/activity_user_information_0", ResourceIdsB.activity_user_information);
            sKeys.put("layout/activity_web_view_0", ResourceIdsB.activity_web_view);
            sKeys.put("layout/activity_withdraw_0", ResourceIdsB.activity_withdraw);
            sKeys.put("layout/bottom_sheet_bet_type_0", ResourceIdsB.bottom_sheet_bet_type);
            sKeys.put("layout/bottom_sheet_hippodrome_0", ResourceIdsB.bottom_sheet_hippodrome);
            sKeys.put("layout/bottom_sheet_select_occupation_0", ResourceIdsB.bottom_sheet_select_occupation);
            sKeys.put("layout/bottom_sheet_weather_0", ResourceIdsB.bottom_sheet_weather);
            sKeys.put("layout/compose_bottom_sheet_0", ResourceIdsB.compose_bottom_sheet);
            sKeys.put("layout/dialog_bottom_sheet_share_0", ResourceIdsB.dialog_bottom_sheet_share);
            sKeys.put("layout/dialog_contract_0", ResourceIdsB.dialog_contract);
            sKeys.put("layout/dialog_contract_information_0", ResourceIdsB.dialog_contract_information);
            sKeys.put("layout/dialog_datepicker_0", ResourceIdsB.dialog_datepicker);
            sKeys.put("layout/dialog_insufficient_balance_0", ResourceIdsB.dialog_insufficient_balance);
            sKeys.put("layout/dialog_personal_data_contract_0", ResourceIdsB.dialog_personal_data_contract);
            sKeys.put("layout/dialog_phone_number_actions_0", ResourceIdsB.dialog_phone_number_actions);
            sKeys.put("layout/dialog_phone_number_update_0", ResourceIdsB.dialog_phone_number_update);
            sKeys.put("layout/dialog_phone_number_validation_0", ResourceIdsB.dialog_phone_number_validation);
            sKeys.put("layout/dialog_popup_0", ResourceIdsB.dialog_popup);
            sKeys.put("layout/dialog_sms_validation_0", ResourceIdsB.dialog_sms_validation);
            sKeys.put("layout/dialog_spinner_0", ResourceIdsB.dialog_spinner);
            sKeys.put("layout/dialog_tckn_in_use_0", ResourceIdsB.dialog_tckn_in_use);
            sKeys.put("layout/dialog_tjk_photo_finish_0", ResourceIdsB.dialog_tjk_photo_finish);
            sKeys.put("layout/dialog_tjk_save_coupon_0", ResourceIdsB.dialog_tjk_save_coupon);
            sKeys.put("layout/fragment_dialog_bottom_sheet_withdraw_0", ResourceIdsB.fragment_dialog_bottom_sheet_withdraw);
            sKeys.put("layout/fragment_game_type_bottom_sheet_0", ResourceIdsB.fragment_game_type_bottom_sheet);
            sKeys.put("layout/fragment_probabilites_bottom_sheet_dialog_0", ResourceIdsB.fragment_probabilites_bottom_sheet_dialog);
            sKeys.put("layout/fragment_register_agreement_bottom_sheet_dialog_0", ResourceIdsB.fragment_register_agreement_bottom_sheet_dialog);
            sKeys.put("layout/fragment_tahmin_pro_bottom_sheet_dialog_0", ResourceIdsB.fragment_tahmin_pro_bottom_sheet_dialog);
            sKeys.put("layout/fragment_tjk_coupon_detail_0", ResourceIdsB.fragment_tjk_coupon_detail);
            sKeys.put("layout/fragment_tjk_coupon_list_0", ResourceIdsB.fragment_tjk_coupon_list);
            sKeys.put("layout/fragment_tjk_help_bottom_sheet_0", ResourceIdsB.fragment_tjk_help_bottom_sheet);
            sKeys.put("layout/fragment_tjk_predefined_coupon_0", ResourceIdsB.fragment_tjk_predefined_coupon);
            sKeys.put("layout/fragment_tjk_saved_coupon_list_0", ResourceIdsB.fragment_tjk_saved_coupon_list);
            sKeys.put("layout/item_abstract_account_title_row_0", ResourceIdsB.item_abstract_account_title_row);
            sKeys.put("layout/item_bank_properties_row_0", ResourceIdsB.item_bank_properties_row);
            sKeys.put("layout/item_bank_row_0", ResourceIdsB.item_bank_row);
            sKeys.put("layout/item_campaigns_0", ResourceIdsB.item_campaigns);
            sKeys.put("layout/item_empty_state_0", ResourceIdsB.item_empty_state);
            sKeys.put("layout/item_free_commission_bank_title_0", ResourceIdsB.item_free_commission_bank_title);
            sKeys.put("layout/item_my_account_row_0", ResourceIdsB.item_my_account_row);
            sKeys.put("layout/item_other_contracted_bank_title_0", ResourceIdsB.item_other_contracted_bank_title);
            sKeys.put("layout/item_tjk_bottom_sheet_0", ResourceIdsB.item_tjk_bottom_sheet);
            sKeys.put("layout/item_tjk_comment_0", ResourceIdsB.item_tjk_comment);
            sKeys.put("layout/item_withdraw_row_0", ResourceIdsB.item_withdraw_row);
            sKeys.put("layout/layout_tjk_wager_loading_0", ResourceIdsB.layout_tjk_wager_loading);
            sKeys.put("layout/spinner_list_item_row_0", ResourceIdsB.spinner_list_item_row);
            sKeys.put("layout/view_bank_property_0", ResourceIdsB.view_bank_property);
            sKeys.put("layout/view_custom_action_bar_0", ResourceIdsB.view_custom_action_bar);
            sKeys.put("layout/view_custom_checkbox_0", ResourceIdsB.view_custom_checkbox);
            sKeys.put("layout/view_custom_radiobutton_0", ResourceIdsB.view_custom_radiobutton);
            sKeys.put("layout/view_empty_state_0", ResourceIdsB.view_empty_state);
            sKeys.put("layout/view_empty_state_with_buttons_0", ResourceIdsB.view_empty_state_with_buttons);
            sKeys.put("layout/view_empty_state_with_call_to_action_0", ResourceIdsB.view_empty_state_with_call_to_action);
            sKeys.put("layout/view_password_reset_code_0", ResourceIdsB.view_password_reset_code);
            sKeys.put("layout/view_popup_footer_cr_0", ResourceIdsB.view_popup_footer_cr);
            sKeys.put("layout/view_settings_menu_button_0", ResourceIdsB.view_settings_menu_button);
            sKeys.put("layout/view_settings_switch_0", ResourceIdsB.view_settings_switch);
            // Last tag. This table, INTERNAL_LAYOUT_ID_LOOKUP and the two switch methods together
            // each cover 96 layouts.
            sKeys.put("layout/view_tjk_heading_card_0", ResourceIdsB.view_tjk_heading_card);
        }
    }
}
