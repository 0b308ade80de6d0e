/*
 * Reads and writes Run objects as JSON objects with snake_case keys, mapping each key to one
 * constructor argument of Run. fromJson walks the object once. It matches each name by its index
 * in options and hands the value to a typed sub-adapter taken from the Moshi instance at
 * construction. toJson names all fourteen keys in a fixed order. Only betting, trainer and
 * greyhound are required: a JSON null or a missing key for any of them aborts parsing, while every
 * other field stays null when its key is absent.
 */
package com.fensabex.app.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RunJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Run>() {
  /**
   * The index order here is what the when branches in fromJson rely on: 0 is run_reference, 3 is
   * betting and 13 is run_description, so inserting or reordering a name shifts every later
   * branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("run_reference", "finish_position", "amended_position",
      "betting", "trainer", "cloth_number", "finish_distance", "sectional_time", "run_time", "best_run_time", "run_status",
      "reserve", "greyhound", "run_description")

  private val rideReferenceAdapter: JsonAdapter<UnsafeModelReference> =
      moshi.adapter(UnsafeModelReference::class.java, emptySet(), "rideReference")

  /**
   * One shared adapter reads finish_position, amended_position and cloth_number; the boxed Integer
   * type lets each of them hold null.
   */
  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "finishPosition")

  private val bettingAdapter: JsonAdapter<Betting> = moshi.adapter(Betting::class.java, emptySet(),
      "betting")

  private val trainerAdapter: JsonAdapter<TrainerGreyhound> =
      moshi.adapter(TrainerGreyhound::class.java, emptySet(), "trainer")

  /**
   * Shared by finish_distance, sectional_time, run_time, best_run_time, run_status and
   * run_description, all of which may end up null.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "finishDistance")

  private val booleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "reserve")

  private val greyhoundAdapter: JsonAdapter<Greyhound> =
      moshi.adapter(Greyhound::class.java, emptySet(), "greyhound")

  /**
   * A capacity of 25 matches the length of GeneratedJsonAdapter(Run): 21 characters of prefix, 3
   * for Run and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(25) {
      append("GeneratedJsonAdapter(").append("Run").append(')')
  }

  /**
   * Each local starts as null, so a key never seen stays null; a key repeated in the input is
   * overwritten, so its last occurrence wins.
   */
  override fun fromJson(reader: JsonReader): Run {
    var rideReference: UnsafeModelReference? = null
    var finishPosition: Int? = null
    var amendedPosition: Int? = null
    var betting: Betting? = null
    var trainer: TrainerGreyhound? = null
    var clothNumber: Int? = null
    var finishDistance: String? = null
    var sectionalTime: String? = null
    var runTime: String? = null
    var bestRunTime: String? = null
    var runStatus: String? = null
    var reserve: Boolean? = null
    var greyhound: Greyhound? = null
    var runDescription: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the position of the current name in options, or -1 for a name not
      // listed there.
      when (reader.selectName(options)) {
        0 -> rideReference = rideReferenceAdapter.fromJson(reader)
        1 -> finishPosition = intAdapter.fromJson(reader)
        2 -> amendedPosition = intAdapter.fromJson(reader)
        // A betting key that is present but null fails here at once; the check in the constructor
        // call below covers a betting key that never appeared.
        3 -> betting = bettingAdapter.fromJson(reader) ?: throw Util.unexpectedNull("betting",
            "betting", reader)
        4 -> trainer = trainerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("trainer",
            "trainer", reader)
        5 -> clothNumber = intAdapter.fromJson(reader)
        6 -> finishDistance = stringAdapter.fromJson(reader)
        7 -> sectionalTime = stringAdapter.fromJson(reader)
        8 -> runTime = stringAdapter.fromJson(reader)
        9 -> bestRunTime = stringAdapter.fromJson(reader)
        10 -> runStatus = stringAdapter.fromJson(reader)
        11 -> reserve = booleanAdapter.fromJson(reader)
        12 -> greyhound = greyhoundAdapter.fromJson(reader) ?: throw Util.unexpectedNull("greyhound",
            "greyhound", reader)
        13 -> runDescription = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, nested objects or arrays included, so the loop
          // resumes at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: input with betting and trainer but no greyhound reads every field and then throws
    // from the greyhound check here.
    return Run(
        rideReference = rideReference,
        finishPosition = finishPosition,
        amendedPosition = amendedPosition,
        betting = betting ?: throw Util.missingProperty("betting", "betting", reader),
        trainer = trainer ?: throw Util.missingProperty("trainer", "trainer", reader),
        clothNumber = clothNumber,
        finishDistance = finishDistance,
        sectionalTime = sectionalTime,
        runTime = runTime,
        bestRunTime = bestRunTime,
        runStatus = runStatus,
        reserve = reserve,
        greyhound = greyhound ?: throw Util.missingProperty("greyhound", "greyhound", reader),
        runDescription = runDescription
    )
  }

  /**
   * A null Run is refused rather than written; callers that may hold null must wrap this adapter
   * with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: Run?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // writer.name is called for all fourteen keys in options order; whether a key with a null
    // value reaches the output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("run_reference")
    rideReferenceAdapter.toJson(writer, value_.rideReference)
    writer.name("finish_position")
    intAdapter.toJson(writer, value_.finishPosition)
    writer.name("amended_position")
    intAdapter.toJson(writer, value_.amendedPosition)
    writer.name("betting")
    bettingAdapter.toJson(writer, value_.betting)
    writer.name("trainer")
    trainerAdapter.toJson(writer, value_.trainer)
    writer.name("cloth_number")
    intAdapter.toJson(writer, value_.clothNumber)
    writer.name("finish_distance")
    stringAdapter.toJson(writer, value_.finishDistance)
    writer.name("sectional_time")
    stringAdapter.toJson(writer, value_.sectionalTime)
    writer.name("run_time")
    stringAdapter.toJson(writer, value_.runTime)
    writer.name("best_run_time")
    stringAdapter.toJson(writer, value_.bestRunTime)
    writer.name("run_status")
    stringAdapter.toJson(writer, value_.runStatus)
    writer.name("reserve")
    booleanAdapter.toJson(writer, value_.reserve)
    writer.name("greyhound")
    greyhoundAdapter.toJson(writer, value_.greyhound)
    writer.name("run_description")
    stringAdapter.toJson(writer, value_.runDescription)
    writer.endObject()
  }
}
