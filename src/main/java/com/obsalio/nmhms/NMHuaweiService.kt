package com.obsalio.nmhms

import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.RemoteMessage
import com.obsalio.Obsalio
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NMHuaweiService : HmsMessageService() {

    /**
     * Hands delivery to an IO coroutine so this callback returns without waiting. Obsalio gets the
     * message after this method has returned.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        CoroutineScope(Dispatchers.IO).launch {
            Obsalio.onObsalioPushMessageReceived(remoteMessage)
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        CoroutineScope(Dispatchers.IO).launch {
            Obsalio.onObsalioNewToken(token)
        }
    }
}
