/*
 * Reads and writes Competition JSON with Moshi, using a delegate adapter for each field type.
 * fromJson gathers fields into locals and records in a bit mask whether show_tables appeared. If
 * it did, the primary constructor is called directly; if not, a constructor that applies defaults
 * is called through reflection, so showTables gets its declared default. That reflected
 * constructor is cached in a volatile field and reused by later calls. toJson writes all six keys
 * in a fixed order.
 */
package com.fensabex.app.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CompetitionJsonAdapter(moshi: Moshi) : JsonAdapter<Competition>() {
    /**
     * Positions here are the indices selectName returns, and they must line up with the when
     * branches in fromJson.
     */
    private val options = JsonReader.Options.of(
        "competition_reference",
        "name",
        "sort_order",
        "show_tables",
        "season_start_date",
        "season_end_date",
    )

    private val modelReferenceAdapter = moshi.adapter<ModelReference>(
        ModelReference::class.java,
        emptySet(),
        "competitionReference",
    )

    /**
     * This nullable String adapter is shared by name and both season dates.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "name",
    )

    private val nullableIntAdapter = moshi.adapter<Int?>(
        Int::class.javaObjectType,
        emptySet(),
        "sortOrder",
    )

    private val nullableBooleanAdapter = moshi.adapter<Boolean?>(
        Boolean::class.javaObjectType,
        emptySet(),
        "showTables",
    )

    @Volatile
    private var constructorRef: Constructor<Competition>? = null

    override fun fromJson(reader: JsonReader): Competition? {
        // Each set bit marks a parameter that should take its default value. Starting at -1 marks
        // all of them, and only bit 3 (value 8, showTables) is ever cleared.
        var mask = -1

        var competitionReference: ModelReference? = null
        var name: String? = null
        var sortOrder: Int? = null
        var showTables: Boolean? = null
        var seasonStartDate: String? = null
        var seasonEndDate: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // competition_reference is non-null, so an explicit JSON null fails here, while
                // the other fields accept null.
                0 -> competitionReference = modelReferenceAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("competitionReference", "competition_reference", reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> sortOrder = nullableIntAdapter.fromJson(reader)
                3 -> {
                    showTables = nullableBooleanAdapter.fromJson(reader)
                    // The bit is cleared whenever the key is present, even with a null value, so
                    // "show_tables": null gives showTables null and not the default false.
                    mask = mask and 8.inv()
                }
                4 -> seasonStartDate = nullableStringAdapter.fromJson(reader)
                5 -> seasonEndDate = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // show_tables was present, so no default value is needed
        if (mask == -9) {
            return Competition(
                competitionReference = competitionReference ?: throw Util.missingProperty("competitionReference", "competition_reference", reader),
                name = name,
                sortOrder = sortOrder,
                showTables = showTables,
                seasonStartDate = seasonStartDate,
                seasonEndDate = seasonEndDate,
            )
        }

        // The looked-up signature is the six field types followed by an int mask and Moshi's
        // marker type; the lookup runs only while the cache is empty.
        val constructor = constructorRef ?: Competition::class.java.getDeclaredConstructor(
            ModelReference::class.java,
            String::class.java,
            Int::class.javaObjectType,
            Boolean::class.javaObjectType,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { constructorRef = it }

        // The mask is still -1 here, so bit 3 is set and the constructor supplies false for
        // showTables. The trailing null fills the marker parameter, and a missing
        // competition_reference still fails first.
        return constructor.newInstance(
            competitionReference ?: throw Util.missingProperty("competitionReference", "competition_reference", reader),
            name,
            sortOrder,
            showTables,
            seasonStartDate,
            seasonEndDate,
            mask,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value: Competition?) {
        // Null input is refused instead of being written as JSON null; nullSafe() covers that
        // case.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("competition_reference")
        modelReferenceAdapter.toJson(writer, value.competitionReference)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("sort_order")
        nullableIntAdapter.toJson(writer, value.sortOrder)
        writer.name("show_tables")
        nullableBooleanAdapter.toJson(writer, value.showTables)
        writer.name("season_start_date")
        nullableStringAdapter.toJson(writer, value.seasonStartDate)
        writer.name("season_end_date")
        nullableStringAdapter.toJson(writer, value.seasonEndDate)
        writer.endObject()
    }

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("Competition").append(')')
    }
}
