/*
 * Moshi adapter that maps the JSON key "Streams" to AtrEventInfo.streams, with each element
 * handled by the adapter Moshi supplies for AtrStream. fromJson skips unknown keys and requires
 * "Streams" to be present and non-null, and toJson always writes exactly that one key.
 */
package com.fensabex.app.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AtrEventInfoJsonAdapter(moshi: Moshi) : JsonAdapter<AtrEventInfo>() {

	/**
	 * The key match is case-sensitive, so a lowercase "streams" in the payload is skipped and then
	 * fails as a missing property.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("Streams")
	private val listOfAtrStreamAdapter: JsonAdapter<List<AtrStream>> =
		moshi.adapter(Types.newParameterizedType(List::class.java, AtrStream::class.java),
				emptySet(), "streams")

	/**
	 * 34 is 21 for "GeneratedJsonAdapter(", 12 for "AtrEventInfo" and 1 for the closing
	 * parenthesis.
	 */
	override fun toString(): kotlin.String = buildString(
		capacity = 34
	) {
		append("GeneratedJsonAdapter(").append("AtrEventInfo").append(')')
	}

	override fun fromJson(reader: JsonReader): com.fensabex.app.model.AtrEventInfo {
		var streams: kotlin.collections.List<com.fensabex.app.model.AtrStream>? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(this.options)) {
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
				0 -> {
					streams = this.listOfAtrStreamAdapter.fromJson(reader)
					if (streams == null) {
						throw Util.unexpectedNull("streams", "Streams", reader)
					}
				}
			}
		}
		reader.endObject()
		return AtrEventInfo(
			streams ?: throw Util.missingProperty("streams", "Streams", reader)
		)
	}

	override fun toJson(writer: JsonWriter, value_: com.fensabex.app.model.AtrEventInfo?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("Streams")
		this.listOfAtrStreamAdapter.toJson(writer, value_.streams)
		writer.endObject()
	}
}
