/*
 * Sits between the profile form and the loaded user record: setDetail copies the record's fields
 * into editable strings and refreshes every binding, each setter then signals only its own field
 * id, and getDetail keeps returning the record as loaded, without the edits.
 */
package app.detail;

import androidx.databinding.BaseObservable;

import com.belvavik.android.data.dto.user.UserDetailDto;

import app.util2.StringsKt;

/**
 * The member's details as the user-information form edits them (AccountFormBinding, two-way): the
 * email, the mobile number, the name shown and the occupation's title, with the save button enabled
 * while the typed email is valid. The profile view model keeps one and sends what it holds.
 */
public class DetailViewModel extends BaseObservable {
    /** The field ids that AccountFormBinding.onChangeModel maps to each bound view. */
    static final int FIELD_SUBMIT_ENABLED = 17;
    static final int FIELD_EMAIL = 20;
    static final int FIELD_OCCUPATION_TITLE = 23;
    static final int FIELD_FULL_NAME = 24;
    static final int FIELD_MOBILE_NUMBER = 31;

    /**
     * Starts as an empty record so getName and getSurname have an object to read before setDetail
     * runs.
     */
    private UserDetailDto detail = new UserDetailDto();
    private String email;
    private String mobileNumber;
    private String fullName;
    private String occupationTitle;
    private boolean emailValid;

    /** Takes the loaded details: every bound view shows them again. */
    public void setDetail(UserDetailDto detail) {
        this.detail = detail;
        email = detail.getEmail();
        mobileNumber = detail.getPhone();
        // Joins and trims, so a missing part leaves no stray space: name null and surname "X" give
        // "X".
        fullName = (orEmpty(detail.getName()) + " " + orEmpty(detail.getSurname())).trim();
        // A missing occupation leaves the title null.
        occupationTitle = detail.getOccupation() != null ? detail.getOccupation().getTitle() : null;
        // One notifyChange covers every bound property, since all of them changed.
        notifyChange();
    }

    public UserDetailDto getDetail() {
        return detail;
    }

    public String getName() {
        return detail.getName();
    }

    public String getSurname() {
        return detail.getSurname();
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
        notifyPropertyChanged(FIELD_EMAIL);
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    /** Keeps the number as the server knows it (digits, no leading 0), whatever mask the field shows. */
    public void setMobileNumber(String mobileNumber) {
        // Null stays null; any other input is normalised before it is compared and stored.
        String number = mobileNumber == null ? null : StringsKt.normalizePhone(mobileNumber);
        // Skipping an unchanged value keeps the two-way binding's echo from notifying again; null
        // never matches, so setting null always notifies.
        if (number != null && number.equals(this.mobileNumber)) return;
        this.mobileNumber = number;
        notifyPropertyChanged(FIELD_MOBILE_NUMBER);
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
        notifyPropertyChanged(FIELD_FULL_NAME);
    }

    public String getOccupationTitle() {
        return occupationTitle;
    }

    public void setOccupationTitle(String occupationTitle) {
        this.occupationTitle = occupationTitle;
        notifyPropertyChanged(FIELD_OCCUPATION_TITLE);
    }

    public boolean isSubmitEnabled() {
        // The save button follows only the email check.
        return emailValid;
    }

    public void setEmailValid(boolean emailValid) {
        this.emailValid = emailValid;
        notifyPropertyChanged(FIELD_SUBMIT_ENABLED);
    }

    private static String orEmpty(String text) {
        return text != null ? text : "";
    }
}
