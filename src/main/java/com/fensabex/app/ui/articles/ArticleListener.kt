package com.fensabex.app.ui.articles

import com.fensabex.app.model.Article
import com.fensabex.app.model.RaceDetails
import com.fensabex.app.model.Ride

/**
 * Clicks from the article list rows: the racing tip card, the home quick links and the articles.
 */
interface ArticleListener {
    fun onRacecardBetClick(raceDetails: RaceDetails, ride: Ride)
    fun onRacingVerdictClick(raceDetails: RaceDetails)
    fun onRacecardsClick()
    fun onFullResultsClick()
    fun onScoresAndFixturesClick()
    fun openArticleUrl(article: Article)
    fun onArticleClick(article: Article)
}
