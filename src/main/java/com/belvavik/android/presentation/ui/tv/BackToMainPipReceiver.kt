/*
 * Broadcast receiver that reopens a chosen screen. It reads a key string from the intent and maps
 * it through resolveTarget to an activity class plus a Bundle built from the intent's extras, then
 * passes both to UiHelper.startActivityWithFlags. When the receiving BaseActivity's class name
 * differs from that of BelvavikApp.currentActivity, the current activity is finished first and the
 * start waits one second on the main dispatcher.
 */
package com.belvavik.android.presentation.ui.tv

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import app.di.ResourceIdsE
import app.support.UiHelper
import com.belvavik.android.BelvavikApp
import com.belvavik.android.presentation.ui.BaseActivity
import com.belvavik.android.presentation.ui.coupons.MyCouponsActivity
import com.belvavik.android.presentation.ui.result.resultsummery.ResultSummeryActivity
import com.belvavik.android.presentation.ui.sixcalculate.home.SolriBexHomeActivity
import com.belvavik.android.presentation.ui.tjkgame.book.BookActivity
import com.belvavik.android.presentation.ui.tjkgame.book.probabilities.ProbabilitiesActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BackToMainPipReceiver : BroadcastReceiver() {

    companion object {
        /**
         * Unknown or null keys give null. For the book, results and probabilities keys, a missing
         * race id becomes 0 and a missing hippodrome name stays null. A null intent makes both
         * values null.
         */
        fun resolveTarget(intent: Intent?, bundleKey: String?): Pair<Class<*>, Bundle>? {
            return when (bundleKey) {
                "RESULT_BUNDLE_MY_COUPONS" -> MyCouponsActivity::class.java to bundleOf()
                "RESULT_BUNDLE_BOOK" -> BookActivity::class.java to bundleOf(
                    "raceId" to intent?.getIntExtra("RESULT_BUNDLE_RACE_ID", 0)
                )
                "RESULT_BUNDLE_RESULTS" -> ResultSummeryActivity::class.java to bundleOf(
                    "raceId" to intent?.getIntExtra("RESULT_BUNDLE_RACE_ID", 0),
                    "hippodromeName" to intent?.getStringExtra("RESULT_BUNDLE_HIPPODROME_NAME")
                )
                "RESULT_BUNDLE_PROBABILITIES" -> ProbabilitiesActivity::class.java to bundleOf(
                    "raceId" to intent?.getIntExtra("RESULT_BUNDLE_RACE_ID", 0),
                    "hippodromeName" to intent?.getStringExtra("RESULT_BUNDLE_HIPPODROME_NAME")
                )
                "RESULT_BUNDLE_SIX_CALCULATE" -> SolriBexHomeActivity::class.java to bundleOf()
                else -> null
            }
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        try {
            // The extra's name comes from a string resource, so the sender must use the same
            // resource text as the key.
            val bundleName = intent.getStringExtra(context.getString(ResourceIdsE.resultBundleExtraKey))
            // With no matching target, the broadcast ends without navigating.
            val target = resolveTarget(intent, bundleName) ?: return

            // Navigation happens only when the receiver runs with a BaseActivity context; any
            // other context does nothing.
            if(context is BaseActivity) {
                val currentActivityName = context::class.java.simpleName
                // Compares simple class names only, so two classes with the same simple name count
                // as the same screen.
                if (BelvavikApp.currentActivity?.javaClass?.simpleName != currentActivityName) {
                    BelvavikApp.currentActivity?.finish()

                    CoroutineScope(Dispatchers.Main).launch {
                        // Gives the finished activity a second to close before the target starts.
                        delay(1000L)
                        UiHelper.startActivityWithFlags(target.first, target.second, false)
                    }
                } else {
                    UiHelper.startActivityWithFlags(target.first, target.second, false)
                }
            }

        } catch (_: Exception) {
        }
    }
}
