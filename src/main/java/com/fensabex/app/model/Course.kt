/*
 * Represents a course with a required reference and name plus an optional country and feed source,
 * bound to JSON by Moshi and parceled for Android. The nested country sits behind a presence int,
 * so a null country costs a single 0. CourseCreator reads the reference, the name, the flag with
 * any country, and the feed source in the same order writeToParcel writes them.
 */
package com.fensabex.app.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Course(
    @Json(name = "course_reference") val courseReference: ModelReference,
    @Json(name = "name") val name: String,
    @Json(name = "country") val country: Country?,
    @Json(name = "feed_source") val feedSource: String?,
) : Parcelable {

    class CourseCreator : Parcelable.Creator<Course> {
        override fun createFromParcel(parcel: Parcel): Course {
            // For country, a flag of 0 means null. Any other value means a Country follows, and
            // Country's creator reads a reference and a name before the feed source is read.
            return Course(
                courseReference = ModelReference.CREATOR.createFromParcel(parcel),
                name = parcel.readString()!!,
                country = if (parcel.readInt() == 0) null else Country.CREATOR.createFromParcel(parcel),
                feedSource = parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<Course?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Course> = CourseCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            courseReference.writeToParcel(out, flags)
            writeString(name)
            // The presence int lets the reader tell a missing country from one that is present;
            // without it the nested fields could not be skipped or detected.
            if (country == null) {
                writeInt(0)
            } else {
                writeInt(1)
                country.writeToParcel(out, flags)
            }
            writeString(feedSource)
        }
    }
}
