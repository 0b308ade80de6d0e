/*
 * Converts a Match to and from a JSON object with 27 snake_case keys. Each decoded property has an
 * adapter field, and properties of the same type share one adapter, so the string adapter serves
 * every text key and the Score adapter all three scores. fromJson fills one local variable per
 * property while reading keys in any order, then builds the Match once the object ends; toJson
 * writes every key in the order of options. Only match_reference, legs and leg are required; the
 * rest may be missing or null.
 */
package com.fensabex.app.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MatchJsonAdapter(moshi: Moshi) : JsonAdapter<Match>() {
  /**
   * A name's position in this list is the number selectName returns and the when branches in
   * fromJson switch on; adding, removing or reordering a name means renumbering those branches,
   * e.g. legs is 7 and leg is 9.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("match_reference",
      "description", "match_date", "match_time", "state", "match_type", "competition",
      "legs", "round", "leg", "team_score_a", "team_score_b", "lineup_a", "lineup_b",
      "formation_a", "formation_b", "match_outcome", "team_statistics_a", "team_statistics_b",
      "clock", "attendance", "referee", "half_time_score", "full_time_score", "extra_time_score",
      "venue", "match_betting_market")
  private val modelReferenceAdapter: JsonAdapter<ModelReference> =
      moshi.adapter<ModelReference>(ModelReference::class.java, emptySet(), "matchReference")
  /**
   * The third argument only names a property for Moshi's error reporting during adapter lookup; it
   * does not tie the adapter to that property, so this one also reads match_date, state,
   * formation_a, clock, referee, venue and the other text keys.
   */
  private val nullableStringAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(), "description")
  private val nullableCompetitionAdapter: JsonAdapter<Competition> =
      moshi.adapter<Competition>(Competition::class.java, emptySet(), "competition")
  /**
   * Built from the primitive Int class, unlike nullableIntAdapter's boxed type, and used only for
   * legs and leg, so a JSON null there is rejected rather than stored.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "legs")
  private val nullableRoundAdapter: JsonAdapter<Round> = moshi.adapter<Round>(Round::class.java, emptySet(),
      "round")
  private val nullableTeamScoreAdapter: JsonAdapter<TeamScore> =
      moshi.adapter<TeamScore>(TeamScore::class.java, emptySet(), "teamScoreA")
  /**
   * Kotlin's List is java.util.List at runtime, so the parameterized MutableList type resolves the
   * same adapter as List<Lineup>; it decodes both lineup_a and lineup_b.
   */
  private val nullableListOfLineupAdapter: JsonAdapter<List<Lineup>> =
      moshi.adapter<List<Lineup>>(Types.newParameterizedType(MutableList::class.java, Lineup::class.java)
      , emptySet(), "lineupA")
  private val nullableMatchOutcomeAdapter: JsonAdapter<MatchOutcome> =
      moshi.adapter<MatchOutcome>(MatchOutcome::class.java, emptySet(), "matchOutcome")
  private val nullableTeamStatisticsAdapter: JsonAdapter<TeamStatistics> =
      moshi.adapter<TeamStatistics>(TeamStatistics::class.java, emptySet(), "teamStatisticsA")
  /**
   * javaObjectType selects the boxed Integer, whose adapter accepts a null, so attendance may be
   * absent or null.
   */
  private val nullableIntAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaObjectType,
      emptySet(), "attendance")
  private val nullableScoreAdapter: JsonAdapter<Score> = moshi.adapter<Score>(Score::class.java,
      emptySet(), "halfTimeScore")
  /**
   * Decodes match_betting_market; like the other adapters here it is looked up once per adapter
   * instance and reused on every call.
   */
  private val nullableMatchBettingMarketAdapter: JsonAdapter<MatchBettingMarket> =
      moshi.adapter<MatchBettingMarket>(MatchBettingMarket::class.java, emptySet(),
      "matchBettingMarket")

  override fun toString(): String = "GeneratedJsonAdapter(Match)"

  override fun fromJson(reader: JsonReader): Match {
    var matchReference: ModelReference? = null
    var description: String? = null
    var matchDate: String? = null
    var matchTime: String? = null
    var state: String? = null
    var matchType: String? = null
    var competition: Competition? = null
    var legs: Int? = null
    var round: Round? = null
    var leg: Int? = null
    var teamScoreA: TeamScore? = null
    var teamScoreB: TeamScore? = null
    var lineupA: List<Lineup>? = null
    var lineupB: List<Lineup>? = null
    var formationA: String? = null
    var formationB: String? = null
    var matchOutcome: MatchOutcome? = null
    var teamStatisticsA: TeamStatistics? = null
    var teamStatisticsB: TeamStatistics? = null
    var clock: String? = null
    var attendance: Int? = null
    var referee: String? = null
    var halfTimeScore: Score? = null
    var fullTimeScore: Score? = null
    var extraTimeScore: Score? = null
    var venue: String? = null
    var matchBettingMarket: MatchBettingMarket? = null
    reader.beginObject()
    // Keys are handled in whatever order they arrive; for a repeated key the last value wins,
    // because each branch just reassigns its variable.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A present but null match_reference fails here at once, while a missing one fails only
          // after the whole object has been read.
          matchReference = modelReferenceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("matchReference", "match_reference", reader)
        }
        1 -> {
          description = nullableStringAdapter.fromJson(reader)
        }
        2 -> {
          matchDate = nullableStringAdapter.fromJson(reader)
        }
        3 -> {
          matchTime = nullableStringAdapter.fromJson(reader)
        }
        4 -> {
          state = nullableStringAdapter.fromJson(reader)
        }
        5 -> {
          matchType = nullableStringAdapter.fromJson(reader)
        }
        6 -> {
          competition = nullableCompetitionAdapter.fromJson(reader)
        }
        7 -> {
          legs = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("legs", "legs", reader)
        }
        8 -> {
          round = nullableRoundAdapter.fromJson(reader)
        }
        9 -> {
          leg = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("leg", "leg", reader)
        }
        10 -> {
          teamScoreA = nullableTeamScoreAdapter.fromJson(reader)
        }
        11 -> {
          teamScoreB = nullableTeamScoreAdapter.fromJson(reader)
        }
        12 -> {
          lineupA = nullableListOfLineupAdapter.fromJson(reader)
        }
        13 -> {
          lineupB = nullableListOfLineupAdapter.fromJson(reader)
        }
        14 -> {
          formationA = nullableStringAdapter.fromJson(reader)
        }
        15 -> {
          formationB = nullableStringAdapter.fromJson(reader)
        }
        16 -> {
          matchOutcome = nullableMatchOutcomeAdapter.fromJson(reader)
        }
        17 -> {
          teamStatisticsA = nullableTeamStatisticsAdapter.fromJson(reader)
        }
        18 -> {
          teamStatisticsB = nullableTeamStatisticsAdapter.fromJson(reader)
        }
        19 -> {
          clock = nullableStringAdapter.fromJson(reader)
        }
        20 -> {
          attendance = nullableIntAdapter.fromJson(reader)
        }
        21 -> {
          referee = nullableStringAdapter.fromJson(reader)
        }
        22 -> {
          halfTimeScore = nullableScoreAdapter.fromJson(reader)
        }
        23 -> {
          fullTimeScore = nullableScoreAdapter.fromJson(reader)
        }
        24 -> {
          extraTimeScore = nullableScoreAdapter.fromJson(reader)
        }
        25 -> {
          venue = nullableStringAdapter.fromJson(reader)
        }
        26 -> {
          matchBettingMarket = nullableMatchBettingMarketAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name leaves the reader at the next key, so extra
          // keys the model does not know are ignored without error.
          reader.skipValue()
        }
      }
    }
    // The object is closed before the Match is built, so the reader leaves it fully consumed for
    // any enclosing adapter.
    reader.endObject()
    // Example: {"match_reference": {...}, "legs": 2, "leg": 1} builds a Match whose other 24
    // properties are null; dropping "leg" from that input throws missingProperty naming leg and
    // its JSON key.
    return Match(
        matchReference = matchReference ?: throw Util.missingProperty("matchReference", "match_reference", reader),
        description = description,
        matchDate = matchDate,
        matchTime = matchTime,
        state = state,
        matchType = matchType,
        competition = competition,
        legs = legs ?: throw Util.missingProperty("legs", "legs", reader),
        round = round,
        leg = leg ?: throw Util.missingProperty("leg", "leg", reader),
        teamScoreA = teamScoreA,
        teamScoreB = teamScoreB,
        lineupA = lineupA,
        lineupB = lineupB,
        formationA = formationA,
        formationB = formationB,
        matchOutcome = matchOutcome,
        teamStatisticsA = teamStatisticsA,
        teamStatisticsB = teamStatisticsB,
        clock = clock,
        attendance = attendance,
        referee = referee,
        halfTimeScore = halfTimeScore,
        fullTimeScore = fullTimeScore,
        extraTimeScore = extraTimeScore,
        venue = venue,
        matchBettingMarket = matchBettingMarket
    )
  }

  /**
   * A null Match is refused here; only the adapter returned by nullSafe() writes JSON null for it.
   */
  override fun toJson(writer: JsonWriter, value_: Match?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written, including those whose value is null; each null is handed to its
    // adapter, so whether the key reaches the output depends on that adapter and the writer's null
    // settings.
    writer.beginObject()
    writer.name("match_reference")
    modelReferenceAdapter.toJson(writer, value_.matchReference)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("match_date")
    nullableStringAdapter.toJson(writer, value_.matchDate)
    writer.name("match_time")
    nullableStringAdapter.toJson(writer, value_.matchTime)
    writer.name("state")
    nullableStringAdapter.toJson(writer, value_.state)
    writer.name("match_type")
    nullableStringAdapter.toJson(writer, value_.matchType)
    writer.name("competition")
    nullableCompetitionAdapter.toJson(writer, value_.competition)
    writer.name("legs")
    // legs and leg are written as plain numbers through the same primitive adapter that reads
    // them, so a round trip keeps both required values.
    intAdapter.toJson(writer, value_.legs)
    writer.name("round")
    nullableRoundAdapter.toJson(writer, value_.round)
    writer.name("leg")
    intAdapter.toJson(writer, value_.leg)
    writer.name("team_score_a")
    nullableTeamScoreAdapter.toJson(writer, value_.teamScoreA)
    writer.name("team_score_b")
    nullableTeamScoreAdapter.toJson(writer, value_.teamScoreB)
    writer.name("lineup_a")
    nullableListOfLineupAdapter.toJson(writer, value_.lineupA)
    writer.name("lineup_b")
    nullableListOfLineupAdapter.toJson(writer, value_.lineupB)
    writer.name("formation_a")
    nullableStringAdapter.toJson(writer, value_.formationA)
    writer.name("formation_b")
    nullableStringAdapter.toJson(writer, value_.formationB)
    writer.name("match_outcome")
    nullableMatchOutcomeAdapter.toJson(writer, value_.matchOutcome)
    writer.name("team_statistics_a")
    nullableTeamStatisticsAdapter.toJson(writer, value_.teamStatisticsA)
    writer.name("team_statistics_b")
    nullableTeamStatisticsAdapter.toJson(writer, value_.teamStatisticsB)
    writer.name("clock")
    nullableStringAdapter.toJson(writer, value_.clock)
    writer.name("attendance")
    nullableIntAdapter.toJson(writer, value_.attendance)
    writer.name("referee")
    nullableStringAdapter.toJson(writer, value_.referee)
    writer.name("half_time_score")
    nullableScoreAdapter.toJson(writer, value_.halfTimeScore)
    writer.name("full_time_score")
    nullableScoreAdapter.toJson(writer, value_.fullTimeScore)
    writer.name("extra_time_score")
    nullableScoreAdapter.toJson(writer, value_.extraTimeScore)
    writer.name("venue")
    nullableStringAdapter.toJson(writer, value_.venue)
    writer.name("match_betting_market")
    nullableMatchBettingMarketAdapter.toJson(writer, value_.matchBettingMarket)
    writer.endObject()
  }
}
