/*
 * Abstract data binding for a screen whose action bar and WebView are held as final fields.
 * inflate passes a null component to inflateWithComponent. That method has
 * ViewDataBinding.inflateInternal inflate the web view screen layout with no parent and without
 * attaching it, then casts the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.di.ResourceIdsB;
import com.belvavik.android.presentation.views.CustomActionBarView;

public abstract class WebViewBinding extends ViewDataBinding {

    public final CustomActionBarView actionBar;

    public final WebView webView;

    public WebViewBinding(Object bindingComponent, View root, int fieldCount,
                          CustomActionBarView actionBar, WebView webView) {
        super(bindingComponent, root, fieldCount);
        this.actionBar = actionBar;
        this.webView = webView;
    }

    public static WebViewBinding inflate(LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflateWithComponent(inflater, null);
    }

    public static WebViewBinding inflateWithComponent(LayoutInflater inflater,
                                                      Object bindingComponent) {
        // The detached root must be added to a hierarchy by the caller; the cast expects this type
        // or a subclass from the library.
        return (WebViewBinding) inflateInternal(
                inflater,
                ResourceIdsB.webViewScreen,
                null,
                false,
                bindingComponent
        );
    }

}
