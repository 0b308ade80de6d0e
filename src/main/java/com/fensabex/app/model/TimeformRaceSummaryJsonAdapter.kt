/*
 * Converts TimeformRaceSummary to and from a JSON object keyed race_summary_reference and
 * verdict_text. Each key is matched by index against the options table, and its value is handed to
 * a Moshi adapter for that property's type; unknown keys are skipped. The reference is required
 * and throws if it is null or missing, while verdict_text may be null or absent.
 */
package com.fensabex.app.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class TimeformRaceSummaryJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TimeformRaceSummary>() {
    /**
     * selectName returns the position of a matched key in this list, so the when branches 0 and 1
     * depend on this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("race_summary_reference", "verdict_text")

    private val unsafeModelReferenceAdapter: JsonAdapter<UnsafeModelReference> =
        moshi.adapter(
            UnsafeModelReference::class.java,
            emptySet(),
            "raceSummaryReference",
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "verdictText",
        )

    override fun fromJson(reader: JsonReader): TimeformRaceSummary {
        reader.beginObject()

        var raceSummaryReference: UnsafeModelReference? = null
        var verdictText: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null is rejected here at once with unexpectedNull, while an
                // absent key is caught after the loop with missingProperty. A repeated key
                // overwrites the earlier value.
                0 ->
                    raceSummaryReference =
                        unsafeModelReferenceAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "raceSummaryReference",
                                "race_summary_reference",
                                reader,
                            )

                1 -> verdictText = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // selectName returns -1 without consuming the unmatched name, so both the name
                    // and its value must be skipped to keep the reader aligned with the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return TimeformRaceSummary(
            raceSummaryReference =
                raceSummaryReference ?: throw Util.missingProperty(
                    "raceSummaryReference",
                    "race_summary_reference",
                    reader,
                ),
            verdictText = verdictText,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: TimeformRaceSummary?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("race_summary_reference")
        unsafeModelReferenceAdapter.toJson(writer, value.raceSummaryReference)

        writer.name("verdict_text")
        nullableStringAdapter.toJson(writer, value.verdictText)

        writer.endObject()
    }

    public override fun toString(): String =
        buildString(41) {
            append("GeneratedJsonAdapter(").append("TimeformRaceSummary").append(')')
        }
}
