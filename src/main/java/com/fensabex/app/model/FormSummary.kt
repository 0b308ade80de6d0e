/*
 * Holds an optional display text read from the "display_text" JSON key and passes it between
 * Android components as a Parcelable made of that single string.
 */
package com.fensabex.app.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FormSummary(
    @Json(name = "display_text")
    val displayText: String?,
) : Parcelable {
    /**
     * Text counts only if it has non-blank content other than a lone dash, so null, "  " and "-"
     * give false and "W2" gives true.
     */
    fun hasDisplayableText(): Boolean = !displayText.isNullOrBlank() && displayText != "-"

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // createFromParcel reads back exactly this one string, so both sides must stay in step.
        parcel.writeString(displayText)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FormSummary> {
            override fun createFromParcel(parcel: Parcel): FormSummary {
                return FormSummary(
                    displayText = parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<FormSummary?> {
                return arrayOfNulls(size)
            }
        }
    }
}
