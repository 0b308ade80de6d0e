/*
 * Parameter keys for logged events; each constant carries its snake_case key string in value, for
 * use as a map key.
 */
package com.fensabex.app.service.analytics

enum class EventParameter(val value: String) {
    RACE_NAME("race_name"),
    SELECTION_ID("selection_id"),
    EVENT_ID("event_id"),
    MY_STABLE_COUNT("my_stable_count"),
    MY_STABLE_HORSE_NAME("my_stable_horse_name"),
    MY_STABLE_HORSE_ID("my_stable_horse_id"),
    URL("url"),
    BRAND("brand"),
    COMPETITION_ID("competition_id")
}
