/*
 * Converts TimeformRide to and from a JSON object with four optional keys, any of which may be
 * null or absent. Matched keys are dispatched by index to one boxed Int adapter shared by the
 * three integer fields, or to an UnsafeModelReference adapter. Unmatched keys are skipped. toJson
 * writes all four keys on every call, so an absent integer comes back out as an explicit null.
 */
package com.fensabex.app.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class TimeformRideJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TimeformRide>() {
    /**
     * The branch numbers in fromJson are positions in this list.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "official_rating",
            "ride_reference",
            "timeform_stars",
            "rating123",
        )

    /**
     * javaObjectType asks Moshi for java.lang.Integer rather than primitive int, whose adapter
     * accepts JSON null and returns it as null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "officialRating",
        )

    private val nullableUnsafeModelReferenceAdapter: JsonAdapter<UnsafeModelReference?> =
        moshi.adapter(
            UnsafeModelReference::class.java,
            emptySet(),
            "rideReference",
        )

    override fun fromJson(reader: JsonReader): TimeformRide {
        reader.beginObject()

        // No key is checked after the loop, so an empty object {} yields a TimeformRide with all
        // four fields null.
        var officialRating: Int? = null
        var rideReference: UnsafeModelReference? = null
        var timeformStars: Int? = null
        var rating123: Int? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> officialRating = nullableIntAdapter.fromJson(reader)
                1 -> rideReference = nullableUnsafeModelReferenceAdapter.fromJson(reader)
                2 -> timeformStars = nullableIntAdapter.fromJson(reader)
                3 -> rating123 = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // selectName leaves an unmatched name unread, so it is skipped along with its
                    // value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return TimeformRide(
            officialRating = officialRating,
            rideReference = rideReference,
            timeformStars = timeformStars,
            rating123 = rating123,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: TimeformRide?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("official_rating")
        nullableIntAdapter.toJson(writer, value.officialRating)

        writer.name("ride_reference")
        nullableUnsafeModelReferenceAdapter.toJson(writer, value.rideReference)

        writer.name("timeform_stars")
        nullableIntAdapter.toJson(writer, value.timeformStars)

        writer.name("rating123")
        nullableIntAdapter.toJson(writer, value.rating123)

        writer.endObject()
    }

    public override fun toString(): String =
        buildString(34) {
            append("GeneratedJsonAdapter(").append("TimeformRide").append(')')
        }
}
