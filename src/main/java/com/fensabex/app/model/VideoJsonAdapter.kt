/*
 * Converts Video to and from a JSON object with the keys default_caption, origin and artefacts.
 * One nullable string adapter serves both string fields, and a list adapter handles artefacts.
 * Every field is optional, so an absent or null key leaves its property null, fromJson never fails
 * for missing data, and unknown keys are skipped. toJson writes the three keys in a fixed order.
 */
package com.fensabex.app.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class VideoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Video>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("default_caption", "origin", "artefacts")

    /**
     * Shared by default_caption and origin because both are nullable strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "defaultCaption")

    private val nullableListOfArtefactAdapter: JsonAdapter<List<Artefact>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Artefact::class.java),
            emptySet(),
            "artefacts"
        )

    override fun fromJson(reader: JsonReader): Video {
        reader.beginObject()
        var defaultCaption: String? = null
        var origin: String? = null
        var artefacts: List<Artefact>? = null

        while (reader.hasNext()) {
            // Indexes 0 to 2 follow the order of the names passed to Options.of above.
            when (reader.selectName(options)) {
                0 -> defaultCaption = nullableStringAdapter.fromJson(reader)

                1 -> origin = nullableStringAdapter.fromJson(reader)

                2 -> artefacts = nullableListOfArtefactAdapter.fromJson(reader)

                -1 -> {
                    // An unrecognized name gives -1; skipping both the name and its value keeps
                    // the reader aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return Video(
            defaultCaption = defaultCaption,
            origin = origin,
            artefacts = artefacts
        )
    }

    override fun toJson(writer: JsonWriter, value_: Video?) {
        // The input must not be null; callers that need null output wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("default_caption")
        nullableStringAdapter.toJson(writer, value_.defaultCaption)

        writer.name("origin")
        nullableStringAdapter.toJson(writer, value_.origin)

        writer.name("artefacts")
        nullableListOfArtefactAdapter.toJson(writer, value_.artefacts)

        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(27).append("GeneratedJsonAdapter(").append("Video").append(')').toString()
    }
}
