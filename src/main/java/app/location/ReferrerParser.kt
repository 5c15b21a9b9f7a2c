/*
 * Compares a fresh install referrer with saved values and splits a referrer link into query-style
 * parameters.
 */
package app.location

import android.text.TextUtils
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.util.HashMap

object ReferrerParser {

    fun isUnchangedReferrer(
        referrerLink: String?,
        clickTime: String?,
        savedReferrer: String?,
        savedClickTime: String?
    ): Boolean {
        // Without a current referrer or click time there is nothing new to report
        if (TextUtils.isEmpty(referrerLink) || TextUtils.isEmpty(clickTime))
            return true
        // A missing or different saved referrer counts as changed, compared after trimming. For
        // example, saved " x=1 " matches current "x=1", and then the click times decide; an empty
        // saved click time counts as changed.
        if (TextUtils.isEmpty(savedReferrer) || savedReferrer?.trim { it <= ' ' } != referrerLink?.trim { it <= ' ' })
            return false
        if (!TextUtils.isEmpty(savedClickTime)) {
            return savedClickTime == clickTime
        }
        return false
    }

    fun parseReferrerParams(referrerLink: String?): HashMap<String, String?>? {
        if (TextUtils.isEmpty(referrerLink))
            return null

        val params: HashMap<String, String?> = HashMap()
        val decodedLink: String
        try {
            // The whole link is URL-decoded before splitting on & and =, and text after a second =
            // is dropped. For example, "a=1&b" maps a to 1 and b to null.
            decodedLink = URLDecoder.decode(referrerLink, "UTF-8")

            val splittedKeyValuePairs =
                decodedLink.split("&")

            for (keyValuePair: String in splittedKeyValuePairs) {
                val splittedKeyValuePair =
                    keyValuePair.split("=")

                params[splittedKeyValuePair[0]] =
                    if (splittedKeyValuePair.size > 1) splittedKeyValuePair[1] else null
            }

        } catch (ignored: UnsupportedEncodingException) {
            return null
        }
        return params
    }
}
