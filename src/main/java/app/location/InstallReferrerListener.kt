/*
 * Receives the install referrer service's setup result, reads the referrer details and reports
 * them to InstallReferrerResult, closing the client on every path. It relies on ReferrerParser to
 * skip a referrer already seen and to split the link into key-value pairs.
 */
package app.location

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.obsalio.InstallReferrerResult

class InstallReferrerListener(
    val client: InstallReferrerClient,
    val installReferrerResult: InstallReferrerResult,
    val savedReferrer: String?,
    val savedClickTime: String?
) : InstallReferrerStateListener {

    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        try {
            // Only an OK response on a ready client is read; other codes close the connection
            // without calling the result callback.
            if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK && client.isReady) {
                val response = client.installReferrer
                val referrerLink = response.installReferrer
                val clickTime = response.referrerClickTimestampSeconds.toString()

                // When the link and click time match the saved values, the caller gets a skip
                // message instead of parameters.
                if (ReferrerParser.isUnchangedReferrer(referrerLink, clickTime, savedReferrer, savedClickTime)) {
                    installReferrerResult.onInstallReferrerReceived(null, "No change on InstallReferrer, skipping!!")
                    client.endConnection()
                    return
                }

                val params: HashMap<String, String?>? = ReferrerParser.parseReferrerParams(referrerLink)
                // Both campaign keys must be present in the parsed link. The parameters are then
                // enriched with install time, version, instant flag, click time and the raw link
                // before delivery.
                if (params != null && params.containsKey("nm_fid")
                        && params.containsKey("nm_campid")
                ) {
                    params["installTime"] = client.installReferrer
                            .installBeginTimestampSeconds.toString()
                    params["installVersion"] = response.installVersion
                    params["instantExperienceLaunched"] = response.googlePlayInstantParam.toString()
                    params["clickTime"] = clickTime
                    params["referrerLink"] = referrerLink
                    installReferrerResult.onInstallReferrerReceived(params, null)
                } else {
                    installReferrerResult.onInstallReferrerReceived(
                        null,
                        "InstallReferrer :: KEY_FID or KEY_CAMPAIGN_ID not found"
                    )
                    client.endConnection()
                    return
                }
            }
            client.endConnection()
        } catch (ignored: Exception) {
            // Any exception while reading the referrer is swallowed and only closes the
            // connection.
            client.endConnection()
        }
    }

    override fun onInstallReferrerServiceDisconnected() {
        // do nothing
    }
}
