/*
 * Holds one greyhound race result that Moshi reads from JSON and that Android can pass between
 * components as a Parcelable, with each JSON key mapped by its @Json name. The two computed
 * properties join date with one of the time fields and pass the result through
 * DateTimeConverter.formatUtcToUk. expanded has a default value and is marked @Transient, so JSON
 * reading and writing leave it out.
 */
package com.fensabex.app.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.fensabex.app.util.DateTimeConverter
import kotlinx.parcelize.Parcelize
import kotlin.jvm.Transient

@JsonClass(generateAdapter = true)
@Parcelize
data class GreyhoundFastResult(
    @Json(name = "race_reference")
    val raceReference: ModelReference,
    @Json(name = "time")
    val time: String,
    @Json(name = "date")
    val date: String,
    @Json(name = "off_time")
    val offTime: String,
    @Json(name = "courseName")
    val courseName: String,
    @Json(name = "winning_trainer")
    val winningTrainers: TrainerGreyhound?,
    @Json(name = "top_greyhounds")
    val topGreyhounds: List<RanGreyhound>,
    @Json(name = "non_runners")
    val nonRunners: List<Int>?,
    @Json(name = "distances")
    val distances: String?,
    @Json(name = "straight_forecast")
    val straightForecast: String?,
    @Json(name = "tricast")
    val tricast: String?,
    @Json(name = "status")
    val status: String,
    @Json(name = "slug")
    val slug: String,
    @Transient var expanded: Boolean = false
) : Parcelable {

    /**
     * Joins date and offTime with a single space before conversion; if the converter returns null,
     * the property becomes an empty string.
     */
    val offDateTime: String get() = DateTimeConverter.formatUtcToUk(date + " " + offTime).orEmpty()

    /**
     * Built the same way as offDateTime, but from time instead of offTime.
     */
    val startDateTime: String get() = DateTimeConverter.formatUtcToUk(date + " " + time).orEmpty()
}
