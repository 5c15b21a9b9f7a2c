/*
 * Declares the view handles and the single view model variable of the form dialog layout. Its
 * views include a toolbar with back and close buttons, an email input, two password inputs with
 * their wrapping layouts, and a login button. A concrete subclass supplies the thirteen views from
 * the inflated layout and implements setViewModel. Both static inflate overloads inflate without a
 * parent and without attaching, which leaves placement of the root view to the caller.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.belvavik.android.presentation.views.CustomActionBarView;
import com.belvavik.android.presentation.views.CustomFontText;
import com.belvavik.android.presentation.views.CustomIconButton;
import com.belvavik.android.presentation.views.BelvavikButton;

import app.di.Layout;
import app.viewmodel.FormViewModel;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class DialogFormBinding extends ViewDataBinding {

    // views
    public final RelativeLayout container;
    public final CustomIconButton backButton;
    public final CustomIconButton closeButton;
    public final CustomActionBarView collapsingToolbarLayout;
    public final LinearLayout formContainer;
    public final TextInputLayout layEmailField;
    public final TextInputLayout layPasswordField;
    public final BelvavikButton loginButton;
    public final TextInputLayout passwordLayout;
    public final TextInputEditText textInputEmailField;
    public final TextInputEditText textInputPasswordField;
    public final TextInputEditText textInputRepeatPasswordField;
    public final CustomFontText toolbarCategoryTitle;
    // variables
    public FormViewModel viewModel;


    /**
     * Each view reference is stored once in a final field, so a binding always points at the views
     * of the hierarchy it was created for.
     */
    public DialogFormBinding(Object component, View root, int localFieldCount, RelativeLayout container, CustomIconButton backButton, CustomIconButton closeButton, CustomActionBarView collapsingToolbarLayout, LinearLayout formContainer, TextInputLayout layEmailField, TextInputLayout layPasswordField, BelvavikButton loginButton, TextInputLayout passwordLayout, TextInputEditText textInputEmailField, TextInputEditText textInputPasswordField, TextInputEditText textInputRepeatPasswordField, CustomFontText toolbarCategoryTitle) {
        super(component, root, localFieldCount);
        this.container = container;
        this.backButton = backButton;
        this.closeButton = closeButton;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.formContainer = formContainer;
        this.layEmailField = layEmailField;
        this.layPasswordField = layPasswordField;
        this.loginButton = loginButton;
        this.passwordLayout = passwordLayout;
        this.textInputEmailField = textInputEmailField;
        this.textInputPasswordField = textInputPasswordField;
        this.textInputRepeatPasswordField = textInputRepeatPasswordField;
        this.toolbarCategoryTitle = toolbarCategoryTitle;
    }

    /**
     * Implementations decide what storing the model involves; InputFormBinding.setVariable routes
     * its one accepted variable id to this method.
     */
    public abstract void setViewModel(FormViewModel viewModel);

    /**
     * Same as the overload below, with a null component.
     */
    public static DialogFormBinding inflate(LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    /**
     * Passing a null parent with attach false returns a detached root that has no parent layout
     * parameters; the caller must add it to a container or window itself.
     */
    public static DialogFormBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.inflateInternal(inflater, Layout.dialog_form, null, false, component);
    }

}
