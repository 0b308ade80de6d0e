/*
 * Trainer profile that combines required trainer details with optional lists of past results and
 * future entries, mapped from JSON and Parcelable.
 */
package com.fensabex.app.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class TrainerProfile(
    @Json(name = "person_details") val trainer: Trainer,
    @Json(name = "run_previous_results") val previousResults: List<RunResult>?,
    @Json(name = "run_future_entries") val futureEntries: List<RunResult>?
) : Parcelable
