package com.belvavik.android.framework

import android.os.Bundle
import com.adjust.sdk.Adjust
import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.RemoteMessage
import com.obsalio.Obsalio

/**
 * Handles only Obsalio payloads; other HMS messages are passed to the base class and produce no
 * notification here.
 */
class HuaweiMessagingService : HmsMessageService() {

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)

        if (Obsalio.isObsalioRemoteMessage(message.dataOfMap)) {
            Obsalio.onObsalioPushMessageReceived(message)
        }
    }

    override fun onNewToken(token: String?, bundle: Bundle?) {
        super.onNewToken(token, bundle)
        // Token may be null; it is passed on unchanged to both SDKs.
        Adjust.setPushToken(token, applicationContext)
        Obsalio.onObsalioNewToken(token)
    }
}
