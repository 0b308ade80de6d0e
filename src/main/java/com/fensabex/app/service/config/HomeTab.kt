/*
 * Pairs each home tab case with its fixed text value.
 */
package com.fensabex.app.service.config

enum class HomeTab(val value: String) {
    Tips("Tips"),
    News("News"),
    ScoresAndFixtures("Scores & Fixtures"),
    Tables("Tables"),
    TransferCentre("Transfer Centre"),
}
