/*
 * Abstract base for the login-form layout: it holds eleven view references and a
 * BankAccountViewModel field, and leaves setModel() to a concrete subclass. inflate() goes through
 * inflateInternal() with no parent and no attachment, so the caller must add the returned root to
 * a hierarchy itself. The result is cast to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.bankaccount.BankAccountViewModel;
import app.di.ResourceIdsB;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.belvavik.android.presentation.views.CustomActionBarView;
import com.belvavik.android.presentation.views.CustomFontButton;
import com.belvavik.android.presentation.views.CustomFontText;
import com.belvavik.android.presentation.views.BelvavikButton;
import com.belvavik.android.presentation.views.MCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class LoginFormBinding extends ViewDataBinding {

    public final CustomFontButton actionButton;

    public final CustomActionBarView actionBar;

    public final MCheckBox checkBox;

    public final TextInputEditText emailInput;

    public final TextInputLayout emailLayout;

    public final TextView errorText;

    public final CustomFontText titleText;

    public final TextInputEditText passwordInput;

    public final TextInputLayout passwordLayout;

    public final BelvavikButton primaryButton;

    public final ConstraintLayout rootLayout;

    /**
     * Never assigned in this class, so it stays null unless a subclass sets it.
     */
    public BankAccountViewModel model;

    /**
     * Parameter order: action button, primary button, checkbox, action bar, title, root layout,
     * email input then password input, email layout then password layout, error text. i goes on to
     * ViewDataBinding as the observed-field count.
     */
    public LoginFormBinding(Object obj, View view, int i, CustomFontButton customFontButton, BelvavikButton belvavikButton, MCheckBox mCheckBox, CustomActionBarView customActionBarView, CustomFontText customFontText, ConstraintLayout constraintLayout, TextInputEditText textInputEditText, TextInputEditText textInputEditText2, TextInputLayout textInputLayout, TextInputLayout textInputLayout2, TextView textView) {
        super(obj, view, i);
        this.actionButton = customFontButton;
        this.primaryButton = belvavikButton;
        this.checkBox = mCheckBox;
        this.actionBar = customActionBarView;
        this.titleText = customFontText;
        this.rootLayout = constraintLayout;
        this.emailInput = textInputEditText;
        this.passwordInput = textInputEditText2;
        this.emailLayout = textInputLayout;
        this.passwordLayout = textInputLayout2;
        this.errorText = textView;
    }

    public static LoginFormBinding inflate(LayoutInflater layoutInflater) {
        // The return value is discarded. A null component is passed to inflateInternal().
        DataBindingUtil.getDefaultComponent();
        return inflateWithComponent(layoutInflater, null);
    }

    public static LoginFormBinding inflateWithComponent(LayoutInflater layoutInflater, Object obj) {
        // A null parent and attach false mean the inflated root gets no layout params from a
        // parent.
        return (LoginFormBinding) ViewDataBinding.inflateInternal(layoutInflater, ResourceIdsB.loginForm, null, false, obj);
    }

    /**
     * Concrete bindings implement this to take the model; nothing in this class calls it.
     */
    public abstract void setModel(BankAccountViewModel bankAccountViewModel);
}
