package com.fensabex.app.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * matchBetting is the only non-null property. JSON without match_betting fails, while live and
 * market_suspended may be missing.
 */
@JsonClass(generateAdapter = true)
data class MatchBettingMarket(

    @Json(name = "live")
    val live: Boolean?,

    @Json(name = "market_suspended")
    val marketSuspended: Boolean?,

    @Json(name = "match_betting")
    val matchBetting: List<MatchBetting>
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
        dest.run {
            // Each Boolean? takes a presence int and then a value int. null writes 0, true writes
            // 1, 1, and false writes 1, 0.
            if (live == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(if (live) 1 else 0)
            }

            if (marketSuspended == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(if (marketSuspended) 1 else 0)
            }

            // The size goes before the elements so the creator knows how many to read. An empty
            // list writes just 0.
            writeInt(matchBetting.size)
            matchBetting.forEach {
                it.writeToParcel(this, flags)
            }
        }
    }

    /**
     * Mirrors writeToParcel: two flagged booleans, then the count, then each MatchBetting in
     * order.
     */
    class MatchBettingMarketCreator : Parcelable.Creator<MatchBettingMarket> {

        /**
         * Create a new instance of the Parcelable class, instantiating it
         * from the given Parcel whose data had previously been written by
         * [Parcelable.writeToParcel].
         *
         * @param source The Parcel to read the object's data from.
         * @return Returns a new instance of the Parcelable class.
         */
        override fun createFromParcel(source: Parcel): MatchBettingMarket =
            MatchBettingMarket(
                live = if (source.readInt() == 0) null else source.readInt() != 0,

                marketSuspended = if (source.readInt() == 0) null else source.readInt() != 0,

                matchBetting = mutableListOf<MatchBetting>().apply {
                    // The count is read once, and a count of 0 yields an empty list.
                    repeat(source.readInt()) {
                        add(
                            MatchBetting.CREATOR.createFromParcel(source)
                        )
                    }
                }
            )

        /**
         * Create a new array of the Parcelable class.
         *
         * @param size Size of the array.
         * @return Returns an array of the Parcelable class, with every entry
         * initialized to null.
         */
        override fun newArray(size: Int): Array<MatchBettingMarket?> =
            arrayOfNulls(size)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MatchBettingMarket> =
            MatchBettingMarketCreator()
    }
}
