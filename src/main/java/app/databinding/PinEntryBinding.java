/*
 * Declares the abstract data-binding base for layout ResourceIdsB.pin_entry, with nine typed view
 * fields and inflate overloads that hand creation to ViewDataBinding.inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvavik.android.presentation.views.CustomFontText;
import com.belvavik.android.presentation.views.BelvavikButton;
import com.belvavik.android.presentation.views.PinEntryEditText;

import app.di.ResourceIdsB;

public abstract class PinEntryBinding extends ViewDataBinding {
    public final ImageView logoImage;

    public final BelvavikButton confirmButton;

    public final BelvavikButton cancelButton;

    public final AppCompatTextView titleText;

    public final PinEntryEditText pinInput;

    public final CustomFontText errorText;

    public final CustomFontText resendText;

    public final AppCompatTextView timerText;

    public final AppCompatTextView subtitleText;

    /**
     * Parameters follow a different order from the fields, and titleText, subtitleText and
     * timerText share the type AppCompatTextView, so swapped arguments compile but bind the wrong
     * views. stateId goes straight to the ViewDataBinding constructor.
     */
    public PinEntryBinding(Object component, View rootView, int stateId,
            ImageView logoImage, BelvavikButton confirmButton,
            BelvavikButton cancelButton, AppCompatTextView titleText,
            AppCompatTextView subtitleText, PinEntryEditText pinInput,
            CustomFontText errorText, CustomFontText resendText,
            AppCompatTextView timerText) {
        super(component, rootView, stateId);
        this.logoImage = logoImage;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.pinInput = pinInput;
        this.errorText = errorText;
        this.resendText = resendText;
        this.timerText = timerText;
    }

    public static PinEntryBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // getDefaultComponent is called, but the four-argument form receives null as the
        // component.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static PinEntryBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // Unlike MainScreenBinding3.inflate, this passes the caller's root and attachToRoot
        // through, so the view is attached when attachToRoot is true. The generic return requires
        // the layout's binding to extend this class.
        return ViewDataBinding.inflateInternal(inflater, ResourceIdsB.pin_entry, root, attachToRoot, component);
    }
}
