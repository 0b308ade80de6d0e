/*
 * Shared helpers that format ordinal numbers, race details and run-status codes and fill views
 * from values. The null-taking setters leave the TextView as it is on null, except
 * setTextFromResource, which clears it.
 */
@file:Suppress("TooManyFunctions")
@file:JvmName("ViewUtils")

package com.fensabex.app.ui.shared

import android.text.Spanned
import android.view.View
import android.widget.TextView
import com.fensabex.android.R
import com.fensabex.app.model.CurrencyString
import com.fensabex.app.model.Race

fun getOrdinalSuffix(position: Int): String {
    val suffixes = arrayOf("th", "st", "nd", "rd", "th", "th", "th", "th", "th", "th")
    // 11, 12 and 13 take th whatever their last digit: 112 gives 112th and 23 gives 23rd. A
    // negative position would give a negative remainder outside suffixes.
    return when (position % 100) {
        11, 12, 13 -> "$position" + "th"
        else -> "$position" + suffixes[position % 10]
    }
}

/**
 * Joins only the present fields, in the order age, class, distance and runners, separated by
 * commas; if all are null the text is empty.
 */
fun setRaceInfo(textView: TextView, race: Race) {
    val resources = textView.resources
    val raceDetails = mutableListOf<String>()

    race.age?.let(raceDetails::add)

    race.raceClass?.let {
        raceDetails.add(resources.getString(R.string.race_class, it))
    }

    race.distance?.let(raceDetails::add)

    race.rideCount?.let {
        raceDetails.add(resources.getString(R.string.runners_template, it.toInt().toString()))
    }

    textView.text = raceDetails.joinToString(", ")
}

fun setTextFromResource(textView: TextView, id: Int?) {
    val text = id?.let { textView.context?.resources?.getString(it) } ?: ""
    textView.text = text
}

/**
 * Unknown reasons and null both give an empty string.
 */
fun getRunStatusAbbreviation(reason: String?) = when (reason) {
    "RanOut" -> "RO"
    "UnseatedRider" -> "UR"
    "Refused" -> "R"
    "CarriedOut" -> "CO"
    "HitRails" -> "HR"
    "BroughtDown" -> "BD"
    "Fell" -> "F"
    "RefusedToRace" -> "RTR"
    "SlippedUp" -> "SU"
    "PulledUp" -> "PU"
    else -> ""
}

fun setCurrency(textView: TextView, value: CurrencyString?) {
    value?.let { textView.text = it.toString() }
}

/**
 * Same as setCurrency under a second name.
 */
fun setCurrencyText(textView: TextView, value: CurrencyString?) = setCurrency(textView, value)

fun setSpanned(textView: TextView, value: Spanned?) {
    value?.let { textView.text = it }
}

fun setNumber(textView: TextView, value: Number?) {
    value?.let { textView.text = it.toString() }
}

fun setText(textView: TextView, value: String?) {
    value?.let { textView.text = it }
}

fun setVisible(view: View, flag: Boolean) {
    // GONE also frees the view's layout space, unlike INVISIBLE.
    view.visibility = if (flag) View.VISIBLE else View.GONE
}
