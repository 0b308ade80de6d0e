/*
 * Converts MatchedRace to and from a JSON object with keys matched and race, delegating each value
 * to an adapter obtained from the Moshi instance once at construction. Reading matches key names
 * against a prebuilt options table, skips unknown keys, and throws if either value is JSON null or
 * either key is absent. Writing emits both keys in fixed order and rejects a null MatchedRace.
 */
package com.fensabex.app.model

class MatchedRaceJsonAdapter(moshi: com.squareup.moshi.Moshi) : com.squareup.moshi.JsonAdapter<MatchedRace>() {
    private val options: com.squareup.moshi.JsonReader.Options
    private val intAdapter: com.squareup.moshi.JsonAdapter<Int>
    private val raceDetailsAdapter: com.squareup.moshi.JsonAdapter<RaceDetails>

    init {
        val names = arrayOf("matched", "race")
        // Indices in this table are what selectName returns: 0 for matched, 1 for race, -1 for any
        // other key.
        this.options = com.squareup.moshi.JsonReader.Options.of(*names)
        val emptySet = kotlin.collections.emptySet<Annotation>()
        this.intAdapter = moshi.adapter(Int::class.java, emptySet, "matched")
        val emptySet2 = kotlin.collections.emptySet<Annotation>()
        this.raceDetailsAdapter = moshi.adapter(RaceDetails::class.java, emptySet2, "race")
    }

    override fun fromJson(reader: com.squareup.moshi.JsonReader): MatchedRace {
        reader.beginObject()
        var matched: Int? = null
        var race: RaceDetails? = null
        while (reader.hasNext()) {
            // A key repeated in the object overwrites the earlier value, since each branch assigns
            // anew.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    matched = this.intAdapter.fromJson(reader)
                    if (matched == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("matched", "matched", reader)
                    }
                }
                1 -> {
                    race = this.raceDetailsAdapter.fromJson(reader)
                    if (race == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("race", "race", reader)
                    }
                }
            }
        }
        reader.endObject()

        // Missing keys are only detected here, after the whole object is consumed; for example
        // {"matched":3} with no race fails with missingProperty for race.
        return MatchedRace(
            matched = matched ?: throw com.squareup.moshi.internal.Util.missingProperty("matched", "matched",
                    reader),
            race = race ?: throw com.squareup.moshi.internal.Util.missingProperty("race", "race", reader)
        )
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value: MatchedRace?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("matched")
        this.intAdapter.toJson(writer, value.matched)
        writer.name("race")
        this.raceDetailsAdapter.toJson(writer, value.race)
        writer.endObject()
    }

    override fun toString(): String {
        val sb = StringBuilder(33)
        sb.append("GeneratedJsonAdapter(").append("MatchedRace").append(')')
        return sb.toString()
    }
}
