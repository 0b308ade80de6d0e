/*
 * Mutable flags shared by all stages of one gate run; create makes a fresh one.
 */
package com.fensabex.app.service.location

class LocationGateState(
    var isLocationOnboardingComplete: Boolean? = null,
    var locationStatus: LocationStatus? = null,
    var isValidCountryCode: Boolean? = false,
    var shouldHideLoading: Boolean = false
)
