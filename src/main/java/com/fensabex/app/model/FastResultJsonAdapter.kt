/*
 * Converts FastResult objects to and from JSON objects with Moshi, mapping keys such as
 * race_reference to the model's properties. fromJson reads the object once. It matches each key
 * against the options table by index, decodes the value with one of the delegate adapters built in
 * the constructor, and holds it in a local until the closing brace. It then checks the required
 * fields and builds the result. It uses the direct constructor when has_handicap was read, and
 * otherwise a default-argument constructor found by reflection and cached in constructorRef.
 * toJson writes the same thirty keys back in a fixed order through the same delegates.
 */
package com.fensabex.app.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Needs a Moshi instance that can supply adapters for ModelReference, Trainer, Jockey, RanHorse,
 * CurrencyString and Video; every lookup happens here, so a missing adapter fails when this
 * adapter is built rather than on the first parse.
 */
public class FastResultJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FastResult>() {
  /**
   * A key's position in this list is the index that selectName returns, so the when branches in
   * fromJson depend on this exact order; inserting a key in the middle shifts every later branch.
   * The course name key is the literal courseName in both reading and writing.
   */
  @JvmSuppressWildcards
  private val options: JsonReader.Options = JsonReader.Options.of("meeting_reference",
      "race_reference", "name", "date", "time", "courseName", "country_group", "age", "race_class",
      "distance", "number_of_placed_rides", "winning_trainers", "winning_jockeys", "top_horses",
      "extra_place_horses", "runners", "non_runners", "unplaced_favourite", "distances",
      "tote_win", "place_win", "exacta_win", "trifecta", "straight_forecast", "tricast", "swingers",
      "status", "has_handicap", "stewards", "videos")

  /**
   * The name argument only labels Moshi's lookup errors. One ModelReference adapter serves both
   * meeting_reference and race_reference.
   */
  @JvmSuppressWildcards
  private val modelReferenceAdapter: JsonAdapter<ModelReference> =
      moshi.adapter<ModelReference>(ModelReference::class.java, emptySet(), "meetingReference")

  /**
   * Shared by every required string field; a JSON null for those fields is turned into an
   * unexpectedNull error by fromJson, not by this adapter.
   */
  @JvmSuppressWildcards
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "name")

  /**
   * Same String lookup as stringAdapter; the nullable type lets fromJson keep a JSON null for
   * optional fields instead of throwing.
   */
  @JvmSuppressWildcards
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "age")

  @JvmSuppressWildcards
  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
      "numberOfPlacedRides")

  @JvmSuppressWildcards
  private val listOfTrainerAdapter: JsonAdapter<List<Trainer>> =
      moshi.adapter<List<Trainer>>(Types.newParameterizedType(List::class.java, Trainer::class.java),
      emptySet(), "winningTrainers")

  @JvmSuppressWildcards
  private val listOfJockeyAdapter: JsonAdapter<List<Jockey>> =
      moshi.adapter<List<Jockey>>(Types.newParameterizedType(List::class.java, Jockey::class.java),
      emptySet(), "winningJockeys")

  /**
   * Shared by top_horses, extra_place_horses and unplaced_favourite, which all decode as lists of
   * RanHorse.
   */
  @JvmSuppressWildcards
  private val listOfRanHorseAdapter: JsonAdapter<List<RanHorse>> =
      moshi.adapter<List<RanHorse>>(Types.newParameterizedType(List::class.java, RanHorse::class.java),
      emptySet(), "topHorses")

  /**
   * Elements use the boxed Integer type because a Java list cannot hold primitive ints.
   */
  @JvmSuppressWildcards
  private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> =
      moshi.adapter<List<Int>?>(Types.newParameterizedType(List::class.java,
      Int::class.javaObjectType), emptySet(), "nonRunners")

  /**
   * Used for all seven payout fields from tote_win through swingers, each of which may be null or
   * absent.
   */
  @JvmSuppressWildcards
  private val nullableCurrencyStringAdapter: JsonAdapter<CurrencyString?> =
      moshi.adapter<CurrencyString?>(CurrencyString::class.java, emptySet(), "toteWin")

  @JvmSuppressWildcards
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "hasHandicap")

  /**
   * Videos are optional, so a JSON null or a missing key leaves the property null.
   */
  @JvmSuppressWildcards
  private val nullableListOfVideoAdapter: JsonAdapter<List<Video>?> =
      moshi.adapter<List<Video>?>(Types.newParameterizedType(List::class.java, Video::class.java),
      emptySet(), "videos")

  /**
   * Holds the default-argument constructor, looked up on the first parse that needs it and reused
   * afterwards. Volatile makes a stored reference visible to other threads; two threads that race
   * may each look it up and store an equivalent constructor.
   */
  @Volatile
  private var constructorRef: Constructor<FastResult>? = null

  override fun fromJson(reader: JsonReader): FastResult {
    // Each field starts as null so that, after the loop, an absent key can be told from a present
    // one; required fields are checked only once the whole object has been read.
    var meetingReference: ModelReference? = null
    var raceReference: ModelReference? = null
    var name: String? = null
    var date: String? = null
    var time: String? = null
    var courseName: String? = null
    var countryGroup: String? = null
    var age: String? = null
    var raceClass: String? = null
    var distance: String? = null
    var numberOfPlacedRides: Int? = null
    var winningTrainers: List<Trainer>? = null
    var winningJockeys: List<Jockey>? = null
    var topHorses: List<RanHorse>? = null
    var extraPlaceHorses: List<RanHorse>? = null
    var runners: String? = null
    var nonRunners: List<Int>? = null
    var unplacedFavourite: List<RanHorse>? = null
    var distances: String? = null
    var toteWin: CurrencyString? = null
    var placeWin: CurrencyString? = null
    var exactaWin: CurrencyString? = null
    var trifecta: CurrencyString? = null
    var straightForecast: CurrencyString? = null
    var tricast: CurrencyString? = null
    var swingers: CurrencyString? = null
    var status: String? = null
    // A primitive cannot record absence, so whether has_handicap was seen is tracked in mask0
    // rather than by null.
    var hasHandicap: Boolean = false
    var stewards: String? = null
    var videos: List<Video>? = null
    // Bit mask over constructor parameters in which a set bit means use the declared default. It
    // starts with every bit set (-1), and only reading has_handicap clears a bit: bit 27, the
    // position of hasHandicap among the parameters.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the key's index in options, or -1 for an unknown key. A key that appears
      // twice is decoded twice, and the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        // Required fields throw unexpectedNull when the key is present with a JSON null; an absent
        // key is reported after the loop by missingProperty instead.
        0 -> meetingReference = modelReferenceAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("meetingReference", "meeting_reference", reader)
        1 -> raceReference = modelReferenceAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("raceReference", "race_reference", reader)
        2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        3 -> date = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date",
            reader)
        4 -> time = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time",
            reader)
        5 -> courseName = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("courseName", "courseName", reader)
        6 -> countryGroup = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("countryGroup", "country_group", reader)
        // Optional fields end up null both for an explicit JSON null and, by staying unassigned,
        // for an absent key.
        7 -> age = nullableStringAdapter.fromJson(reader)
        8 -> raceClass = nullableStringAdapter.fromJson(reader)
        9 -> distance = nullableStringAdapter.fromJson(reader)
        10 -> numberOfPlacedRides = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("numberOfPlacedRides", "number_of_placed_rides", reader)
        11 -> winningTrainers = listOfTrainerAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("winningTrainers", "winning_trainers", reader)
        12 -> winningJockeys = listOfJockeyAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("winningJockeys", "winning_jockeys", reader)
        13 -> topHorses = listOfRanHorseAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("topHorses", "top_horses", reader)
        14 -> extraPlaceHorses = listOfRanHorseAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("extraPlaceHorses", "extra_place_horses", reader)
        15 -> runners = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("runners",
            "runners", reader)
        16 -> nonRunners = nullableListOfIntAdapter.fromJson(reader)
        17 -> unplacedFavourite = listOfRanHorseAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("unplacedFavourite", "unplaced_favourite", reader)
        18 -> distances = nullableStringAdapter.fromJson(reader)
        19 -> toteWin = nullableCurrencyStringAdapter.fromJson(reader)
        20 -> placeWin = nullableCurrencyStringAdapter.fromJson(reader)
        21 -> exactaWin = nullableCurrencyStringAdapter.fromJson(reader)
        22 -> trifecta = nullableCurrencyStringAdapter.fromJson(reader)
        23 -> straightForecast = nullableCurrencyStringAdapter.fromJson(reader)
        24 -> tricast = nullableCurrencyStringAdapter.fromJson(reader)
        25 -> swingers = nullableCurrencyStringAdapter.fromJson(reader)
        26 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
            reader)
        27 -> {
          hasHandicap = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("hasHandicap", "has_handicap", reader)
          // 0xf7ffffff is all ones except bit 27 (0x08000000), so mask0 goes from -1 to
          // 0xf7ffffff, which is -134217729 as an Int.
          mask0 = mask0 and 0xf7ffffff.toInt()
        }
        28 -> stewards = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stewards",
            "stewards", reader)
        29 -> videos = nullableListOfVideoAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value keeps the reader positioned at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equality holds only when has_handicap was read. For example, an object containing
    // "has_handicap": true leaves mask0 at 0xf7ffffff and takes the plain constructor call;
    // without that key mask0 stays -1 and the else branch runs.
    if (mask0 == 0xf7ffffff.toInt()) {
      // All JSON values are known here, so the ordinary constructor is called with named
      // arguments; any required field still null raises missingProperty, naming both the property
      // and its JSON key.
      @Suppress("UNCHECKED_CAST")
      return FastResult(
          meetingReference = meetingReference ?: throw
              Util.missingProperty("meetingReference", "meeting_reference", reader),
          raceReference = raceReference ?: throw
              Util.missingProperty("raceReference", "race_reference", reader),
          name = name ?: throw Util.missingProperty("name", "name", reader),
          date = date ?: throw Util.missingProperty("date", "date", reader),
          time = time ?: throw Util.missingProperty("time", "time", reader),
          courseName = courseName ?: throw Util.missingProperty("courseName", "courseName", reader),
          countryGroup = countryGroup ?: throw
              Util.missingProperty("countryGroup", "country_group", reader),
          age = age,
          raceClass = raceClass,
          distance = distance,
          numberOfPlacedRides = numberOfPlacedRides ?: throw
              Util.missingProperty("numberOfPlacedRides", "number_of_placed_rides", reader),
          winningTrainers = winningTrainers ?: throw
              Util.missingProperty("winningTrainers", "winning_trainers", reader),
          winningJockeys = winningJockeys ?: throw
              Util.missingProperty("winningJockeys", "winning_jockeys", reader),
          topHorses = topHorses ?: throw Util.missingProperty("topHorses", "top_horses", reader),
          extraPlaceHorses = extraPlaceHorses ?: throw
              Util.missingProperty("extraPlaceHorses", "extra_place_horses", reader),
          runners = runners ?: throw Util.missingProperty("runners", "runners", reader),
          nonRunners = nonRunners,
          unplacedFavourite = unplacedFavourite ?: throw
              Util.missingProperty("unplacedFavourite", "unplaced_favourite", reader),
          distances = distances,
          toteWin = toteWin,
          placeWin = placeWin,
          exactaWin = exactaWin,
          trifecta = trifecta,
          straightForecast = straightForecast,
          tricast = tricast,
          swingers = swingers,
          status = status ?: throw Util.missingProperty("status", "status", reader),
          hasHandicap = hasHandicap,
          stewards = stewards ?: throw Util.missingProperty("stewards", "stewards", reader),
          videos = videos,
      )
    } else {
      // These argument types must match FastResult's default-argument constructor exactly: its
      // thirty properties, one further Boolean parameter, then the Int mask and the marker class
      // that Kotlin's default-argument constructors take last.
      @Suppress("UNCHECKED_CAST")
      val localConstructorRef = this.constructorRef
          ?: FastResult::class.java.getDeclaredConstructor(ModelReference::class.java,
          ModelReference::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, List::class.java, List::class.java,
          List::class.java, List::class.java, String::class.java, List::class.java,
          List::class.java, String::class.java, CurrencyString::class.java, CurrencyString::class.java,
          CurrencyString::class.java, CurrencyString::class.java, CurrencyString::class.java,
          CurrencyString::class.java, CurrencyString::class.java, String::class.java,
          Boolean::class.javaPrimitiveType, String::class.java, List::class.java, Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              // Only the lookup result is cached; the mask changes from call to call and is passed
              // each time.
              this.constructorRef = it
            }
      // Arguments follow the parameter order above. In this branch hasHandicap is still false and
      // bit 27 is set, so the constructor substitutes its declared default. The trailing false
      // fills the extra Boolean parameter, whose bit 30 is set in both -1 and 0xf7ffffff, and null
      // fills the marker slot. Exceptions thrown inside the constructor arrive wrapped in
      // InvocationTargetException.
      return localConstructorRef.newInstance(
          meetingReference ?: throw Util.missingProperty("meetingReference", "meeting_reference",
              reader),
          raceReference ?: throw Util.missingProperty("raceReference", "race_reference", reader),
          name ?: throw Util.missingProperty("name", "name", reader),
          date ?: throw Util.missingProperty("date", "date", reader),
          time ?: throw Util.missingProperty("time", "time", reader),
          courseName ?: throw Util.missingProperty("courseName", "courseName", reader),
          countryGroup ?: throw Util.missingProperty("countryGroup", "country_group", reader),
          age,
          raceClass,
          distance,
          numberOfPlacedRides ?: throw Util.missingProperty("numberOfPlacedRides",
              "number_of_placed_rides", reader),
          winningTrainers ?: throw Util.missingProperty("winningTrainers", "winning_trainers",
              reader),
          winningJockeys ?: throw Util.missingProperty("winningJockeys", "winning_jockeys", reader),
          topHorses ?: throw Util.missingProperty("topHorses", "top_horses", reader),
          extraPlaceHorses ?: throw Util.missingProperty("extraPlaceHorses", "extra_place_horses",
              reader),
          runners ?: throw Util.missingProperty("runners", "runners", reader),
          nonRunners,
          unplacedFavourite ?: throw Util.missingProperty("unplacedFavourite", "unplaced_favourite",
              reader),
          distances,
          toteWin,
          placeWin,
          exactaWin,
          trifecta,
          straightForecast,
          tricast,
          swingers,
          status ?: throw Util.missingProperty("status", "status", reader),
          hasHandicap,
          stewards ?: throw Util.missingProperty("stewards", "stewards", reader),
          videos,
          false,
          mask0,
          /* DefaultConstructorMarker */ null,
      )
    }
  }

  /**
   * Writes every key, including those with null values; whether a null keeps its key in the output
   * depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: FastResult?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as options, though fromJson matches keys by name and does
    // not depend on that order.
    writer.beginObject()
    writer.name("meeting_reference")
    modelReferenceAdapter.toJson(writer, value_.meetingReference)
    writer.name("race_reference")
    modelReferenceAdapter.toJson(writer, value_.raceReference)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("date")
    stringAdapter.toJson(writer, value_.date)
    writer.name("time")
    stringAdapter.toJson(writer, value_.time)
    writer.name("courseName")
    stringAdapter.toJson(writer, value_.courseName)
    writer.name("country_group")
    stringAdapter.toJson(writer, value_.countryGroup)
    writer.name("age")
    nullableStringAdapter.toJson(writer, value_.age)
    writer.name("race_class")
    nullableStringAdapter.toJson(writer, value_.raceClass)
    writer.name("distance")
    nullableStringAdapter.toJson(writer, value_.distance)
    writer.name("number_of_placed_rides")
    intAdapter.toJson(writer, value_.numberOfPlacedRides)
    writer.name("winning_trainers")
    listOfTrainerAdapter.toJson(writer, value_.winningTrainers)
    writer.name("winning_jockeys")
    listOfJockeyAdapter.toJson(writer, value_.winningJockeys)
    writer.name("top_horses")
    listOfRanHorseAdapter.toJson(writer, value_.topHorses)
    writer.name("extra_place_horses")
    listOfRanHorseAdapter.toJson(writer, value_.extraPlaceHorses)
    writer.name("runners")
    stringAdapter.toJson(writer, value_.runners)
    writer.name("non_runners")
    nullableListOfIntAdapter.toJson(writer, value_.nonRunners)
    writer.name("unplaced_favourite")
    listOfRanHorseAdapter.toJson(writer, value_.unplacedFavourite)
    writer.name("distances")
    nullableStringAdapter.toJson(writer, value_.distances)
    writer.name("tote_win")
    nullableCurrencyStringAdapter.toJson(writer, value_.toteWin)
    writer.name("place_win")
    nullableCurrencyStringAdapter.toJson(writer, value_.placeWin)
    writer.name("exacta_win")
    nullableCurrencyStringAdapter.toJson(writer, value_.exactaWin)
    writer.name("trifecta")
    nullableCurrencyStringAdapter.toJson(writer, value_.trifecta)
    writer.name("straight_forecast")
    nullableCurrencyStringAdapter.toJson(writer, value_.straightForecast)
    writer.name("tricast")
    nullableCurrencyStringAdapter.toJson(writer, value_.tricast)
    writer.name("swingers")
    nullableCurrencyStringAdapter.toJson(writer, value_.swingers)
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.name("has_handicap")
    // hasHandicap is always written, so JSON produced here and read back by fromJson always takes
    // the direct constructor path.
    booleanAdapter.toJson(writer, value_.hasHandicap)
    writer.name("stewards")
    stringAdapter.toJson(writer, value_.stewards)
    writer.name("videos")
    nullableListOfVideoAdapter.toJson(writer, value_.videos)
    writer.endObject()
  }

  /**
   * This label identifies the adapter in Moshi's debug and error output; the 32 only presizes the
   * builder.
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("FastResult").append(')')
    }
}
