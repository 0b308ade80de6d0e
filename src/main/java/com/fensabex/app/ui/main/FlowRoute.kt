/*
 * Maps a URL path to an app destination by testing it against each constant's regular expression,
 * and falls back to HomeFragment when the path is null or nothing matches. The three profile
 * routes also carry a trailing segment that stripSuffix can remove before the path is parsed into
 * a Uri.
 */
package com.fensabex.app.ui.main

import android.net.Uri

/**
 * url holds a regex, not a literal path; suffixToStrip is null for every route except the three
 * profile routes.
 */
enum class FlowRoute(val url: String, private val suffixToStrip: String? = null) {

    HorseProfile("\\/racing\\/profiles\\/horse\\/.*", suffixToStrip = "future-entries"),
    JockeyProfile("\\/racing\\/profiles\\/jockey\\/.*", suffixToStrip = "future-entries"),
    TrainerProfile("\\/racing\\/profiles\\/trainer\\/.*", suffixToStrip = "future-entries"),
    Racecard("\\/racing\\/racecards\\/.*\\/.*\\/racecard\\/.*\\/.*"),
    FullResult("\\/racing\\/results\\/.*\\/.*\\/.*\\/.*"),
    GreyhoundsRacesAndResults("\\/greyhounds\\/.*\\/.*\\/.*\\/.*\\/.*"),
    News("\\/.*\\/news\\/.*\\/.*"),
    HorseRacingFragment("\\/racing.*"),
    HorseRacingFragmentFastResults("\\/racing\\/fast-results"),
    HorseRacingFragmentRacecards("\\/racing\\/racecards"),
    HorseRacingFragmentFullResults("\\/racing\\/results"),
    FootballMatchDetail("\\/football\\/live\\/.*"),
    FootballScoresAndFixtures("\\/football\\/results"),
    FootballFragment("\\/football.*"),
    GreyhoundsFragment("\\/greyhounds.*"),
    GolfFragment("\\/golf.*"),
    TennisFragment("\\/tennis"),
    NflFragment("\\/nfl"),
    BoxingFragment("\\/boxing"),
    CricketFragment("\\/cricket"),
    SnookerFragment("\\/snooker"),
    DartsFragment("\\/darts"),
    OtherSportsFragment("\\/other-sports"),
    RugbyUnionFragment("\\/rugby-union"),
    RugbyLeagueFragment("\\/rugby-league"),
    HomeFragment("");

    /**
     * Returns null when the route has no suffix; e.g. HorseProfile turns
     * "/racing/profiles/horse/7/future-entries" into "/racing/profiles/horse/7/".
     */
    fun stripSuffix(urlSegment: String?): Uri? =
        suffixToStrip?.let { Uri.parse(urlSegment?.removeSuffix(it)) }

    companion object {
        fun match(urlSegment: String?): FlowRoute {

            urlSegment ?: return FlowRoute.HomeFragment

            // Routes are tried in declaration order and matches() must cover the whole segment, so
            // the first full match wins; e.g. "/racing/profiles/horse/7" resolves to HorseProfile
            // before the broader HorseRacingFragment is tried.
            for (route in values()) {
                if (urlSegment.matches(Regex(route.url))) {
                    return route
                }
            }

            return FlowRoute.HomeFragment
        }
    }
}
