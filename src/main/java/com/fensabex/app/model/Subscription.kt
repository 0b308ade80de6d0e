package com.fensabex.app.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * A single subscription option.
 *
 * @param subscriptionId     ID of this subscription.
 * @param subscriptionType   Type of this subscription.
 * @param displayText        Label text to display.
 * @param userSubscriptionId The user's subscription ID, or null when absent.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class Subscription(
    @Json(name = "subscription_id")      val subscriptionId: Int,
    @Json(name = "subscription_type")    val subscriptionType: SportType,
    @Json(name = "display_text")         val displayText: String,
    @Json(name = "user_subscription_id") val userSubscriptionId: Int? = null,
) : Parcelable
