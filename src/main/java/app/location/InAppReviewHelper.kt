/*
 * Requests a review flow from Google Play's in-app review API and, if the request succeeds and the
 * activity is not finishing, launches that flow over the activity. Each outcome is logged, and
 * both request and launch failures are also sent as an inAppReview event. The launch's complete
 * listener runs on every outcome, so a failed launch logs the launch line as well as the error.
 */
package app.location

import android.app.Activity
import com.google.android.play.core.review.ReviewManagerFactory
import com.obsalio.Obsalio
import com.obsalio.ObsalioLogEvent
import com.obsalio.ObsalioLogger

internal object InAppReviewHelper{
    fun requestReview(activity: Activity, logger: ObsalioLogger){
        val manager = ReviewManagerFactory.create(activity)
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful && !activity.isFinishing) {
                // We got the ReviewInfo object
                val reviewInfo = task.result
                val flow = manager.launchReviewFlow(activity, reviewInfo)
                flow.addOnCompleteListener { _ ->
                    logger.i("In App review flow was launched.")
                }.addOnFailureListener { exception ->
                    val message = "In App Review failed. Reason :: ${exception.message}"
                    logger.e(message)
                    Obsalio.sendEvent(ObsalioLogEvent("inAppReview",message))
                }.addOnSuccessListener {
                    logger.i("In App review was successfully requested.")
                }
            } else {
                // Reached when the request task fails or the activity is finishing; on failure the
                // listener below also runs and sends the event.
                logger.e("In App Review request was failed.")
            }
        }.addOnFailureListener{ exception ->
            val message = "Review request was failed. Reason :: ${exception.message}"
            logger.e(message)
            Obsalio.sendEvent(ObsalioLogEvent("inAppReview",message))
        }
    }
}
