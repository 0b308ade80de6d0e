/*
 * Holds the list of league tables read from a JSON object's "tables" field, and can be passed
 * inside a Parcel.
 */
package com.fensabex.app.model.footballTable

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class LeagueTables(
        @Json(name = "tables")
        val tables: List<LeagueTable>
) : Parcelable
