package webviewmodel

import app.alleto.AnalyticsEvent
import app.support2.PreferencesHelper
import app.viewmodel.BaseViewModel

/**
 * The in-app web pages' view model: the page's bridge events go through the base's event routing
 * (a balance update is logged and tracked, other events are logged), and links the page opens are
 * resolved with the app's preferences (scope).
 */
class WebViewModel(val scope: PreferencesHelper) : BaseViewModel() {

    /** What the page's JavaScript bridge (JsBridge) reports. */
    val jsInterface: (AnalyticsEvent) -> Unit get() = eventHandler
}
