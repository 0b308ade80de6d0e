/*
 * Maps the JSON __component values of article body items to three enum constants.
 */
package com.fensabex.app.model

import com.squareup.moshi.Json

enum class ComponentType {
    @Json(name = "news.article-image")
    Image,

    @Json(name = "news.body-content")
    Body,

    @Json(name = "news.race-replay-widget")
    Replay
}
