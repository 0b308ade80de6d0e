/*
 * Maps a JSON object with the single optional key betting_favourite to a Favourite and back.
 * Because the field is nullable, fromJson needs no null or missing-key checks: an absent key, an
 * explicit null and an empty object all produce a Favourite whose value is null. Other keys are
 * skipped.
 */
package com.fensabex.app.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * The generated Moshi adapter for the top-level class.
 */
@Suppress("unused")
class FavouriteJsonAdapter(moshi: Moshi) : JsonAdapter<Favourite>() {

    private val options: JsonReader.Options = JsonReader.Options.of("betting_favourite")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "bettingFavourite")

    override fun fromJson(reader: JsonReader): Favourite {
        var bettingFavourite: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A repeated key overwrites the earlier value.
                    bettingFavourite = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Favourite(
                bettingFavourite = bettingFavourite)
    }

    override fun toJson(writer: JsonWriter, favourite: Favourite?) {
        // A null Favourite is refused; wrap with nullSafe() to allow it.
        if (favourite == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("betting_favourite")
        this.nullableStringAdapter.toJson(writer, favourite.bettingFavourite)
        writer.endObject()
    }

    override fun toString(): String {
        // 21 prefix characters plus 9 for Favourite and 1 for the parenthesis make 31.
        return buildString(capacity = 31) {
            append("GeneratedJsonAdapter(")
            append("Favourite")
            append(')')
        }

    }
}
