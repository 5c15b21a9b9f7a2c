/*
 * Backs one data-bound account row: the constructor copies the name, IBAN and default flag from
 * the BankAccountDto into fields that the form then edits. The two text watchers overwrite name
 * and number on every change and fire the submit-state id. setEditing fires the visibility id and
 * setRememberChecked fires the default-box id, so the binding re-reads only the getter whose value
 * changed. The title, logo and IBAN getters keep reading the DTO, so the row shows the stored
 * values while the form's copies change.
 */
package app.bank;

import android.text.Editable;
import android.text.TextWatcher;

import com.belvavik.android.data.dto.finance.BankAccountDto;

import adapter.AdapterItem;

import app.di.ResourceIdsB;

import items.DisplayItem;

/**
 * One saved bank account of the my-accounts list (item_my_account_row, RegistrationFormBindingImpl):
 * the bank's logo, the account's name and IBAN, and the form the row opens in place to change the
 * name, the IBAN and the default flag. Save is enabled while both fields hold text.
 */
public class FormViewModel extends AdapterItem implements DisplayItem {
    /** The field ids that RegistrationFormBindingImpl.onViewModelChanged watches. */
    static final int FIELD_REMEMBER_CHECKED = 10;
    static final int FIELD_CONTACT_DETAILS_VISIBLE = 12;
    static final int FIELD_SUBMIT_ENABLED = 32;

    private static final String IBAN_COUNTRY_PREFIX = "TR";

    private final BankAccountDto account;
    /**
     * Starts false, so the form stays closed until setEditing(true).
     */
    private boolean editing;
    private String name;
    private String number;
    private boolean isDefault;

    private final TextWatcher nameWatcher = new FieldWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            // Stored before notifying, so isSubmitEnabled already sees the new text.
            name = s.toString();
            notifyPropertyChanged(FIELD_SUBMIT_ENABLED);
        }
    };

    private final TextWatcher numberWatcher = new FieldWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            number = s.toString();
            notifyPropertyChanged(FIELD_SUBMIT_ENABLED);
        }
    };

    public FormViewModel(BankAccountDto account) {
        this.account = account;
        name = account.getName();
        number = account.getIban();
        // Boolean.TRUE.equals turns a null default flag into false instead of failing on unboxing.
        isDefault = Boolean.TRUE.equals(account.isDefault());
    }

    @Override
    public int getViewType() {
        return ResourceIdsB.item_my_account_row;
    }

    /** The account's id, which the list's select action reports. */
    public Integer selectedValue() {
        return account.getId();
    }

    public String name() {
        return name;
    }

    /** The IBAN as typed, without the country prefix that saving adds back. */
    public String number() {
        // Only an exact leading "TR" is cut: "TR1234" gives "1234", "tr1234" stays as it is, and
        // null stays null.
        if (number != null && number.startsWith(IBAN_COUNTRY_PREFIX)) {
            return number.substring(IBAN_COUNTRY_PREFIX.length());
        }
        return number;
    }

    public boolean isDefault() {
        return isDefault;
    }

    /** Opens or closes the row's form. */
    public void setEditing(boolean editing) {
        this.editing = editing;
        notifyPropertyChanged(FIELD_CONTACT_DETAILS_VISIBLE);
    }

    public boolean isContactDetailsVisible() {
        return editing;
    }

    public String getTitle() {
        return account.getName();
    }

    public String getResetButtonText() {
        return account.getLogo();
    }

    public String getSubmitButtonText() {
        return account.getIban();
    }

    public String getEmailText() {
        return account.getName();
    }

    public TextWatcher getEmailFilter() {
        return nameWatcher;
    }

    public TextWatcher getPasswordFilter() {
        return numberWatcher;
    }

    public boolean isSubmitEnabled() {
        // Whitespace alone counts as empty, so a name of "  " keeps Save disabled.
        return name != null && !name.trim().isEmpty() && number != null && !number.trim().isEmpty();
    }

    public boolean isRememberChecked() {
        return isDefault;
    }

    public void setRememberChecked(boolean checked) {
        // Only the default box is refreshed, since the submit state ignores this flag.
        isDefault = checked;
        notifyPropertyChanged(FIELD_REMEMBER_CHECKED);
    }

    /** A text watcher that acts only once the text has changed. */
    private abstract static class FieldWatcher implements TextWatcher {
        /**
         * Left empty, so the two watchers above need only implement afterTextChanged.
         */
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }
}
