/*
 * Persists one boolean flag in the private "nmhms" SharedPreferences file; writes go through
 * apply, so later reads see them at once while the disk write happens in the background.
 */
package com.obsalio.nmhms

import android.content.Context
import android.content.SharedPreferences

class NMAppMem(context: Context) {

    companion object {
        const val KEY_HAS_CONTROLLER_GEOFENCE = "a1"
    }

    var pref: SharedPreferences = context.getSharedPreferences("nmhms", Context.MODE_PRIVATE)

    private fun removeData(key: String) {
        val editor = pref.edit()
        editor.remove(key)
        editor.apply()
    }

    /**
     * Values of any type other than String, Boolean, Int, Long or Float, null included, are
     * skipped, and apply then commits an empty edit.
     */
    private fun saveData(key: String, value: Any?) {
        val editor = pref.edit()
        when (value) {
            is String -> {
                editor.putString(key, value)
            }
            is Boolean -> {
                editor.putBoolean(key, value)
            }
            is Int -> {
                editor.putInt(key, value)
            }
            is Long -> {
                editor.putLong(key, value)
            }
            is Float -> {
                editor.putFloat(key, value)
            }
        }
        editor.apply()
    }

    fun getHasControllerGeofence(): Boolean {
        return pref.getBoolean(KEY_HAS_CONTROLLER_GEOFENCE, false)
    }

    /**
     * False is stored by removing the key, so a stored value is only ever true and the getter's
     * default of false covers both a missing and a cleared flag.
     */
    fun putHasControllerGeofence(hasControllerGeofence: Boolean) {
        if (hasControllerGeofence) {
            saveData(KEY_HAS_CONTROLLER_GEOFENCE, true)
        } else {
            removeData(KEY_HAS_CONTROLLER_GEOFENCE)
        }
    }
}
