/*
 * Names the Remote Config keys whose numeric values RemoteConfigManager.getAffiliateLink returns
 * as text.
 */
package com.fensabex.app.service.config

enum class AffiliateId(val value: String) {
    SkyBetLogo("affIdSkyBetIcon"),
    NextOffOdds("affIdOddsNextOff"),
    RacecardOdds("affIdOddsRacecard"),
    FootballOdds("affIdOddsFootball"),
    MoreSkyBetLink("affIdSkyBetMore"),
    AbcOdds("affIdAbcOdds"),
    FootballArticle("affIdFootballArticle"),
    RacingArticle("affIdRacingArticle"),
}
