/*
 * Describes a greyhound parsed from JSON by a generated adapter and passed between Android
 * components as a Parcelable. writeToParcel and createFromParcel share one fixed field order. Each
 * nullable nested object, the nullable age and the nullable list are preceded by an int flag, 0
 * for null and 1 for present. The list is then written as its size followed by each element.
 * formatRecentResults builds a compact form string from the first few previous results.
 */
package com.fensabex.app.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class Greyhound(
   @Json(name = "greyhound_reference") val greyhoundReference: ModelReference,
   @Json(name = "name") val name: String,
   @Json(name = "colour") val colour: String?,
   @Json(name = "age") val age: Int?,
   @Json(name = "birth_date") val birthDate: String?,
   @Json(name = "sex") val sex: String?,
   @Json(name = "dam") val dam: Lineage?,
   @Json(name = "sire") val sire: Lineage?,
   @Json(name = "damsire") val damsire: Lineage?,
   @Json(name = "trainer") val trainer: Trainer?,
   @Json(name = "owner") val owner: Owner?,
   @Json(name = "formsummary") val formSummary: FormSummary?,
   @Json(name = "previous_results") val previousResults: List<Result>?,
) : Parcelable {
    companion object {
        /**
         * Most previous results that formatRecentResults includes.
         */
        private const val FORM_COUNT = 5

        @JvmField
        val CREATOR = object : Parcelable.Creator<Greyhound> {
            // Kotlin evaluates these constructor arguments left to right, so the reads consume the
            // parcel in exactly the order writeToParcel wrote it. Reordering either side misaligns
            // every later field.
            override fun createFromParcel(parcel: Parcel): Greyhound =
                Greyhound(
                    ModelReference.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!,
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcelableCreator<Lineage>().createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcelableCreator<Lineage>().createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcelableCreator<Lineage>().createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcelableCreator<Trainer>().createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else Owner.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else FormSummary.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        // The size is read only after a present flag of 1, matching the write
                        // side.
                        val size = parcel.readInt()
                        // The list is pre-sized to the count that was written, and then exactly
                        // that many Results are read.
                        ArrayList<Result>(size).apply {
                            repeat(size) { add(Result.CREATOR.createFromParcel(parcel)) }
                        }
                    },
                )

            override fun newArray(size: Int): Array<Greyhound?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // greyhoundReference and name are non-null, so they carry no presence flag. The nullable
        // strings need none either, because writeString stores null itself.
        greyhoundReference.writeToParcel(parcel, flags)
        parcel.writeString(name)
        parcel.writeString(colour)
        // For example, an age of 4 writes 1 then 4, while a null age writes only 0, and the reader
        // then skips the second readInt.
        if (age == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(age)
        }
        parcel.writeString(birthDate)
        parcel.writeString(sex)
        if (dam == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            dam.writeToParcel(parcel, flags)
        }
        if (sire == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            sire.writeToParcel(parcel, flags)
        }
        if (damsire == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            damsire.writeToParcel(parcel, flags)
        }
        if (trainer == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            trainer.writeToParcel(parcel, flags)
        }
        if (owner == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            owner.writeToParcel(parcel, flags)
        }
        if (formSummary == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            formSummary.writeToParcel(parcel, flags)
        }
        if (previousResults == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count must come before the elements so the reader knows how many Results to
            // create.
            parcel.writeInt(previousResults.size)
            previousResults.forEach { result ->
                result.writeToParcel(parcel, flags)
            }
        }
    }

    /**
     * Up to five positions are joined with no separator; for example, positions 1, 3, missing, 2,
     * 5, 4 give "13-25". A null list gives null, and an empty list gives an empty string.
     */
    fun formatRecentResults(): String? = previousResults
        ?.take(FORM_COUNT)
        ?.joinToString(separator = "", transform = ResultNameFormatter)
}
