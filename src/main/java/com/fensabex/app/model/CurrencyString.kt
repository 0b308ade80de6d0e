/*
 * Wraps a raw price string, comparing and hashing by that raw text while displaying it through
 * PriceFormatter. It parcels as a single string. It also provides CurrencyAdapter, which turns a
 * bare JSON string into an instance once that adapter is added to a Moshi instance.
 */
package com.fensabex.app.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonClass
import com.fensabex.app.util.PriceFormatter

@JsonClass(generateAdapter = true)
class CurrencyString(val unformattedString: String) : Parcelable {
    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CurrencyString) {
            return false
        }
        if (unformattedString != other.unformattedString) {
            return false
        }
        return true
    }

    override fun hashCode() = unformattedString.hashCode()

    /**
     * toString returns the formatted form, not the raw text, so code that needs the stored value
     * must read unformattedString.
     */
    override fun toString(): String {
        val priceFormatter = PriceFormatter
        return priceFormatter.formatPrice(unformattedString)
    }

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(unformattedString)
    }

    class CurrencyStringCreator : Parcelable.Creator<CurrencyString> {
        /**
         * The non-null assertion throws if the parcel holds null at this position; writeToParcel
         * stores unformattedString, which is declared non-null.
         */
        override fun createFromParcel(parcel: Parcel) = CurrencyString(parcel.readString()!!)
        override fun newArray(size: Int) = arrayOfNulls<CurrencyString>(size)
    }

    class CurrencyAdapter {
        @FromJson
        fun fromJson(unformattedString: String): CurrencyString {
            return CurrencyString(unformattedString)
        }
    }

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<CurrencyString> = CurrencyStringCreator()
    }
}
