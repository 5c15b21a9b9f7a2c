/*
 * Shows the pending popup from StateManager in a wrap-content window whose WebView is filled by
 * ActionManager. The window passes no touches to its views until the page first becomes visible;
 * then the cancel button appears and input is accepted. The popup closes through the cancel
 * button, an optional container tap, an optional timer, a "close" web action, a CLOSE string on
 * the event bus, or back navigation. onCreate registers the activity on the event bus and in
 * StateManager, and onDestroy undoes both.
 */
package com.obsalio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ObsalioWebViewPopupActivity
    extends Activity {

  /**
   * Key in the popup's action JSON giving the seconds before the popup closes on its own.
   */
  private static final String WEB_VIEW_DISMISS_TIME = "ptl";

  private final StateManager stateManager = NMSDKModule.getStateManager();
  private final RequestSender requestSender = NMSDKModule.getRequestSender();
  private final ActionManager actionManager = NMSDKModule.getActionManager();
  private final ObsalioLogger logger = NMSDKModule.getLogger();

  private WebView obsalioWebView;

  private Popup popup;

  public static Intent newIntent(Context context) {
    return new Intent(context, ObsalioWebViewPopupActivity.class);
  }

  private void setPopupWindowStyle() {
    final WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
    layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
    getWindow().setAttributes(layoutParams);
  }

  /**
   * Receives String events from the state manager's bus on the main thread; only the exact CLOSE
   * action finishes the popup, and any other string is ignored.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void closeBroadcastReceiver(String action) {
    if (action.equals("com.obsalio.web.content.CLOSE")) {
      finish();
    }
  }

  @Override
  public void onBackPressed() {
    // Back first steps through the WebView's history; the popup closes only when no earlier page
    // is left.
    if (obsalioWebView.canGoBack()) {
      obsalioWebView.goBack();
    }
    else {
      // A dismiss event, carrying the popup's instance id, is sent only for a popup whose id is
      // non-empty.
      if (popup != null && !TextUtils.isEmpty(popup.getId())) {
        requestSender.sendRequestEvent(new EventPopupDismiss(popup.getId(), popup.getInstanceId()));
      }

      super.onBackPressed();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.obsalio_layout_activity_web_view);

    // Until onPageCommitVisible clears this flag, touches do not reach the window.
    getWindow().setFlags(
        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
    );

    // When no popup is stored, neither tap-to-close nor the timer is set up, but the WebView still
    // loads.
    popup = stateManager.getPopup();

    if (popup != null) {
      // The "ptl" timer below is read only when the action has a "tprms" object.
      final JsonObject tprmsObject = popup.getAction().getAsJsonObject("tprms");
      if (tprmsObject != null) {
        final JsonElement cocJsonElement = tprmsObject.get("COC");
        // Tap-to-close needs COC to read as the string "true"; a JSON boolean true also gives
        // "true" through getAsString.
        if (cocJsonElement != null && cocJsonElement.getAsString().equals("true")) {
          findViewById(R.id.obsalio_web_view_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              finish();
            }
          });
        }
        try {
          // If "ptl" is missing, get returns null and getAsInt throws, and the empty catch then
          // skips the timer. Example: ptl 5 closes the popup after 5 * 1000 = 5000 ms.
          final int dismissTime = popup.getAction().get(WEB_VIEW_DISMISS_TIME).getAsInt();
          if (dismissTime > 0) {
            new Handler().postDelayed(this::finish, dismissTime * 1000);
          }
        } catch (Exception e) {
        }
      }
    }

    findViewById(R.id.obsalio_web_view_toolbar_cancel)
        .setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            finish();
          }
        });

    obsalioWebView = (WebView) findViewById(R.id.obsalio_web_view);
    stateManager.getObsalioEventBus().register(this);

    actionManager.handleWebContent(
        obsalioWebView,
        new ObsalioWebViewCallback() {
          @Override
          public void onPageCommitVisible(WebView view, String url) {
            findViewById(R.id.obsalio_web_view_toolbar_cancel).setVisibility(View.VISIBLE);
            // The first visible page commit shows the cancel button and lets touches through
            // again.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
          }

          @Override
          public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false leaves every URL to be loaded by the WebView itself.
            return false;
          }

          @Override
          public void onPageLoaded(WebView view, String url) {
            logger.i("Popup page load was completed for " + url);

            // The popup leaves StateManager only once its page has fully loaded, not at the
            // earlier visible commit.
            stateManager.removePopup();
          }
        },
        new WebActionListener() {
          @Override
          public void action(String action) {
            // Only "close" is handled; any other action is logged as an error.
            if ("close".equals(action)) {
              finish();
            }
            else {
              logger.e("Unknown action was triggered by WebActionListener");
            }
          }
        }
    );

    // Stays registered in StateManager until onDestroy resets it to null.
    stateManager.setObsalioWebViewPopupActivity(this);

    setPopupWindowStyle();
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    // Color 0, drawn with system bar backgrounds enabled, gives a fully transparent status bar.
    getWindow().setStatusBarColor(0);

  }

  @Override
  public void onDestroy() {
    // A failed cache clear is swallowed so the unregister and StateManager reset below still run.
    try {
      obsalioWebView.clearCache(true);
    } catch (Exception e) {
    }
    stateManager.getObsalioEventBus().unregister(this);
    stateManager.setObsalioWebViewPopupActivity(null);
    super.onDestroy();
  }
}
