/*
 * Wraps events and registrations in request objects and chooses how each one leaves. Most go to
 * NetworkManager's queue, while session init and app config are sent at once through sendRequest.
 */
package com.obsalio

/**
 * Turns the SDK's events and registrations into requests for the network manager's queue.
 */
class RequestSender internal constructor(private val networkManager: NetworkManager) {

    fun sendRequestEvent(event: ObsalioEvent) {
        // prepare() fills the event's code before it is wrapped, and RequestEvent marks the
        // request storable.
        networkManager.enqueueRequest(RequestEvent(event.prepare()))
    }

    fun sendErrorEvent(key: String, message: String?) {
        sendRequestEvent(ObsalioLogEvent(key, message))
    }

    fun sendRequestPushReceiveEvent(event: EventPushReceive) {
        networkManager.enqueueRequest(RequestPushReceiveEvent(event.prepare()).apply { setStorable(true) })
    }

    fun sendRequestPushDismissEvent(event: EventPushDismiss) {
        networkManager.enqueueRequest(RequestPushDismissEvent(event.prepare()).apply { setStorable(true) })
    }

    fun sendRequestPushRegister(token: String) {
        // The sender id and the provider name are read when the request is built, so a later
        // change does not alter a request already queued.
        val stateManager = NMSDKModule.stateManager
        networkManager.enqueueRequest(
            RequestPushRegister(token, stateManager.pushSenderId, Obsalio.nmProviderComponent?.getProvider())
                .apply { priority = 1 }
        )
    }

    fun sendRequestUserUpdate(user: ObsalioUser) {
        networkManager.enqueueRequest(RequestUserUpdate(user).apply { priority = 1 })
    }

    /** Starts a session; its id lets the requests that need one leave the queue. */
    fun sendRequestSessionInit() {
        networkManager.sendRequest(RequestSessionInit(), null)
    }

    /** Fetches the app config at once, outside the queue. */
    fun sendRequestAppConfig() {
        // On success the response goes to ObsalioCallbacks with a new RequestAppConfig, which is
        // read there only for its path in error logs; failures are logged here instead.
        networkManager.sendRequest(RequestAppConfig()) { response, error ->
            if (error == null) NMSDKModule.obsalioCallbacks.onNetworkResponse(RequestAppConfig(), response, null)
            else NMSDKModule.logger.e("App config could not be fetched: ${error.message}")
        }
    }
}
