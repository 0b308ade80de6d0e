/*
 * Parcelable body item contract exposing each item's component type and numeric id.
 */
package com.fensabex.app.model

import android.os.Parcelable
import com.squareup.moshi.Json

sealed interface WebApiContent: Parcelable {
    @Json(name = "__component")
    val component: ComponentType
    @Json(name = "id")
    val id: Int
}
