/*
 * View binding for a RelativeLayout containing a WebView. inflate creates the view, adds it to the
 * parent only when attachToRoot is true, and passes it to bind. bind finds the WebView and throws
 * a NullPointerException naming its resource when it is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.di.Id;
import app.di.ResourceIdsB;

public final class RelativeWebBinding implements ViewBinding {

    public final RelativeLayout root;

    public final WebView webView;

    public RelativeWebBinding(RelativeLayout root, WebView webView) {
        this.root = root;
        this.webView = webView;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    public static RelativeWebBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The parent supplies layout parameters, but the false flag keeps the view detached until
        // the optional addView.
        View view = inflater.inflate(ResourceIdsB.relativeWeb, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    public static RelativeWebBinding bind(View root) {
        int id;
        WebView webView;
        id = Id.webView;
        webView = (WebView) ViewBindings.findChildViewById(root, id);
        if (webView != null) {
            // The root cast runs only after the WebView has been found.
            return new RelativeWebBinding((RelativeLayout) root, webView);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
