/*
 * Connects to AWS IoT over MQTT and delivers fast-result messages to a listener. connect creates
 * the manager and initialises AWSMobileClient; once that succeeds, it connects the manager, whose
 * status callbacks are mapped onto connectionState. subscribeToFastResults subscribes only while
 * that state is Connected. Each message it receives is decoded with Moshi into a FastResult and
 * handed to the listener as a Result2. The lateinit fields must be set before connect, and
 * failures at each step are logged and recorded as ErrorEvents through analyticsManager.
 */
package com.fensabex.app.service.aws

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobile.client.Callback
import com.amazonaws.mobile.client.UserStateDetails
import com.amazonaws.mobileconnectors.iot.AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus
import com.amazonaws.mobileconnectors.iot.AWSIotMqttManager
import com.amazonaws.mobileconnectors.iot.AWSIotMqttNewMessageCallback
import com.amazonaws.mobileconnectors.iot.AWSIotMqttQos
import com.amazonaws.mobileconnectors.iot.AWSIotMqttSubscriptionStatusCallback
import com.google.gson.reflect.TypeToken
import com.fensabex.app.model.FastResult
import com.fensabex.app.service.Logger
import com.fensabex.app.service.analytics.AnalyticsEvent
import com.fensabex.app.service.analytics.AnalyticsSink
import com.fensabex.app.service.config.RemoteConfigSource
import com.fensabex.app.service.fensaBex.MoshiFactory
import com.fensabex.app.service.fensaBex.Result2
import com.fensabex.app.service.fensaBex.ResultCallback
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.util.UUID

class AwsMqttClient {
    enum class ConnectionState {
        Connecting,
        Connected,
        ConnectionLost,
        Reconnecting,
    }

    lateinit var logger: Logger

    lateinit var context: Context

    lateinit var analyticsManager: AnalyticsSink

    lateinit var remoteConfig: RemoteConfigSource

    /**
     * Posted from SDK callbacks with postValue, so the value read in subscribeAll changes only
     * once the main thread has applied the post.
     */
    private var _connectionState = MutableLiveData<ConnectionState>()
    val connectionState get() = _connectionState as LiveData<ConnectionState>

    /**
     * Assigned by connect. Calling unsubscribeAll earlier throws
     * UninitializedPropertyAccessException, which its catch records as FAILED_TO_UNSUBSCRIBE.
     */
    lateinit var mqttManager: AWSIotMqttManager
    private val moshi = MoshiFactory().createMoshi()

    fun connect() {
        // The endpoint is blank in this build, which the SDK refuses: that is reported as a failed
        // initialisation, like an error from AWSMobileClient below.
        try {
            // A fresh random client id is used on each connect call.
            mqttManager = AWSIotMqttManager(UUID.randomUUID().toString(), "")
        } catch (e: IllegalArgumentException) {
            logger.logError("INIT", "Initialization error.", e)
            analyticsManager.recordEvent(AnalyticsEvent.ErrorEvent(AwsErrorType.MQTT_FAILED_INIT, e.localizedMessage))
            return
        }
        // Initialisation is asynchronous, and the MQTT connection is opened only from onResult.
        // Subscriptions requested before the manager reports Connected are therefore dropped.
        AWSMobileClient
            .getInstance()
            .initialize(context, object : Callback<UserStateDetails> {
                override fun onResult(userStateDetails: UserStateDetails) {
                    logger.logDebug("INIT", "onResult: " + userStateDetails.userState)
                    subscribe()
                }

                override fun onError(e: Exception) {
                    logger.logError("INIT", "Initialization error.", e)
                    analyticsManager.recordEvent(
                        AnalyticsEvent.ErrorEvent(
                            AwsErrorType.MQTT_FAILED_INIT,
                            e.localizedMessage
                        )
                    )
                }
            })
    }

    fun subscribeToFastResults(listener: ResultCallback<FastResult>) {
        // One topic when international results are enabled in remote config, two otherwise.
        val topics = if (remoteConfig.showInternationalFastResults) {
            listOf("")
        } else {
            listOf("", "")
        }
        // The same SubscriptionCallback is passed for every topic, so with two topics the listener
        // can receive onComplete twice.
        subscribeAll(
            topics,
            SubscriptionCallback(listener, this)
        ) { _: String, data: ByteArray ->
            val typedAdapter: JsonAdapter<FastResult> = moshi.adapter(object : TypeToken<FastResult>() {}.type)
            try {
                val fastResult: FastResult? =
                    typedAdapter.fromJson(String(data, StandardCharsets.UTF_8))
                // A null decode delivers Empty and is only logged, with no analytics event.
                if (fastResult != null) {
                    listener.onResult(Result2.Success(fastResult))
                } else {
                    logger.logError("", "Fast result was null")
                    listener.onResult(Result2.Empty())
                }
            } catch (ex: JsonDataException) {
                logger.logError("", "Failed to parse fast result data", ex)
                listener.onResult(Result2.Empty())
                analyticsManager.recordEvent(
                    AnalyticsEvent.ErrorEvent(
                        AwsErrorType.UNEXPECTED_OBJECT,
                        ex.localizedMessage
                    )
                )
            } catch (ex: IOException) {
                // Malformed JSON (JsonEncodingException) is handled like data of the wrong shape.
                logger.logError("", "Failed to parse fast result data", ex)
                listener.onResult(Result2.Empty())
                analyticsManager.recordEvent(AnalyticsEvent.ErrorEvent(AwsErrorType.UNEXPECTED_OBJECT, ex.localizedMessage))
            }
        }
    }

    fun unsubscribeAll() {
        // All three topics are unsubscribed, whichever of them were subscribed.
        val topics: List<String> = listOf("", "", "")
        try {
            // The loop sits inside the try, so the first failing topic ends the loop and the
            // topics after it stay subscribed.
            for (topic in topics) {
                mqttManager.unsubscribeTopic(topic)
                logger.logDebug("", "Unsubscribed from $topic")
            }
        } catch (e: java.lang.Exception) {
            analyticsManager.recordEvent(
                AnalyticsEvent.ErrorEvent(
                    AwsErrorType.FAILED_TO_UNSUBSCRIBE,
                    e.localizedMessage
                )
            )
            logger.logError("", "Unsubscribe error.", e)
        }
    }

    private fun subscribeAll(
        topics: List<String>,
        callback: AWSIotMqttSubscriptionStatusCallback,
        messageCallback: AWSIotMqttNewMessageCallback
    ) {
        // Requests made while not Connected return silently; they are not queued or retried when
        // the connection comes up.
        if (connectionState.value != ConnectionState.Connected) {
            return
        }
        try {
            // As in unsubscribeAll, a failure on one topic skips the topics after it and is
            // recorded once as FAILED_TO_SUBSCRIBE.
            for (topic in topics) {
                mqttManager.subscribeToTopic(
                    topic,
                    AWSIotMqttQos.QOS0,
                    callback,
                    messageCallback
                )
            }
        } catch (e: java.lang.Exception) {
            analyticsManager.recordEvent(
                AnalyticsEvent.ErrorEvent(
                    AwsErrorType.FAILED_TO_SUBSCRIBE,
                    e.localizedMessage
                )
            )
            logger.logError("", "Subscription error.", e)
        }
    }

    private fun subscribe() {
        // Uses AWSMobileClient as the credentials provider. Every status change, reconnects
        // included, arrives through onStatusChanged.
        mqttManager.connect(AWSMobileClient.getInstance()) { status, e ->
            onStatusChanged(status, e)
        }
    }

    private fun onStatusChanged(status: AWSIotMqttClientStatus?, e: Throwable?) {
        // Connecting, Connected and Reconnecting map one to one. ConnectionLost and a null status
        // are also recorded as ErrorEvents with no description.
        val connectionState = when (status) {
            AWSIotMqttClientStatus.Connecting -> {
                ConnectionState.Connecting
            }
            AWSIotMqttClientStatus.Connected -> {
                ConnectionState.Connected
            }
            AWSIotMqttClientStatus.Reconnecting -> {
                ConnectionState.Reconnecting
            }
            AWSIotMqttClientStatus.ConnectionLost -> {
                analyticsManager.recordEvent(
                    AnalyticsEvent.ErrorEvent(
                        AwsErrorType.CONNECTION_LOST,
                        ""
                    )
                )
                ConnectionState.ConnectionLost
            }
            null -> {
                analyticsManager.recordEvent(
                    AnalyticsEvent.ErrorEvent(
                        AwsErrorType.UNKNOWN_ERROR,
                        ""
                    )
                )
                null
            }
        }
        // A null status posts null, which subscribeAll treats as not connected.
        _connectionState.postValue(connectionState)
    }

    /**
     * Holds the client only to reach its analyticsManager when a subscription fails.
     */
    class SubscriptionCallback(
        private val listener: ResultCallback<FastResult>,
        private val client: AwsMqttClient
    ) : AWSIotMqttSubscriptionStatusCallback {
        override fun onSuccess() {
            listener.onComplete()
        }

        /**
         * The throwable goes to the listener, while the analytics event carries no description of
         * it.
         */
        override fun onFailure(e: Throwable?) {
            listener.onFailure(e)
            client.analyticsManager.recordEvent(
                AnalyticsEvent.ErrorEvent(
                    AwsErrorType.SUBSCRIPTION_FAILED,
                    ""
                )
            )
        }
    }

    companion object {
    }
}
