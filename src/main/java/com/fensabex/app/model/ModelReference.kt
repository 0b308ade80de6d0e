/*
 * Identifies a model by a numeric id plus an optional list of external references, read from JSON
 * and carried through a Parcel.
 */
package com.fensabex.app.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ModelReference(
    @Json(name = "id")
    val id: Int,
    @Json(name = "external_reference")
    val externalReference: List<ExternalReference>?
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        // A 0/1 flag comes before the count so that null and empty survive the round trip: null
        // writes 0, while an empty list writes 1 then 0 and reads back as an empty list.
        if (externalReference == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(externalReference.size)
            for (item in externalReference) item.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ModelReference> = object : Parcelable.Creator<ModelReference> {
            override fun createFromParcel(source: Parcel) = ModelReference(
                source.readInt(),
                if (source.readInt() == 0) null else (0 until source.readInt()).map { ExternalReference.CREATOR.createFromParcel(source) }
            )
            override fun newArray(size: Int) = arrayOfNulls<ModelReference>(size)
        }
    }
}
