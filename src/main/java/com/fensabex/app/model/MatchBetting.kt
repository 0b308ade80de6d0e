package com.fensabex.app.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@JsonClass (generateAdapter = true)
/**
 * Parcelable by hand. writeToParcel and MatchBettingCreator must keep the same field order: odds,
 * name, then betReference.
 */
data class MatchBetting(

    @Json(name = "odds")
    val odds: String?,

    @Json(name = "name")
    val name: String?,

    @Json(name = "bet_reference")
    val betReference: BetReference?
) : Parcelable {

    /**
     * Describe the kinds of special objects contained in this Parcelable
     * instance's marshaled representation. For example, if the object will
     * include a file descriptor in the output of [.writeToParcel],
     * the return value of this method must include the
     * [.CONTENTS_FILE_DESCRIPTOR] bit.
     *
     * @return a bitmask indicating the set of special object types marshalled
     * by the Parcelable.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest  The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     * May be 0 or [.PARCELABLE_WRITE_RETURN_VALUE].
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run{
            writeString(odds)

            writeString(name)

            // A leading int marks presence. 0 means null and nothing follows, and 1 means
            // BetReference's own fields follow.
            betReference?.let {
                writeInt(1)
                it.writeToParcel(this, flags)
            } ?: writeInt(0)
        }
    }

    // Reads fields in exactly the order writeToParcel wrote them, because a mismatch would shift
    // every later read.
    class MatchBettingCreator : Parcelable.Creator<MatchBetting> {

        /**
         * Create a new instance of the Parcelable class, instantiating it
         * from the given Parcel whose data had previously been written by
         * [Parcelable.writeToParcel].
         *
         * @param source The Parcel to read the object's data from.
         * @return Returns a new instance of the Parcelable class.
         */
        override fun createFromParcel(source: Parcel): MatchBetting =
            MatchBetting(
                odds = source.readString(),

                name = source.readString(),

                betReference = if (source.readInt() == 0) null else parcelableCreator<BetReference>().createFromParcel(source)
            )

        /**
         * Create a new array of the Parcelable class.
         *
         * @param size Size of the array.
         * @return Returns an array of the Parcelable class, with every entry
         * initialized to null.
         */
        override fun newArray(size: Int): Array<MatchBetting?> =
            arrayOfNulls(size)

    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android runtime looks for
         * it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<MatchBetting> =
            MatchBettingCreator()
    }
}
