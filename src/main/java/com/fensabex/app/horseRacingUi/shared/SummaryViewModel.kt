/*
 * A type alias that lets the name SummaryViewModel be used wherever RaceMeetingsFragment is meant.
 */
package com.fensabex.app.horseRacingUi.shared

typealias SummaryViewModel = RaceMeetingsFragment
