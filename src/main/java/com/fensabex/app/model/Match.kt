/*
 * Represents one match, decoded from JSON by Moshi and passed between Android components as a
 * Parcelable, with helpers that turn its raw fields into display text and yes/no state checks. The
 * state string is judged by its position in a fixed, ordered list of status names, so
 * hasBettingOdds, hasStarted and isInPlay all depend on that order. The Parcel layout is
 * hand-written: writeToParcel and CREATOR.createFromParcel must handle the same fields in the same
 * order, with an int 0/1 marker before each nullable nested object and before attendance.
 */
package com.fensabex.app.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.fensabex.app.util.DateTimeConverter
import java.time.format.DateTimeFormatter
import java.util.Locale
import okhttp3.internal.immutableListOf
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class Match(
    @Json(name = "match_reference")
    val matchReference: ModelReference,

    @Json(name = "description")
    val description: String?,

    @Json(name = "match_date")
    val matchDate: String?,

    @Json(name = "match_time")
    val matchTime: String?,

    @Json(name = "state")
    val state: String?,

    @Json(name = "match_type")
    val matchType: String?,

    @Json(name = "competition")
    val competition: Competition?,

    @Json(name = "legs")
    val legs: Int,

    @Json(name = "round")
    val round: Round?,

    @Json(name = "leg")
    val leg: Int,

    @Json(name = "team_score_a")
    val teamScoreA: TeamScore?,

    @Json(name = "team_score_b")
    val teamScoreB: TeamScore?,

    @Json(name = "lineup_a")
    val lineupA: List<Lineup>?,

    @Json(name = "lineup_b")
    val lineupB: List<Lineup>?,

    @Json(name = "formation_a")
    val formationA: String?,

    @Json(name = "formation_b")
    val formationB: String?,

    @Json(name = "match_outcome")
    val matchOutcome: MatchOutcome?,

    @Json(name = "team_statistics_a")
    val teamStatisticsA: TeamStatistics?,

    @Json(name = "team_statistics_b")
    val teamStatisticsB: TeamStatistics?,

    @Json(name = "clock")
    val clock: String?,

    @Json(name = "attendance")
    val attendance: Int?,

    @Json(name = "referee")
    val referee: String?,

    @Json(name = "half_time_score")
    val halfTimeScore: Score?,

    @Json(name = "full_time_score")
    val fullTimeScore: Score?,

    @Json(name = "extra_time_score")
    val extraTimeScore: Score?,

    @Json(name = "venue")
    val venue: String?,

    @Json(name = "match_betting_market")
    val matchBettingMarket: MatchBettingMarket?

) : Parcelable {

    // Holds the status order tables used by the state checks and the creator that Android looks up
    // on the class.
    companion object {
        // States are compared by their position in this list.
        private val MATCH_STATUSES_ALL: List<String> =
            immutableListOf(
                MatchStatus.ABANDONED.name,
                MatchStatus.PREMATCH.name,
                MatchStatus.FIRSTHALF.name,
                MatchStatus.HALFTIME.name,
                MatchStatus.SECONDHALF.name,
                MatchStatus.FULLTIME90.name,
                MatchStatus.EXTRAFIRSTHALF.name,
                MatchStatus.EXTRAHALFTIME.name,
                MatchStatus.EXTRASECONDHALF.name,
                MatchStatus.FULLTIMEPENS.name,
                MatchStatus.SHOOTOUT.name,
                MatchStatus.LIVE.name,
                MatchStatus.FULLTIME.name,
            )
        /**
         * Only hasNoScore reads this. A state found here counts as having no score, whatever the
         * score fields hold.
         */
        private val MATCH_STATE_UP_NEXT: List<String> = immutableListOf(MatchStatus.PREMATCH.name)

        private val MATCH_STATE_UP_FULL_TIME: List<String> = immutableListOf(MatchStatus.FULLTIME.name)

        @JvmField
        val CREATOR: Parcelable.Creator<Match> = object : Parcelable.Creator<Match> {

            // Reads fields in exactly the order writeToParcel writes them. Each nullable nested
            // object, and attendance, is preceded by an int marker: 0 means null and nothing else
            // was written, and any other value means the value follows. matchReference has no
            // marker because it is never null.
            override fun createFromParcel(source: Parcel) =
                Match(
                    matchReference = ModelReference.CREATOR.createFromParcel(source),
                    description = source.readString(),
                    matchDate = source.readString(),
                    matchTime = source.readString(),
                    state = source.readString(),
                    matchType = source.readString(),
                    competition = if (source.readInt() == 0) null else
                        Competition.CREATOR.createFromParcel(source),
                    legs = source.readInt(),
                    round = if (source.readInt() == 0) null else Round.CREATOR.createFromParcel(source),
                    leg = source.readInt(),
                    teamScoreA = if (source.readInt() == 0) null else
                        TeamScore.CREATOR.createFromParcel(source),
                    teamScoreB = if (source.readInt() == 0) null else
                        TeamScore.CREATOR.createFromParcel(source),
                    lineupA = if (source.readInt() == 0) null else BooleanArray(source.readInt())
                        .let {
                            // The count read just before sets the size of a throwaway
                            // BooleanArray, and its length decides how many Lineups are read back
                            // to back. A stored count of 3 reads exactly three Lineups, and a
                            // count of 0 gives an empty list rather than null.
                            MutableList(it.size) {
                                parcelableCreator<Lineup>().createFromParcel(source)
                            }
                        },
                    lineupB = if (source.readInt() == 0) null else BooleanArray(source.readInt())
                        .let {
                            // Uses the same layout as lineupA: marker, then count, then that many
                            // Lineups read through the kotlinx.parcelize creator for Lineup.
                            MutableList(it.size) {
                                parcelableCreator<Lineup>().createFromParcel(source)
                            }
                        },
                    formationA = source.readString(),
                    formationB = source.readString(),
                    matchOutcome = if (source.readInt() == 0) null else
                        MatchOutcome.CREATOR.createFromParcel(source),
                    teamStatisticsA = if (source.readInt() == 0) null else
                        TeamStatistics.CREATOR.createFromParcel(source),
                    teamStatisticsB = if (source.readInt() == 0) null else
                        TeamStatistics.CREATOR.createFromParcel(source),
                    clock = source.readString(),
                    attendance = if (source.readInt() == 0) null else source.readInt(),
                    referee = source.readString(),
                    halfTimeScore = if (source.readInt() == 0) null else Score.CREATOR.createFromParcel(
                        source
                    ),
                    fullTimeScore = if (source.readInt() == 0) null else Score.CREATOR.createFromParcel(
                        source
                    ),
                    extraTimeScore = if (source.readInt() == 0) null else Score.CREATOR.createFromParcel(
                        source
                    ),
                    venue = source.readString(),
                    matchBettingMarket = if (source.readInt() == 0) null else
                        MatchBettingMarket.CREATOR.createFromParcel(source),
                )

            // Parcelable.Creator requires this for unmarshalling arrays; every slot starts out
            // null.
            override fun newArray(size: Int) = arrayOfNulls<Match>(size)
        }

    }

    // The names of these constants are the strings the state field is compared against, and
    // MATCH_STATUSES_ALL lists them in this same order.
    private enum class MatchStatus {
        ABANDONED, PREMATCH, FIRSTHALF, HALFTIME, SECONDHALF,
        FULLTIME90,
        EXTRAFIRSTHALF, EXTRAHALFTIME, EXTRASECONDHALF,
        FULLTIMEPENS,
        SHOOTOUT, LIVE,
        FULLTIME
    }

    // Returns null when matchDate is null. Otherwise it passes the raw value to
    // DateTimeConverter.formatUtcToUk, parsed as yyyy-MM-dd'T'HH:mm:ss.SSS'Z' and formatted as dd
    // MMM yy. Both patterns use the UK locale, so the month abbreviation does not follow the
    // device language.
    fun formatMatchDate(): String? {
        return matchDate?.let { date ->
            DateTimeConverter.formatUtcToUk(
                utcTime = date,
                fromFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.UK),
                toFormat = DateTimeFormatter.ofPattern("dd MMM yy", Locale.UK)
            )
        }
    }

    // Yields text only when both aggregate scores exist: aggregates of 2 and 1 give "2 - 1". If
    // either team score or its aggregate is null, the result is null.
    fun getScoreText(): String? {
        return teamScoreA?.aggregateScore?.let {
            teamScoreB?.aggregateScore?.let { scoreB ->
                "$it - $scoreB"
            }
        }
    }

    // Picks the first betting entry whose name equals team B's name. If that name is null, only an
    // entry whose name is also null matches. A missing market or list gives null.
    fun getTeamBBetting(): MatchBetting? {
        val teamName = teamScoreB?.team?.name
        return matchBettingMarket?.matchBetting?.firstOrNull { it.name == teamName }
    }

    // Works like getTeamBBetting but for team A. hasBettingOdds needs both of these plus the draw
    // entry.
    fun getTeamABetting(): MatchBetting? {
        val teamName = teamScoreA?.team?.name
        return matchBettingMarket?.matchBetting?.firstOrNull { it.name == teamName }
    }

    // Returns null whenever matchDate is null, even if clock is set. Otherwise the clock string
    // wins, and only when clock is null is the match date passed to DateTimeConverter.formatUtc
    // with the ISO-style pattern.
    fun getDisplayClock(): String? {
        return this.matchDate?.let {
            this.clock
                ?: DateTimeConverter.formatUtc(it, DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"))
        }
    }

    // Finds the draw price by the literal entry name Draw. A market that names it differently
    // yields null here, which makes hasBettingOdds false.
    fun getDrawBetting(): MatchBetting? {
        return matchBettingMarket?.matchBetting?.firstOrNull { it.name == "Draw" }
    }

    // Uses the same parse pattern as formatMatchDate but outputs HH:mm. Unlike formatMatchDate,
    // these formatters use the default locale.
    fun getKickOffTime(): String? {
        return matchDate?.let {
            DateTimeConverter.formatUtcToUk(
                utcTime = it,
                fromFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"),
                toFormat = DateTimeFormatter.ofPattern("HH:mm")
            )
        }
    }

    // True only while the match is pre-match or within its first 90 minutes and all three prices
    // exist.
    fun hasBettingOdds(): Boolean {
        if (state == "ABANDONED") {
            return false
        }
        // ABANDONED sits at index 0, which would pass the index test, hence the early return
        // above. FULLTIME90 is at index 5, so only PREMATCH (1), FIRSTHALF (2), HALFTIME (3) and
        // SECONDHALF (4) get through. SECONDHALF with team A, team B and draw odds present returns
        // true, while EXTRAFIRSTHALF (6) returns false even with odds. A null or unknown state
        // fails the membership test first.
        return state in MATCH_STATUSES_ALL &&
            MATCH_STATUSES_ALL.indexOf(state) < MATCH_STATUSES_ALL.indexOf(MatchStatus.FULLTIME90.name) &&
            getTeamABetting()?.odds != null && getTeamBBetting()?.odds != null && getDrawBetting()?.odds != null
    }

    // Any one of three signals counts as started: both aggregate scores present, a first score
    // entry with a value for either team, or a state at or after HALFTIME in the status list.
    fun hasStarted(): Boolean {
        val hasAggregateScores = teamScoreA?.aggregateScore != null && teamScoreB?.aggregateScore != null
        val hasFirstScore = teamScoreA?.score?.firstOrNull()?.score != null || teamScoreB?.score?.firstOrNull()?.score != null
        // indexOf returns -1 for a null or unknown state, so such a state never passes. HALFTIME
        // is index 3, so FIRSTHALF (2) alone does not count here, but HALFTIME, LIVE and FULLTIME
        // do.
        val isPastHalfTime =
            MATCH_STATUSES_ALL.indexOf(state) >= MATCH_STATUSES_ALL.indexOf(MatchStatus.HALFTIME.name)
        return hasAggregateScores || hasFirstScore || isPastHalfTime
    }


    // Returns 0 when team B, its team or its reference is missing, so 0 also stands for an unknown
    // team.
    fun getTeamBId(): Int {
        return teamScoreB?.team?.teamReference?.id ?: 0
    }

    // Falls back to 0, as getTeamBId does, when team A's reference is missing.
    fun getTeamAId(): Int {
        return teamScoreA?.team?.teamReference?.id ?: 0
    }

    override fun describeContents() = 0
    // Counts as in play for any known state except ABANDONED, PREMATCH and FULLTIME, so
    // FULLTIME90, FULLTIMEPENS, SHOOTOUT and LIVE all return true. A null state is not in the list
    // and returns false.
    fun isInPlay(): Boolean {
        return state in MATCH_STATUSES_ALL && !state.equals(MatchStatus.ABANDONED.name) &&
            !state.equals(MatchStatus.PREMATCH.name) &&
            !state.equals(MatchStatus.FULLTIME.name)
    }

    // PREMATCH always counts as no score. Otherwise this is true only when neither team has a
    // first score entry with a value, which covers null teams, null or empty score lists and
    // entries whose score is null.
    fun hasNoScore(): Boolean {
        return state in MATCH_STATE_UP_NEXT
            || (teamScoreA?.score?.firstOrNull()?.score == null
            && teamScoreB?.score?.firstOrNull()?.score == null)
    }

    fun hasClock(): Boolean {
        return clock != null
    }

    // Writes fields in the exact order createFromParcel reads them. Adding, removing or reordering
    // a field here without the same change there shifts every later read. Nested objects write
    // themselves with the same flags.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        matchReference.writeToParcel(dest, flags)
        dest.writeString(description)
        dest.writeString(matchDate)
        dest.writeString(matchTime)
        dest.writeString(state)
        dest.writeString(matchType)
        if (competition == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            competition.writeToParcel(dest, flags)
        }
        dest.writeInt(legs)
        if (round == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            round.writeToParcel(dest, flags)
        }
        dest.writeInt(leg)
        if (teamScoreA == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            teamScoreA.writeToParcel(dest, flags)
        }
        if (teamScoreB == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            teamScoreB.writeToParcel(dest, flags)
        }
        // Lists carry a marker and then their size before the items, and the creator uses that
        // size to know how many Lineups to read.
        if (lineupA == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(lineupA.size)
            lineupA.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        if (lineupB == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(lineupB.size)
            lineupB.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        dest.writeString(formationA)
        dest.writeString(formationB)
        if (matchOutcome == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            matchOutcome.writeToParcel(dest, flags)
        }
        if (teamStatisticsA == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            teamStatisticsA.writeToParcel(dest, flags)
        }
        if (teamStatisticsB == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            teamStatisticsB.writeToParcel(dest, flags)
        }
        dest.writeString(clock)
        // attendance is a nullable Int, so it gets the same 0/1 marker as the nested objects
        // instead of a sentinel value. An attendance of 0 is still written as marker 1 followed by
        // 0.
        if (attendance == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(attendance)
        }
        dest.writeString(referee)
        if (halfTimeScore == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            halfTimeScore.writeToParcel(dest, flags)
        }
        if (fullTimeScore == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            fullTimeScore.writeToParcel(dest, flags)
        }
        if (extraTimeScore == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            extraTimeScore.writeToParcel(dest, flags)
        }
        dest.writeString(venue)
        if (matchBettingMarket == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            matchBettingMarket.writeToParcel(dest, flags)
        }
    }
}
