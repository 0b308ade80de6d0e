/*
 * Reads and writes TokenInfo as a JSON object through Moshi. The options table fixes an index for
 * each known key, so selectName gives 0 for active through 4 for sub, and -1 for any other key.
 * fromJson fills one local slot per index and builds the object only after the whole JSON object
 * has been consumed. Only active is required: a JSON null for it throws unexpectedNull, and a
 * missing key throws missingProperty. The four strings may be null or absent.
 */
package com.fensabex.app.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TokenInfoJsonAdapter(moshi: Moshi) : JsonAdapter<TokenInfo>() {
    /**
     * The position of each name here is the index matched in fromJson's when branches, so
     * reordering the names without renumbering the branches would put values into the wrong
     * fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("active", "scope", "client_id", "iat", "sub")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "active")

    /**
     * One adapter serves scope, client_id, iat and sub; the last argument is only the field name
     * handed to Moshi.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "scope")

    override fun toString(): String = "GeneratedJsonAdapter(TokenInfo)"

    override fun fromJson(reader: JsonReader): TokenInfo {
        // Slots start null so that, after the loop, a key that never appeared can be told apart
        // from one that was read.
        var active: Boolean? = null
        var scope: String? = null
        var clientId: String? = null
        var iat: String? = null
        var sub: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> active = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("active", "active", reader)
                1 -> scope = nullableStringAdapter.fromJson(reader)
                2 -> clientId = nullableStringAdapter.fromJson(reader)
                3 -> iat = nullableStringAdapter.fromJson(reader)
                4 -> sub = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys have both name and value skipped so the reader is positioned at
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return TokenInfo(
            active = active ?: throw Util.missingProperty("active", "active", reader),
            scope = scope,
            clientId = clientId,
            iat = iat,
            sub = sub
        )
    }

    /**
     * Writes all five keys in constructor order, and null strings are handed to the writer as they
     * are.
     */
    override fun toJson(writer: JsonWriter, value_: TokenInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("active")
        booleanAdapter.toJson(writer, value_.active)
        writer.name("scope")
        nullableStringAdapter.toJson(writer, value_.scope)
        writer.name("client_id")
        nullableStringAdapter.toJson(writer, value_.clientId)
        writer.name("iat")
        nullableStringAdapter.toJson(writer, value_.iat)
        writer.name("sub")
        nullableStringAdapter.toJson(writer, value_.sub)
        writer.endObject()
    }
}
