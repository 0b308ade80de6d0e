/*
 * Converts TrainerProfile to and from a JSON object, mapping "person_details" to trainer and the
 * two run keys to previousResults and futureEntries. Reading matches each name against the options
 * table by index and hands the value to that field's adapter, skipping unknown keys. The trainer
 * is required: an explicit null fails at once and an absent key fails after the object ends, while
 * either list may be absent or null. Writing emits all three keys in a fixed order.
 */
package com.fensabex.app.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TrainerProfileJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TrainerProfile>() {
  /**
   * The branches 0, 1 and 2 in fromJson depend on this name order, so reordering the names means
   * renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("person_details",
      "run_previous_results", "run_future_entries")

  private val trainerAdapter: JsonAdapter<Trainer> = moshi.adapter(Trainer::class.java,
      emptySet(), "trainer")

  /**
   * Both run lists use this one adapter, since each is a nullable List<RunResult>.
   */
  private val nullableListOfRunResultAdapter: JsonAdapter<List<RunResult>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RunResult::class.java),
      emptySet(), "previousResults")

  override fun fromJson(reader: JsonReader): TrainerProfile {
    var trainer: Trainer? = null
    var previousResults: List<RunResult>? = null
    var futureEntries: List<RunResult>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> trainer = trainerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("trainer",
            "person_details", reader)
        1 -> previousResults = nullableListOfRunResultAdapter.fromJson(reader)
        2 -> futureEntries = nullableListOfRunResultAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TrainerProfile(
        trainer = trainer ?: throw Util.missingProperty("trainer", "person_details", reader),
        previousResults = previousResults,
        futureEntries = futureEntries
    )
  }

  override fun toJson(writer: JsonWriter, value_: TrainerProfile?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("person_details")
    trainerAdapter.toJson(writer, value_.trainer)
    writer.name("run_previous_results")
    nullableListOfRunResultAdapter.toJson(writer, value_.previousResults)
    writer.name("run_future_entries")
    nullableListOfRunResultAdapter.toJson(writer, value_.futureEntries)
    writer.endObject()
  }

  override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(").append("TrainerProfile").append(')')
  }
}
