/*
 * Reads type, filename, date and name query parameters from a link and opens either the
 * photo-finish dialog or the full-screen player activity.
 */
package app.util2

import android.net.Uri
import dialogs.PhotoFinishDialog
import com.belvavik.android.presentation.ui.player.fullscreenplayer.FullScreenPlayerPopupActivity
import app.support.UiHelper

object DeepLinkHandler {
    fun handleDeepLink(uri: Uri?) {
        val pathType = uri?.getQueryParameter("type")
        val pathFileName = uri?.getQueryParameter("filename")
        val pathDate = uri?.getQueryParameter("tarih")
        val belvavikName = uri?.getQueryParameter("belvavikAdi")

        // Type and filename are both required: a null uri, a missing one or a type other than "1"
        // or "2" does nothing, while date and name may be null and pass through as they are.
        if (pathType != null && pathFileName != null) {
            if (pathType == "1")
                PhotoFinishDialog.showWithRaceName(
                    hippodromeName = belvavikName,
                    defaultDate = pathDate,
                    photoFinishUrl = pathFileName
                )
            else if (pathType == "2")
                UiHelper.startActivityWithFlags(
                    FullScreenPlayerPopupActivity::class.java,
                    FullScreenPlayerPopupActivity.buildArguments(pathFileName,belvavikName,pathDate),
                    false
                )
        }
    }
}
