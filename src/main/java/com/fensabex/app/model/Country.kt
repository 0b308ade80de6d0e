/*
 * Pairs a country reference with its long name for Moshi JSON binding and Android parceling.
 * writeToParcel emits the reference's own parcel data and then the name, and CountryCreator reads
 * them back in the same order.
 */
package com.fensabex.app.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Country(
    @Json(name = "country_reference") val countryReference: ModelReference,
    @Json(name = "long_name") val longName: String,
) : Parcelable {

    class CountryCreator : Parcelable.Creator<Country> {
        override fun createFromParcel(parcel: Parcel): Country {
            return Country(
                countryReference = ModelReference.CREATOR.createFromParcel(parcel),
                longName = parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<Country?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Country> = CountryCreator()

        /**
         * This list lives in the companion object, so it is shared by all instances and is never
         * written to parcels or JSON.
         */
        val UK_COUNTRY_IDS = listOf(9, 10, 21, 34, 99, 100, 101, 102)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            countryReference.writeToParcel(this, flags)
            writeString(longName)
        }
    }
}
