/*
 * Queues outgoing API requests, stores the storable ones through the Room adapter, and sends them
 * one at a time; it also offers a direct send path that skips the queue. enqueueRequest offers a
 * request and calls sendRequestFromQueue when that request is the only one queued.
 * sendRequestFromQueue peeks at the head and starts it only when sending is allowed, a session
 * exists or is not needed, and no request is in flight. Each finished call ends in
 * deliverResponse, which tries the next one, so the queue drains as a chain. Server or unknown
 * errors set canSendRequest to false and start a backoff timer; its tick sets the flag back to
 * true, and the init collector turns that into a new send.
 */
package com.obsalio

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.zip
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import okhttp3.ResponseBody
import java.util.concurrent.Executors
import java.util.concurrent.PriorityBlockingQueue
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * Holds [RequestBase]s in a queue to then dispatch to the network
 */
internal class NetworkManager {
    private val context: Context = NMMainModule.context
    private val persistenceAdapter: RoomPersistenceAdapter = NMSDKModule.roomPersistenceAdapter
    private val nmApiInterface: NMApiInterface = NMNetworkModule.nmApiInterface
    private val stateManager: StateManager = NMSDKModule.stateManager
    private val logger: ObsalioLogger = NMSDKModule.logger
    /**
     * Checked with isInstance, so subclasses of these types are also exempt from the session
     * check.
     */
    private val requestsThatCanBeSendWithoutSessionId = listOf(
        RequestGeofenceEvent::class,
        RequestPushReceiveEvent::class,
        RequestPushDismissEvent::class,
        RequestAppConfig::class
    )
    /**
     * Non-null only while a retry timer runs. scheduleRequestRetryProcess creates one only when
     * this is null, and stopRequestRetryProcessScheduler clears it again.
     */
    private var scheduler: ScheduledExecutorService? = null

    /**
     * False while the network is down or after a retry-worthy failure. A change from false to true
     * triggers a new send attempt.
     */
    internal val canSendRequest = MutableStateFlow(true)
    /**
     * Counts calls started by startRequest, direct calls included. Queued sends start only when it
     * is 0.
     */
    internal val ongoingRequestCount = AtomicInteger(0)

    /**
     * Requests stay here from enqueue until onQueueRequestCompleted removes them. Sending only
     * peeks, so a failed request remains at the head.
     */
    private val queue = PriorityBlockingQueue<RequestBase>()
    /**
     * Backoff factor for the retry delay: it triples on each scheduling and resets to 1 when a
     * queued request completes.
     */
    private var schedulerTimeIntervalMultiplier = 1
    private val runnable = Runnable { canSendRequest.value = true }

    init {
        queueDatabaseRequestsIfAnyExists()
        // register listener that listens canSendRequest value from when it changes
        CoroutineScope(Dispatchers.IO).launch {
            // Zip with drop(1) pairs each collected value with the next one, so the lambda names
            // actually hold the previous and current flag values. Only a change from false to true
            // stops the timer and resends.
            canSendRequest
                .zip(canSendRequest.drop(1)) { totalRequestCount, ongoingRequestCount ->
                    totalRequestCount to ongoingRequestCount
                }
                .catch { }
                .collect { (totalRequestCount, ongoingRequestCount) ->
                    if (!totalRequestCount && ongoingRequestCount) {
                        stopRequestRetryProcessScheduler()
                        sendRequestFromQueue()
                    }
                }
        }
        // register network listener.
        CoroutineScope(Dispatchers.IO).launch {
            val networkObserver = NMNetworkObserver(context)
            networkObserver.registerNetworkCallback().filterNotNull().collect { networkStatus ->
                when (networkStatus) {
                    // Connectivity changes drive the same flag. Regaining the network therefore
                    // triggers a send through the collector above.
                    true -> canSendRequest.value = true
                    false -> canSendRequest.value = false
                }
            }
        }
    }

    internal fun deliverResponse(
        request: RequestBase,
        response: ResponseBase?,
        error: ObsalioError?,
        callback: ResponseCallback?
    ) {
        if (callback != null) {
            // With a callback, only user identify and session init responses also reach the global
            // callbacks. Without a callback, every result goes to the global callbacks.
            if (response is ResponseUserIdentify || response is ResponseSessionInit) {
                NMSDKModule.obsalioCallbacks.onNetworkResponse(request, response, error)
            }
            callback.onResponse(response, error)
        } else {
            NMSDKModule.obsalioCallbacks.onNetworkResponse(request, response, error)
        }
        // Runs after every result, so the queue moves on even after a direct call.
        sendRequestFromQueue()
    }

    private fun doesRequestRequireSessionId(requestBase: RequestBase) =
        !requestsThatCanBeSendWithoutSessionId.any { clazz -> clazz.isInstance(requestBase) }

    internal fun onQueueRequestCompleted(requestBase: RequestBase) {
        queue.remove(requestBase)
        if (requestBase.isStorable()) {
            removeRequestFromDatabase(requestBase)
        }
        // Success or a permanent failure resets the backoff, so the next retry waits one minute
        // again.
        schedulerTimeIntervalMultiplier = 1
    }

    private fun queueDatabaseRequestsIfAnyExists() {
        // Stored requests are marked storable and enqueued with isFromDatabase true, so they are
        // not saved a second time.
        persistenceAdapter.fetchObjects { list ->
            list?.forEach { obj ->
                when (obj) {
                    is RequestUserUpdate -> {
                        (obj as RequestBase)
                            .apply {
                                // The first matching branch wins, so user updates get priority 999
                                // and every other stored request gets 10. Objects that are not
                                // RequestBase are ignored.
                                priority = 999
                                setStorable(true)
                                enqueueRequest(obj, true)
                            }
                    }
                    is RequestBase -> {
                        (obj as RequestBase)
                            .apply {
                                priority = 10
                                setStorable(true)
                                enqueueRequest(obj, true)
                            }
                    }
                }
            }
        }
    }

    private fun removeRequestFromDatabase(requestBase: RequestBase) {
        persistenceAdapter.removeObject(requestBase)
    }

    internal fun scheduleRequestRetryProcess() {
        // The delay uses the factor before it is tripled: factors 1, 3, 9, 27 and 81 give 60, 180,
        // 540, 1620 and 4860 seconds. Once the factor reaches 243 it exceeds the limit of 81, and
        // no further timer is scheduled.
        val timerDelayInSeconds = ONE_MINUTE_IN_SECONDS * schedulerTimeIntervalMultiplier
        if (schedulerTimeIntervalMultiplier <= DB_RETRY_TIMER_LIMIT_IN_MINUTES && scheduler == null) {
            schedulerTimeIntervalMultiplier *= DB_RETRY_TIMER_MULTIPLIER
            // The timer repeats at a fixed delay until stopped. Each tick sets canSendRequest to
            // true, and the collector stops the timer on the false-to-true change.
            scheduler = Executors.newSingleThreadScheduledExecutor().apply {
                this?.scheduleWithFixedDelay(
                    runnable,
                    timerDelayInSeconds,
                    timerDelayInSeconds,
                    TimeUnit.SECONDS
                )
            }
            logger.d("Schedule timer with %d seconds for retry requests.", timerDelayInSeconds)
        }
    }

    internal fun sendRequestFromQueue() {
        stateManager.apiKey
            ?.takeIf { it.isNotEmpty() }
            ?.also {
                // Peek leaves the request queued, so a retry-worthy failure keeps it in place for
                // the next attempt.
                queue.peek()?.also { requestBase ->
                    val sessionNotExists =
                        stateManager.identifiers.sessionId.isNullOrEmpty()
                    val requestRequiresSessionId = doesRequestRequireSessionId(requestBase)
                    if (canSendRequest.value && !(sessionNotExists && requestRequiresSessionId) && ongoingRequestCount.get() == 0) {
                        startRequest(requestBase, null)
                    }
                }
            }
    }

    private fun startRequest(requestBase: RequestBase, callback: ResponseCallback?) {
        // The count rises before any work, so every exit path below must lower it once.
        ongoingRequestCount.incrementAndGet()
        try {
            // Identifiers missing from the request, or a missing session id, are filled from the
            // current state at send time. This lets a request queued before a session existed
            // carry the session id later.
            if (requestBase.identifiers == null) {
                requestBase.identifiers = stateManager.identifiers
            }
            if (requestBase.identifiers?.sessionId.isNullOrEmpty()) {
                requestBase.identifiers?.sessionId = stateManager.identifiers.sessionId
            }
            nmApiInterface.sendRequest(
                stateManager.baseUrl + requestBase.apiVersion + requestBase.path(),
                stateManager.headersMap,
                requestBase
            ).enqueue(object : NMRetrofitCallback<ResponseBody>(requestBase) {

                override fun handleResponseData(response: ResponseBase) {
                    ongoingRequestCount.decrementAndGet()
                    // Only queued requests, which have no callback, are removed on success. Direct
                    // requests were never queued.
                    if (null == callback) {
                        onQueueRequestCompleted(requestBase)
                    }
                    deliverResponse(requestBase, response, null, callback)
                }

                override fun handleError(obsalioError: ObsalioError, statusCode: Int?) {
                    ongoingRequestCount.decrementAndGet()
                    // Queued requests and session init retry on 5xx or a missing status. Other
                    // status codes are final: the request is removed, and any storable copy is
                    // deleted.
                    if (null == callback || requestBase is RequestSessionInit) {
                        // server errors and missing status codes are retried later
                        if (statusCode != null && statusCode in 500..599 || null == statusCode) {
                            canSendRequest.value = false
                            scheduleRequestRetryProcess()
                        } else {
                            onQueueRequestCompleted(requestBase)
                        }
                    }
                    deliverResponse(requestBase, null, obsalioError, callback)
                }
            })
        } catch (e: Exception) {
            ongoingRequestCount.decrementAndGet()
            logger.e(e.message)
            // A call that cannot be built or enqueued fails as one with no status code does:
            // queued requests and session init are retried later, and the error is delivered.
            if (null == callback || requestBase is RequestSessionInit) {
                canSendRequest.value = false
                scheduleRequestRetryProcess()
            }
            deliverResponse(requestBase, null, ObsalioError(null, e.message), callback)
        }
    }

    internal fun stopRequestRetryProcessScheduler() {
        scheduler?.let {
            // shutdownNow also interrupts a tick in progress. Clearing the field lets
            // scheduleRequestRetryProcess create a new timer later.
            it.shutdownNow()
            scheduler = null
            logger.d("Stop retry scheduler.")
        }
    }

    /**
     * enqueue a request to destination
     */
    fun enqueueRequest(request: RequestBase) = enqueueRequest(request, false)

    /**
     * save a service request to database
     */
    fun saveRequestToDatabase(request: RequestBase) {
        persistenceAdapter.saveObject(request)
    }

    /**
     * send request directly without depending on queue status
     */
    fun sendRequest(request: RequestBase, callback: ResponseCallback?) {
        // Without an API key, nothing is sent: the callback gets the no-API-key error, and neither
        // the counter nor the queue changes.
        if (stateManager.apiKey.isNullOrEmpty()) {
            callback?.onResponse(
                null,
                ObsalioError.noApiKeyInstance()
            )
            return
        }
        // Unlike queued sends, this ignores canSendRequest, the session check and requests already
        // in flight.
        startRequest(request, callback)
    }

    private fun enqueueRequest(requestBase: RequestBase, isFromDatabase: Boolean) {
        // Only priority-0 requests are dropped once the queue holds more than 1000. Higher
        // priorities, such as the 10 and 999 given to stored requests, are always added.
        if (queue.size > QUEUE_MAX_EVENT_LIMIT &&
            requestBase.priority == 0
        ) {
            logger.d("queue event limit was reached skip enqueue.")
            return
        }
        logger.d(
            "enqueue request ${
                requestBase::class.simpleName
            }"
        )
        queue.offer(requestBase)
        // Only new storable requests are written to the database. Requests reloaded from it are
        // not written again.
        if (requestBase.isStorable() && !isFromDatabase) {
            saveRequestToDatabase(requestBase)
        }
        // Only the first request in an empty queue starts sending. Later requests wait for the
        // deliverResponse chain or the retry timer.
        if (queue.size == 1) {
            sendRequestFromQueue()
        }
    }

    companion object {
        private const val DB_RETRY_TIMER_MULTIPLIER = 3
        private const val ONE_MINUTE_IN_SECONDS = 60L
        private const val QUEUE_MAX_EVENT_LIMIT = 1000
        /**
         * A factor limit, not minutes: scheduling stops once the factor exceeds 81.
         */
        private const val DB_RETRY_TIMER_LIMIT_IN_MINUTES = 81
    }
}
