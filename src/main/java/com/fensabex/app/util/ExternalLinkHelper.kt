/*
 * Opens web links and bet pages in an outside app through an ACTION_VIEW intent and records an
 * analytics event for each one. openBet checks for an event id, builds the bet URL, logs an
 * odds-click event and then calls openLink with tracking off, so only the odds click is logged for
 * that link. If no app can handle the intent, the failure is logged and reported, and a toast is
 * shown. The three lateinit properties must be assigned before either public method is called.
 */
package com.fensabex.app.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.newrelic.agent.android.NewRelic
import com.fensabex.android.R
import com.fensabex.app.service.Logger
import com.fensabex.app.service.analytics.AppsFlyerEvent
import com.fensabex.app.service.analytics.EventLogger
import com.fensabex.app.service.analytics.EventParameter
import java.util.HashMap

class ExternalLinkHelper {
    lateinit var logger: Logger
    lateinit var eventManager: EventLogger
    lateinit var context: Context

    /**
     * Without a selection the URL opens the event page; with one it adds a /bet path and a sels
     * parameter. A null affId is formatted as the text "null".
     */
    private fun buildBetUrl(selectionId: String?, eventId: String, affId: String?) = if (selectionId == null) {
        String.format(
            "https://auth.skybetservices.com/skybet/go/event/%1\$s?dcmp=native_fr_and&AFF_ID=%2\$s",
            eventId,
            affId
        )
    } else
        String.format(
            "https://auth.skybetservices.com/skybet/go/event/%1\$s/bet?sels=%2\$s&dcmp=native_fr_and&AFF_ID=%3\$s",
            eventId,
            selectionId,
            affId
        )

    fun openLink(url: String, trackEvent: Boolean = true) {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            // FLAG_ACTIVITY_NEW_TASK lets startActivity run when context is not an Activity, for
            // example the application context.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            data = Uri.parse(url)
        }

        if (trackEvent) {
            val params = HashMap<String, Any>().apply {
                // The event parameters hold only the first 100 characters of the URL.
                put(EventParameter.URL.value, url.take(100))
                put(EventParameter.BRAND.value, url.take(100))
            }
            eventManager.logEvent(AppsFlyerEvent.mastheadClick, params)
        }

        try {
            context.startActivity(intent)
        } catch (activityNotFound: ActivityNotFoundException) {
            logger.logError("ExternalLinkHelper", "Activity not found", activityNotFound)
            Toast.makeText(context, R.string.unable_to_open_link, Toast.LENGTH_LONG).show()
            NewRelic.recordHandledException(activityNotFound)
        }
    }

    fun openBet(selectionId: String? = null, eventId: String? = null, affId: String? = null) {
        if (eventId == null) {
            logger.logWarning("ExternalLinkHelper", "Can't open bet without event id")
            return
        }

        val betUrl = buildBetUrl(selectionId, eventId, affId)

        HashMap<String, Any?>().let { params ->
            params[EventParameter.SELECTION_ID.value] = selectionId
            params[EventParameter.EVENT_ID.value] = eventId
            eventManager.logEvent(AppsFlyerEvent.oddsClick, params)
        }
        openLink(betUrl, false)
    }

    companion object
}
