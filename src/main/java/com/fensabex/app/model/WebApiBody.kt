/*
 * Flat form of one content block as it arrives in JSON, with every field that any block type can
 * use, while component says which fields apply. It is parceled as the component's enum name, the
 * id, three nullable strings, then a 1/0 flag followed by raceId when one is present.
 */
package com.fensabex.app.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WebApiBody(
    @Json(name = "__component") override val component: ComponentType,
    @Json(name = "id") override val id: Int,
    @Json(name = "displayText") val displayText: String?,
    @Json(name = "linkUrl") val linkUrl: String?,
    @Json(name = "content") val content: String?,
    @Json(name = "raceId") val raceId: Int?
) : Parcelable, WebApiContent {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The enum is stored by name, so valueOf on the reading side throws
        // IllegalArgumentException if the name no longer matches a ComponentType constant.
        dest.writeString(component.name)
        dest.writeInt(id)
        dest.writeString(displayText)
        dest.writeString(linkUrl)
        dest.writeString(content)
        if (raceId != null) {
            dest.writeInt(1)
            dest.writeInt(raceId)
        } else {
            dest.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WebApiBody> = WebApiBodyCreator()
    }

    class WebApiBodyCreator : Parcelable.Creator<WebApiBody> {
        override fun createFromParcel(source: Parcel): WebApiBody {
            // Kotlin evaluates these arguments left to right, so the reads happen in the same
            // order that writeToParcel wrote the fields.
            return WebApiBody(
                ComponentType.valueOf(source.readString()!!),
                source.readInt(),
                source.readString(),
                source.readString(),
                source.readString(),
                if (source.readInt() != 0) {
                    source.readInt()
                } else {
                    null
                }
            )
        }

        override fun newArray(size: Int): Array<WebApiBody?> {
            return arrayOfNulls(size)
        }
    }
}
