/*
 * Holds a JSON object with a required active flag and four optional strings (scope, client_id,
 * iat, sub), mapped by Moshi through the Json names. It can also pass through an Android Parcel.
 * writeToParcel and CREATOR.createFromParcel must handle the five fields in the same order: active
 * as an int, then scope, clientId, iat and sub as nullable strings.
 */
package com.fensabex.app.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TokenInfo(
    @Json(name = "active")
    val active: Boolean,
    
    @Json(name = "scope")
    val scope: String?,
    
    @Json(name = "client_id")
    val clientId: String?,
    
    @Json(name = "iat")
    val iat: String?,
    
    @Json(name = "sub")
    val sub: String?
) : Parcelable {
    
    override fun describeContents(): Int = 0
    
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // The Boolean goes into the parcel as 1 or 0, and createFromParcel reads any nonzero
            // int back as true.
            writeInt(if (active) 1 else 0)
            writeString(scope)
            writeString(clientId)
            writeString(iat)
            writeString(sub)
        }
    }
    
    companion object CREATOR : Parcelable.Creator<TokenInfo> {
        override fun createFromParcel(parcel: Parcel): TokenInfo {
            return TokenInfo(
                active = parcel.readInt() != 0,
                scope = parcel.readString(),
                clientId = parcel.readString(),
                iat = parcel.readString(),
                sub = parcel.readString()
            )
        }
        
        override fun newArray(size: Int): Array<TokenInfo?> = arrayOfNulls(size)
    }
}
