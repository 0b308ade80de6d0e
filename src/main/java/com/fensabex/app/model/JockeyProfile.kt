/*
 * JockeyProfile pairs a required Jockey with two optional lists of RunResult, one for previous
 * results and one for future entries, mapped from snake_case JSON keys.
 */
package com.fensabex.app.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class JockeyProfile(
    @Json(name = "person_details")
    val jockey: Jockey,
    @Json(name = "run_previous_results")
    val previousResults: List<RunResult>?,
    @Json(name = "run_future_entries")
    val futureEntries: List<RunResult>?
) : Parcelable
