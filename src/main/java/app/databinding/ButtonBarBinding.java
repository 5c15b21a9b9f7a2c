/*
 * Declares the typed view handles for the button bar layout and the static entry points that
 * inflate it through the data binding library. A concrete subclass supplies the nine views from
 * the inflated hierarchy to the constructor, which stores each of them once in a final field.
 * Callers then reach each button, image and text directly instead of looking views up by id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.belvavik.android.presentation.views.CustomFontText;
import com.belvavik.android.presentation.views.BelvavikButton;

import app.di.Layout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonBarBinding extends ViewDataBinding {

    // views
    public final BelvavikButton btn1;
    public final BelvavikButton btn2;
    public final BelvavikButton btnCall;
    public final AppCompatImageView ivBtn;
    public final LinearLayout leftCont;
    public final LinearLayout rightCont;
    public final CustomFontText txt;
    public final CustomFontText txt2;
    public final CustomFontText txt3;


    /**
     * localFieldCount goes to the superclass unchanged, and each view argument is stored exactly
     * as given, so a null passed here stays null in the matching field.
     */
    public ButtonBarBinding(Object component, View root, int localFieldCount, BelvavikButton btn1, BelvavikButton btn2, BelvavikButton btnCall, AppCompatImageView ivBtn, LinearLayout leftCont, LinearLayout rightCont, CustomFontText txt, CustomFontText txt2, CustomFontText txt3) {
        super(component, root, localFieldCount);
        this.btn1 = btn1;
        this.btn2 = btn2;
        this.btnCall = btnCall;
        this.ivBtn = ivBtn;
        this.leftCont = leftCont;
        this.rightCont = rightCont;
        this.txt = txt;
        this.txt2 = txt2;
        this.txt3 = txt3;
    }



    /**
     * Convenience overload for callers without a binding component; the actual inflation happens
     * in the overload below, which receives null as the component.
     */
    public static ButtonBarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * root and attachToRoot are passed straight to the library's inflation, so attaching requires
     * a non-null root.
     */
    public static ButtonBarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.inflateInternal(inflater, Layout.button_bar, root, attachToRoot, component);
    }

}
