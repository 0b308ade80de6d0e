/*
 * Represents a block of text content, identified by a component type and an id, which is decoded
 * from JSON with the type taken from the "__component" key. It also travels between Android
 * components as a Parcelable, with the enum stored by its name.
 */
package com.fensabex.app.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TextComponent(
    @Json(name = "__component") override val component: ComponentType,
    @Json(name = "id") override val id: Int,
    @Json(name = "content") val content: String,
) : Parcelable, WebApiContent {
    companion object CREATOR : Parcelable.Creator<TextComponent> {
        /**
         * valueOf throws if the stored name no longer matches any ComponentType constant, and !!
         * throws if either string is null. Fields are read in the same order writeToParcel writes
         * them.
         */
        override fun createFromParcel(parcel: Parcel): TextComponent {
            return TextComponent(
                component = ComponentType.valueOf(parcel.readString()!!),
                id = parcel.readInt(),
                content = parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<TextComponent?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(component.name)
        out.writeInt(id)
        out.writeString(content)
    }
}
