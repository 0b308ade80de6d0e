/*
 * Describes an image item of web API content: a component type, an id, display text and a link
 * URL, all readable from JSON and passable through a Parcel. In the Parcel form, the enum is
 * written by name and the other three fields follow in a fixed order, which ImageComponentCreator
 * reads back identically.
 */
package com.fensabex.app.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImageComponent(
        @Json(name = "__component") override val component: ComponentType,
        @Json(name = "id") override val id: Int,
        @Json(name = "displayText") val displayText: String,
        @Json(name = "linkUrl") val linkUrl: String
) : WebApiContent, Parcelable {

    class ImageComponentCreator : Parcelable.Creator<ImageComponent> {
        override fun createFromParcel(parcel: Parcel): ImageComponent =
            ImageComponent(
                ComponentType.valueOf(parcel.readString()!!),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!
            )

        override fun newArray(size: Int): Array<out ImageComponent?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(component.name)
        out.writeInt(id)
        out.writeString(displayText)
        out.writeString(linkUrl)
    }

    companion object {
        @JvmField
        val CREATOR = ImageComponentCreator()
    }
}
