package app.util2

import android.content.Intent

/**
 * Intent configuration block that does nothing.
 */
object IgnoreIntentHandler3 : (Intent) -> Unit {
    /**
     * Kept as a named no-op so callers can pass this object where an intent block is required.
     */
    fun ignoreIntent(intent: Intent) {
        // Intentionally ignore, no operation
    }

    override fun invoke(intent: Intent) {
        ignoreIntent(intent)
    }
}
