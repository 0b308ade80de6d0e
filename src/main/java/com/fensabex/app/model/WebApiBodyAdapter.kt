/*
 * Moshi adapter methods that let JSON content blocks be read as WebApiContent. Moshi first parses
 * a WebApiBody, and fromJson then picks the concrete component class from its component field.
 */
package com.fensabex.app.model

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class WebApiBodyAdapter {

    @FromJson
    fun fromJson(body: WebApiBody): WebApiContent {
        // This when has no else and covers every ComponentType constant, so a new constant needs a
        // new branch here. A missing text becomes an empty string and a missing raceId becomes 0.
        return when (body.component) {
            ComponentType.Image -> ImageComponent(
                component = body.component,
                id = body.id,
                displayText = body.displayText ?: "",
                linkUrl = body.linkUrl ?: ""
            )
            ComponentType.Body -> TextComponent(
                component = body.component,
                id = body.id,
                content = body.content ?: ""
            )
            ComponentType.Replay -> ReplayComponent(
                component = body.component,
                id = body.id,
                raceId = body.raceId ?: 0
            )
        }
    }

    @ToJson
    fun toJson(body: WebApiContent): String {
        return body.toString()
    }
}
