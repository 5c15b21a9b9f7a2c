/*
 * Holds the four notification switches as observable state for a two-way data binding. It converts
 * between the switches and the server's preference DTO and update request. Each setter stores its
 * value and then notifies under that switch's own field id, so the binding refreshes only that
 * switch.
 */
package app.settings;

import androidx.databinding.BaseObservable;

import com.belvavik.android.data.dto.notification.NotificationPrefDto;
import com.belvavik.android.data.request.NotificationPrefRequest;

/**
 * The four switches of the notification preferences screen (push notifications, sound, vibration,
 * dark mode), bound two-way by SettingsSwitchesBindingImpl: a switch the user flips sets its value
 * here, and a value set here is reported to the binding under the field id the binding watches.
 * The profile view model keeps one as the member's notification preferences: the switches stand, in
 * the order of their field ids, for the server's deposit (11), general (15), night (22) and won-coupon
 * (39) notifications.
 */
public class SettingsViewModel extends BaseObservable {
    /** The field ids that SettingsSwitchesBindingImpl.onViewModelChanged maps to each switch. */
    static final int FIELD_PUSH_NOTIFICATION_ON = 15;
    static final int FIELD_SOUND_ON = 39;
    static final int FIELD_VIBRATION_ON = 22;
    static final int FIELD_DARK_MODE_ON = 11;

    /**
     * Plain fields that only the accessors below read or write.
     */
    private boolean pushNotificationOn;
    private boolean soundOn;
    private boolean vibrationOn;
    private boolean darkModeOn;

    public boolean isPushNotificationOn() {
        return pushNotificationOn;
    }

    /**
     * Notifying after the store means the binding reads the new value when it refreshes.
     */
    public void setPushNotificationOn(boolean on) {
        pushNotificationOn = on;
        notifyPropertyChanged(FIELD_PUSH_NOTIFICATION_ON);
    }

    public boolean isSoundOn() {
        return soundOn;
    }

    public void setSoundOn(boolean on) {
        soundOn = on;
        notifyPropertyChanged(FIELD_SOUND_ON);
    }

    public boolean isVibrationOn() {
        return vibrationOn;
    }

    public void setVibrationOn(boolean on) {
        vibrationOn = on;
        notifyPropertyChanged(FIELD_VIBRATION_ON);
    }

    public boolean isDarkModeOn() {
        return darkModeOn;
    }

    public void setDarkModeOn(boolean on) {
        darkModeOn = on;
        notifyPropertyChanged(FIELD_DARK_MODE_ON);
    }

    /** Takes the server's preferences; the binding shows them once this holder is bound again. */
    public void setPref(NotificationPrefDto pref) {
        // The fields are written directly, with no change notice, so any view already bound keeps
        // its old state.
        pushNotificationOn = pref.getGeneral();
        vibrationOn = pref.getNightNotification();
        soundOn = pref.getWonCoupon();
        darkModeOn = pref.getDeposit();
    }

    /** The preferences as the switches now stand. */
    public NotificationPrefDto get() {
        // Both get and toRequest pass the fields in the order push, vibration, sound, dark mode.
        return new NotificationPrefDto(pushNotificationOn, vibrationOn, soundOn, darkModeOn);
    }

    public NotificationPrefRequest toRequest() {
        // Gives the same four values in request form, for sending the switches back to the server.
        return new NotificationPrefRequest(pushNotificationOn, vibrationOn, soundOn, darkModeOn);
    }
}
