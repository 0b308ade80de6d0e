/*
 * Holds a user together with optional filter strings and subscriptions, parsed from JSON by Moshi
 * and passed between Android components as a Parcelable. writeToParcel and UserSubscriptionCreator
 * must mirror each other: the user first, then the filter list, then a presence flag for the
 * subscription list followed by its size and its elements.
 */
package com.fensabex.app.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class UserSubscription(
    @Json(name = "user") val user: User,
    @Json(name = "filter") val filter: List<String>?,
    @Json(name = "subscription") val subscription: List<Subscription>?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        user.writeToParcel(dest, flags)
        dest.writeStringList(filter)
        // The 1 or 0 flag lets the reader rebuild null rather than an empty list; two
        // subscriptions write 1, 2 and both entries, while null writes only 0.
        if (subscription != null) {
            dest.writeInt(1)
            dest.writeInt(subscription.size)
            subscription.forEach { it.writeToParcel(dest, flags) }
        } else {
            dest.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserSubscription> = UserSubscriptionCreator()
    }

    class UserSubscriptionCreator : Parcelable.Creator<UserSubscription> {
        override fun createFromParcel(source: Parcel): UserSubscription {
            // The user is read first because writeToParcel wrote it first; reordering any read
            // here shifts every later field.
            val user = parcelableCreator<User>().createFromParcel(source)
            val filter = source.createStringArrayList()
            val subscription = if (source.readInt() != 0) {
                val len = source.readInt()
                val subscriptionList = ArrayList<Subscription>(len)
                for (index in 0 until len) {
                    subscriptionList.add(parcelableCreator<Subscription>().createFromParcel(source))
                }
                subscriptionList
            } else {
                null
            }
            return UserSubscription(user, filter, subscription)
        }

        override fun newArray(size: Int): Array<UserSubscription?> {
            return arrayOfNulls(size)
        }
    }
}
