/*
 * Pairs each results filter case with its fixed text value.
 */
package com.fensabex.app.service.config

enum class ResultsFilter(val value: String) {
    News("News"),
    FastResults("Fast Results"),
    RacesAndResults("Races & Results"),
}
