/*
 * Checks that JSON shaped like the content API's is turned by the app's Moshi setup into model
 * objects, and that their display getters give the expected text. The race and ride builders
 * produce the repeated race and ride objects, so each test writes only the fields it varies. Every
 * test decodes through the single Moshi instance the class holds.
 */
package com.fensabex.app.model

import com.fensabex.app.service.fensaBex.MoshiFactory
import com.squareup.moshi.Types
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Runs under Robolectric because the assertions compare Android resource ids and the text of
 * spanned names.
 */
@RunWith(RobolectricTestRunner::class)
class ModelParsingTest {

    private val moshi = MoshiFactory().createMoshi()

    /**
     * A null stage becomes the JSON literal null, because a null let result interpolates as
     * "null", while "DORMANT" is written quoted as "\"DORMANT\"".
     */
    private fun race(id: Int, time: String, stage: String?) = """
        {"meeting_summary_reference": {"id": 7}, "race_summary_reference": {"id": $id},
         "name": "Novice Hurdle $id", "course_name": "Ascot", "age": "4yo+", "race_class": "4",
         "distance": "2m", "date": "2024-06-05", "time": "$time", "ride_count": 2,
         "race_stage": ${stage?.let { "\"$it\"" }}, "going": "Good"}
    """

    /**
     * Ids are derived from the cloth number, so cloth 2 gives ride id 102 and horse id 202. A null
     * odds value becomes JSON null, as in race.
     */
    private fun ride(cloth: Int, horse: String, status: String, odds: String?) = """
        {"ride_reference": {"id": ${100 + cloth}}, "cloth_number": $cloth, "draw_number": $cloth,
         "horse": {"horse_reference": {"id": ${200 + cloth}}, "name": "$horse"},
         "trainer": {"name": "A Trainer"}, "jockey": {"name": "B Jockey"},
         "ride_status": "$status", "headgear": [{"symbol": "b", "count": 1}, {"symbol": "t", "count": 2}],
         "medication": [], "betting": {"current_odds": ${odds?.let { "\"$it\"" }}}}
    """

    @Test
    fun racecardParsesIntoRaceDetailsWithWhatTheCardShows() {
        val json = """
            {"race_summary": ${race(11, "13:30:00", "DORMANT")},
             "prizes": null, "betting_forecast": "5/2 Bravo, 3/1 Alpha",
             "rides": [${ride(2, "Bravo", "RUNNER", "5/2")}, ${ride(1, "Alpha", "RUNNER", "3/1")},
                       ${ride(3, "Charlie", "NONRUNNER", null)}],
             "tote_win": "2.5 GBP", "place_win": "2 GBP", "stewards": null}
        """
        val details = moshi.adapter(RaceDetails::class.java).fromJson(json)!!

        // Bravo comes first in the JSON and Alpha second, yet the runners are expected as Alpha
        // then Bravo. The NONRUNNER ride, Charlie, is expected only in getNonRunners.
        assertEquals(listOf("Alpha", "Bravo"), details.getRunners().map { it.horse.name })
        assertEquals(listOf("Charlie"), details.getNonRunners().map { it.horse.name })
        assertEquals("4yo+ | Class 4 | 2m | Good | 2 runners", details.getSummary())
        val bravo = details.getRunners()[1]
        assertEquals("5/2", bravo.betting?.currentOdds)
        assertEquals("T: A Trainer J: B Jockey", bravo.trainerAndJockeyLine)
        assertEquals("b1, t", bravo.headgearText)
        assertEquals("(2)", bravo.drawNumberLabel)
        // Tote amounts are written as an amount and a currency code: "2.5 GBP" shows as £2.50,
        // while the whole "2 GBP" shows as £2 with no pence.
        assertEquals("£2.50", details.toteWin.toString())
        assertEquals("£2", details.placeWin.toString())
        assertEquals(com.fensabex.android.R.string.dormant, details.getStatusText())
        assertEquals("Race 11", details.id)
    }

    @Test
    fun aResultLeavesTheDetailsItLacksOutOfItsDetailsLine() {
        val result = moshi.adapter(Result::class.java).fromJson("""
            {"race_id": 11, "date": "2024-06-05", "course_name": "Ascot", "run_type": "Flat", "race_class": "4"}
        """)!!
        // Only the run type and the class are given, so the line is just "Flat, C4", with no
        // separators left over for the absent fields.
        assertEquals("Flat, C4", result.getRaceDetails())
    }

    @Test
    fun meetingsListParsesWithItsRaces() {
        val json = """
            [{"meeting_summary": {"meeting_reference": {"id": 7}, "date": "2024-06-05",
               "course": {"course_reference": {"id": 3}, "name": "Ascot",
                          "country": {"country_reference": {"id": 9}, "long_name": "England"}},
               "going": "Good", "visible": true, "abandoned": null},
              "races": [${race(11, "13:30:00", null)}, ${race(12, "14:05:00", "ABANDONED")}]}]
        """
        // Generic element types are erased at runtime, so Moshi needs the full List<Meeting> type
        // to choose the Meeting adapter for each element.
        val type = Types.newParameterizedType(List::class.java, Meeting::class.java)
        val meetings = moshi.adapter<List<Meeting>>(type).fromJson(json)!!

        assertEquals(1, meetings.size)
        val meeting = meetings[0]
        assertEquals("Ascot", meeting.meetingSummary.course.name)
        // An explicit null abandoned field is read as not abandoned.
        assertFalse(meeting.meetingSummary.isAbandoned)
        assertEquals(listOf(11, 12), meeting.races.map { it.raceSummaryReference.id })
        // Only race 12, whose stage is ABANDONED, carries the marker in its name.
        assertTrue(meeting.races[1].spannedName.toString().contains("Abandoned"))
        assertFalse(meeting.races[0].spannedName.toString().contains("Abandoned"))
    }
}
