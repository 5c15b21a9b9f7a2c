/*
 * Declares the data-binding base type for a registration form layout. It holds an action bar,
 * submit and back buttons, three check boxes, seven text inputs with seven input layouts, a logo,
 * two containers, four info views, a relative layout, a title and four labels. A subclass supplies
 * every view by position through the constructor, and the fields are only stored. Inflation goes
 * through ViewDataBinding.inflateInternal with the registerForm layout, no parent and no
 * attachment, so callers place the returned root themselves.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.belvavik.android.presentation.views.CustomActionBarView;
import com.belvavik.android.presentation.views.CustomFontText;
import com.belvavik.android.presentation.views.CustomIconButton;
import com.belvavik.android.presentation.views.BelvavikButton;
import com.belvavik.android.presentation.views.MCheckBox;
import com.belvavik.android.presentation.views.RegisterFormInfoView;

import app.di.ResourceIdsB;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Declares no bindable variables, so this type has no setters and holds only view references.
 */
public abstract class RegisterFormBinding extends ViewDataBinding {

    public final CustomActionBarView actionBar;

    public final BelvavikButton submitButton;

    public final CustomIconButton backButton;

    public final MCheckBox firstCheckBox;

    public final MCheckBox secondCheckBox;

    public final MCheckBox thirdCheckBox;

    public final TextInputEditText firstInput;

    public final TextInputEditText secondInput;

    public final TextInputEditText thirdInput;

    public final TextInputEditText fourthInput;

    public final TextInputEditText fifthInput;

    public final TextInputEditText sixthInput;

    public final TextInputEditText seventhInput;

    public final AppCompatImageView logoImage;

    public final TextInputLayout firstLayout;

    public final TextInputLayout secondLayout;

    public final TextInputLayout thirdLayout;

    public final TextInputLayout fourthLayout;

    public final TextInputLayout fifthLayout;

    public final TextInputLayout sixthLayout;

    public final TextInputLayout seventhLayout;

    public final LinearLayout firstContainer;

    public final LinearLayout secondContainer;

    public final RegisterFormInfoView firstInfoView;

    public final RegisterFormInfoView secondInfoView;

    public final RegisterFormInfoView thirdInfoView;

    public final RegisterFormInfoView fourthInfoView;

    public final RelativeLayout relativeLayout;

    public final CustomFontText titleText;

    public final AppCompatTextView firstLabel;

    public final AppCompatTextView secondLabel;

    public final AppCompatTextView thirdLabel;

    public final AppCompatTextView fourthLabel;

    /**
     * The parameter list is long and positional. Seven TextInputEditText, seven TextInputLayout,
     * four RegisterFormInfoView and four AppCompatTextView arguments share types, so a call that
     * swaps two of them compiles and binds the wrong view to a field.
     */
    public RegisterFormBinding(Object bindingComponent, View root, int localFieldCount,
                               CustomActionBarView actionBar,
                               BelvavikButton submitButton, CustomIconButton backButton, MCheckBox firstCheckBox,
                               MCheckBox secondCheckBox, MCheckBox thirdCheckBox,
                               TextInputEditText firstInput, TextInputEditText secondInput,
                               TextInputEditText thirdInput, TextInputEditText fourthInput,
                               TextInputEditText fifthInput, TextInputEditText sixthInput,
                               TextInputEditText seventhInput, AppCompatImageView logoImage,
                               TextInputLayout firstLayout, TextInputLayout secondLayout,
                               TextInputLayout thirdLayout, TextInputLayout fourthLayout,
                               TextInputLayout fifthLayout, TextInputLayout sixthLayout,
                               TextInputLayout seventhLayout, LinearLayout firstContainer,
                               LinearLayout secondContainer, RegisterFormInfoView firstInfoView,
                               RegisterFormInfoView secondInfoView, RegisterFormInfoView thirdInfoView,
                               RegisterFormInfoView fourthInfoView, RelativeLayout relativeLayout,
                               CustomFontText titleText, AppCompatTextView firstLabel,
                               AppCompatTextView secondLabel, AppCompatTextView thirdLabel,
                               AppCompatTextView fourthLabel) {
        // localFieldCount is handed to the parent class unchanged; this type does not use it.
        super(bindingComponent, root, localFieldCount);
        // None of the views is checked for null here, so a null argument only fails later, when
        // that field is used.
        this.actionBar = actionBar;
        this.submitButton = submitButton;
        this.backButton = backButton;
        this.firstCheckBox = firstCheckBox;
        this.secondCheckBox = secondCheckBox;
        this.thirdCheckBox = thirdCheckBox;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.fourthInput = fourthInput;
        this.fifthInput = fifthInput;
        this.sixthInput = sixthInput;
        this.seventhInput = seventhInput;
        this.logoImage = logoImage;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.fourthLayout = fourthLayout;
        this.fifthLayout = fifthLayout;
        this.sixthLayout = sixthLayout;
        this.seventhLayout = seventhLayout;
        this.firstContainer = firstContainer;
        this.secondContainer = secondContainer;
        this.firstInfoView = firstInfoView;
        this.secondInfoView = secondInfoView;
        this.thirdInfoView = thirdInfoView;
        this.fourthInfoView = fourthInfoView;
        this.relativeLayout = relativeLayout;
        this.titleText = titleText;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
    }

    /**
     * Calls DataBindingUtil.getDefaultComponent() first and then inflates with a null binding component. Callers that already
     * have a component should use the two-argument overload, which skips that call.
     */
    public static RegisterFormBinding inflate(LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    /**
     * Skips getDefaultComponent() and passes bindingComponent straight through. The one-argument
     * overload shows that null is accepted.
     */
    public static RegisterFormBinding inflate(LayoutInflater inflater,
                                              Object bindingComponent) {
        // With a null parent the form's root is inflated detached, and nothing is attached, so the
        // caller must add getRoot() to a window or container. The cast throws ClassCastException
        // if the registerForm layout yields a binding of another class.
        return (RegisterFormBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsB.registerForm, null,
                false, bindingComponent);
    }
}
