/*
 * Sealed analytics event type whose one case pairs a name with parameters.
 */
package app.alleto

sealed class AnalyticsEvent {
    data class LogEvent(val eventName: String, val params: Map<String, Any>) : AnalyticsEvent()
}
