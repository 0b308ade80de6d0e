/*
 * Converts JockeyProfile to and from JSON. "person_details" must be present and non-null, while
 * both result lists may be null or absent. fromJson gathers the fields in locals and checks the
 * jockey only after the object closes. toJson writes all three keys every time.
 */
package com.fensabex.app.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

class JockeyProfileJsonAdapter(
  moshi: com.squareup.moshi.Moshi,
) : JsonAdapter<JockeyProfile>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("person_details",
      "run_previous_results",
      "run_future_entries")

  private val jockeyAdapter: JsonAdapter<Jockey> = moshi.adapter(Jockey::class.java, emptySet(),
      "jockey")

  /**
   * Both list fields have the type List<RunResult>?, so this one adapter instance reads and writes
   * both.
   */
  private val nullableListOfRunResultAdapter: JsonAdapter<List<RunResult>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RunResult::class.java), emptySet(),
      "previousResults")

  override fun fromJson(reader: JsonReader): JockeyProfile {
    var jockey: Jockey? = null
    var previousResults: List<RunResult>? = null
    var futureEntries: List<RunResult>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for person_details fails right here. A missing key is caught only
        // after the loop, when the profile is built.
        0 -> jockey = jockeyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("jockey",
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
    // For example, {"run_previous_results": []} leaves jockey null, so missingProperty is thrown
    // and no profile is built.
    return JockeyProfile(
        jockey = jockey ?: throw Util.missingProperty("jockey", "person_details", reader),
        previousResults = previousResults,
        futureEntries = futureEntries
    )
  }

  override fun toJson(writer: JsonWriter, value_: JockeyProfile?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("person_details")
    jockeyAdapter.toJson(writer, value_.jockey)
    writer.name("run_previous_results")
    nullableListOfRunResultAdapter.toJson(writer, value_.previousResults)
    writer.name("run_future_entries")
    nullableListOfRunResultAdapter.toJson(writer, value_.futureEntries)
    writer.endObject()
  }

  /**
   * 35 is the exact length of "GeneratedJsonAdapter(JockeyProfile)".
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("JockeyProfile").append(')') }
}
