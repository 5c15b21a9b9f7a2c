/*
 * Stand-in for Adjust's web bridge (com.adjust:adjust-android-webbridge), which no registry serves here.
 * Only the members the app calls: it puts a JavaScript interface "AdjustBridge" on the web view that
 * hands the page's events to the Adjust SDK (on the class path), and takes it off again.
 */
package com.adjust.sdk.webbridge;

import android.app.Application;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

public final class AdjustBridge {

    static final String INTERFACE_NAME = "AdjustBridge";

    private static AdjustBridge instance;

    private final Application application;
    private WebView webView;

    private AdjustBridge(Application application, WebView webView) {
        this.application = application;
        this.webView = webView;
    }

    /** Puts the bridge on this web view (taking it off the previous one) and returns it. */
    public static synchronized AdjustBridge registerAndGetInstance(Application application, WebView webView) {
        unregister();
        instance = new AdjustBridge(application, webView);
        webView.addJavascriptInterface(instance, INTERFACE_NAME);
        return instance;
    }

    public static synchronized void unregister() {
        if (instance != null && instance.webView != null) {
            instance.webView.removeJavascriptInterface(INTERFACE_NAME);
            instance.webView = null;
        }
        instance = null;
    }

    /**
     * Called by the page with {"eventToken":..., "revenue":..., "currency":...,
     * "callbackParameters":{...}, "partnerParameters":{...}}.
     */
    @JavascriptInterface
    public void adjust_trackEvent(String json) throws JSONException {
        final JSONObject o = new JSONObject(json);
        final AdjustEvent event = new AdjustEvent(o.getString("eventToken"));
        if (o.has("revenue") && o.has("currency")) {
            event.setRevenue(o.getDouble("revenue"), o.getString("currency"));
        }
        final JSONObject callback = o.optJSONObject("callbackParameters");
        if (callback != null) {
            for (Iterator<String> keys = callback.keys(); keys.hasNext(); ) {
                final String key = keys.next();
                event.addCallbackParameter(key, callback.getString(key));
            }
        }
        final JSONObject partner = o.optJSONObject("partnerParameters");
        if (partner != null) {
            for (Iterator<String> keys = partner.keys(); keys.hasNext(); ) {
                final String key = keys.next();
                event.addPartnerParameter(key, partner.getString(key));
            }
        }
        Adjust.trackEvent(event);
    }
}
