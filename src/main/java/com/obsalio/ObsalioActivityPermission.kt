/*
 * Launched through newIntent, which puts the permission type in an extra and adds
 * FLAG_ACTIVITY_NEW_TASK so that a non-activity Context can start it. onCreate finishes at once if
 * the type is not BACKGROUND_LOCATION_PERMISSION, if the device is below Android 10 (where this
 * permission does not exist on its own), or if the permission is already held. Otherwise it asks
 * the system. onRequestPermissionsResult sends ObsalioEventBackgroundLocationPermission only on a
 * grant, and finishes in every case, so the activity never stays open.
 */
package com.obsalio

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import com.obsalio.events.ObsalioEventBackgroundLocationPermission

/**
 * A see-through activity that asks for a permission the SDK needs (background location for
 * geofences) and reports a grant as an event.
 */
class ObsalioActivityPermission : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra reads as -1, which matches no type, so the activity finishes.
        val type = intent.getIntExtra(EXTRA_PERMISSION_TYPE, -1)
        if (type != BACKGROUND_LOCATION_PERMISSION || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            finish()
            return
        }
        if (checkSelfPermission(Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            finish()
            return
        }
        requestPermissions(arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION), REQUEST_CODE)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // firstOrNull covers the empty result array Android delivers when the request is
        // interrupted; that case counts as not granted.
        if (requestCode == REQUEST_CODE && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
            NMSDKModule.requestSender.sendRequestEvent(ObsalioEventBackgroundLocationPermission())
        }
        finish()
    }

    companion object {
        const val BACKGROUND_LOCATION_PERMISSION = 1
        private const val EXTRA_PERMISSION_TYPE = "key.permission.type"
        private const val REQUEST_CODE = 313

        @JvmStatic
        fun newIntent(context: Context, permissionType: Int): Intent =
            Intent(context, ObsalioActivityPermission::class.java)
                .putExtra(EXTRA_PERMISSION_TYPE, permissionType)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
}
