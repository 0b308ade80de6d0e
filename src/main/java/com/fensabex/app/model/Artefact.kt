package com.fensabex.app.model

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Artefact(@Json(name = "uri") val uri: String?) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the [uri] as a string onto [dest].
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The parcel holds only the uri string, and a null uri is written and read back as null.
        dest.writeString(uri)
    }

    companion object {
        //@JvmField - Allows compiler to reference [CREATOR] as StaticField
        @JvmField
        val CREATOR: Parcelable.Creator<Artefact> = ArtefactCreator()
    }

    /** Factory class for retrieving Parcelled data back into a new [Artefact] object. */
    internal class ArtefactCreator : Parcelable.Creator<Artefact> {
        override fun createFromParcel(parcel: Parcel): Artefact {
            // Reads the single string written by writeToParcel, so the two must stay in step.
            return Artefact(parcel.readString())
        }

        override fun newArray(size: Int): Array<Artefact?> {
            return arrayOfNulls(size)
        }
    }

}
