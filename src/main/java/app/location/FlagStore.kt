/*
 * Persists one boolean flag in private shared preferences: true stores the key, while false
 * removes it entirely.
 */
package app.location

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

class FlagStore(context: Context) {
    var prefs: SharedPreferences = context.getSharedPreferences("nmfcm", Context.MODE_PRIVATE)

    fun setFlag(flag: Boolean) {
        if (flag) prefs.edit {
            putBoolean("a1", true)
        } else
            prefs.edit { remove("a1") }
    }
}
