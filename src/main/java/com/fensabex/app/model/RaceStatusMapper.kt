/*
 * Translates race status codes from the API into Android string resource IDs for display, as a
 * stateless lookup.
 */
package com.fensabex.app.model

import com.fensabex.android.R

/**
 * Maps raw API status strings (uppercase, no separators) to string resource IDs.
 */
object RaceStatusMapper {
    /**
     * Matching is exact and case-sensitive, so "Off" or "GOING DOWN" return null, and callers must
     * handle null for any unknown status. "OFF" maps to the running string, and "DORMANT" and
     * "ABANDONED" use resources without the race_status_ prefix.
     */
    fun getStatusResource(stats: String): Int? = when (stats) {
        "GOINGDOWN"    -> R.string.race_status_going_down
        "GOINGINSTALLS" -> R.string.race_status_going_in_stalls
        "ATTHEPOST"    -> R.string.race_status_at_the_post
        "FALSESTART"   -> R.string.race_status_false_start
        "WEIGHEDIN"    -> R.string.race_status_weighed_in
        "PHOTOGRAPH"   -> R.string.race_status_photograph
        "FINISHED"     -> R.string.race_status_finished
        "RACEVOID"     -> R.string.race_status_result_void
        "DELAYED"      -> R.string.race_status_delayed
        "RESULT"       -> R.string.race_status_result
        "DORMANT"      -> R.string.dormant
        "ABANDONED"    -> R.string.abandoned
        "PARADING"     -> R.string.race_status_parading
        "OFF"          -> R.string.running
        "GOINGBEHIND"  -> R.string.race_status_going_behind
        "UNDERORDERS"  -> R.string.race_status_under_orders
        else -> null
    }
}
