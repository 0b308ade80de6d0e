/*
 * Screen instructions that LocationGate posts on stageState for an observer to act on.
 */
package com.fensabex.app.service.location

enum class LocationGateEvent {
    SHOW_ONBOARDING,
    SHOW_PERMISSION_REQUEST,
    SHOW_LOADING,
    SHOW_MISSING_PERMISSION,
    SHOW_LOCATION_NOT_ENABLED,
    CANNOT_FIND_LOCATION,
    SHOW_ERROR,
    SHOW_LOCATION_SETTINGS,
    INVALID_LOCATION,
    FINISH,
}
