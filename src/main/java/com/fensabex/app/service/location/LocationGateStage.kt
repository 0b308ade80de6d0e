/*
 * State machine for the location gate. Each stage's execute either does its work and calls
 * helper.advanceStage itself, or shows something and waits for advanceStage to be called from
 * outside; the onboarding, error, permission and settings stages wait. On each advance the helper
 * calls onExit on the current stage, asks it for nextStage and executes the result. Branching
 * reads the LocationGateState shared by every stage of one run. The usual path is AppOpened,
 * optional onboarding, CheckLocationStatus, ValidateCountryCode, then Finished; failures go
 * through ShowLocationError and back to CheckLocationStatus.
 */
package com.fensabex.app.service.location

import com.fensabex.app.service.Logger

sealed class LocationGateStage(val helper: LocationGateHelper, val state: LocationGateState) {

    /**
     * Read in the base constructor, so helper must be able to return its logger while stages are
     * being created.
     */
    val logger: Logger = helper.getStageLogger()

    abstract fun execute()
    abstract fun nextStage() : LocationGateStage
    open fun onExit() {}

    abstract val label: String

    interface LocationGateHelper {
        fun isOnboardingComplete() : Boolean
        fun hasPermission() : Boolean
        fun isLocationEnabled() : Boolean

        fun showOnboarding()
        fun showPermissionRequest()
        fun showLoading()
        fun showMissingPermission()
        fun showLocationNotEnabled()
        fun showLocationSettings()
        fun showError()
        fun getStageLogger(): Logger
        fun advanceStage()
        fun saveOnboardingComplete()
        fun checkCountryCode(forceLocationUpdate: Boolean, onCountryCodeReady: (valid: Boolean) -> Unit)
        fun finishGate()
    }

    class AppOpenedStage(helper : LocationGateHelper, state : LocationGateState) : LocationGateStage(helper, state) {
        override val label: String = "App opened"

        override fun execute() {
            logger.logDebug("LocationGateStage","On app opened")
            // Stored so that nextStage, called during the advance below, can branch on it.
            state.isLocationOnboardingComplete = helper.isOnboardingComplete()

            helper.advanceStage()
        }

        override fun nextStage(): LocationGateStage {
            return if (state.isLocationOnboardingComplete == false) {
                ShowOnboardingStage(helper, state)
            } else {
                // Returning users skip the loading screen on the first location check;
                // ShowLocationErrorStage turns this back off.
                state.shouldHideLoading = true
                CheckLocationStatusStage(helper, state)
            }
        }
    }

    class ShowOnboardingStage(helper: LocationGateHelper, state: LocationGateState) :  LocationGateStage(helper, state) {
        override val label: String = "Show location onboarding"

        override fun execute() {
            logger.logDebug("LocationGateStage","Show location onboarding")
            // Does not advance; the gate stays here until advanceStage is called from outside.
            helper.showOnboarding()
        }

        override fun nextStage(): LocationGateStage {
            return CheckLocationStatusStage(helper, state)
        }

        /**
         * Runs when the gate leaves this stage, so onboarding counts as complete only once the
         * user moves past it.
         */
        override fun onExit() {
            helper.saveOnboardingComplete()
        }
    }

    /**
     * True only when ShowLocationErrorStage creates this stage after a failed country check; it is
     * passed on to ValidateCountryCodeStage.
     */
    class CheckLocationStatusStage(helper: LocationGateHelper, state: LocationGateState, private val forceLocationUpdate: Boolean = false) : LocationGateStage(helper, state) {
        override val label = "Check location status"

        override fun execute() {
            logger.logDebug("LocationGateStage","Check location status")
            // Permission is checked before whether location is enabled, so a user lacking both is
            // routed to the permission request first.
            if (!helper.hasPermission()) {
                logger.logDebug("LocationGateStage","CheckLocationStatus - Missing permission")
                state.locationStatus = LocationStatus.MISSING_PERMISSION
                helper.showMissingPermission()
            } else if (!helper.isLocationEnabled()) {
                logger.logDebug("LocationGateStage","Not enabled - Missing permission")
                state.locationStatus = LocationStatus.NOT_ENABLED
                helper.showLocationNotEnabled()
            } else {
                if (!state.shouldHideLoading) {
                    helper.showLoading()
                }
                state.locationStatus = LocationStatus.AVAILABLE
            }

            // Advances in every branch; nextStage sends AVAILABLE to country validation and any
            // other status to ShowLocationErrorStage.
            helper.advanceStage()
        }

        override fun nextStage(): LocationGateStage {
            return when (state.locationStatus) {
                LocationStatus.AVAILABLE -> ValidateCountryCodeStage(helper, state, forceLocationUpdate)
                else -> ShowLocationErrorStage(helper, state)
            }
        }
    }

    class ValidateCountryCodeStage(helper: LocationGateHelper, state: LocationGateState, private val forceLocationUpdate: Boolean) : LocationGateStage(helper, state) {
        override val label = "Validate country code"

        override fun execute() {
            logger.logDebug("LocationGateStage","Validate country code")
            // The callback may run synchronously for bypasses or later from locationHelper. Either
            // way it stores the result before advancing, because nextStage reads it.
            helper.checkCountryCode(forceLocationUpdate) { validated ->
                state.isValidCountryCode = validated
                helper.advanceStage()
            }
        }

        override fun nextStage(): LocationGateStage {
            // Only an explicit true finishes the gate; the state starts at false.
            return if (state.isValidCountryCode == true) {
                FinishedStage(helper, state)
            } else {
                ShowLocationErrorStage(helper, state)
            }
        }
    }

    class FinishedStage(helper: LocationGateHelper, state: LocationGateState) : LocationGateStage(helper, state) {
        override val label = "Finished"

        override fun execute() {
            logger.logDebug("LocationGateStage","Finished")
            helper.finishGate()
        }

        /**
         * Returns a new FinishedStage, so advancing again would post FINISH again.
         */
        override fun nextStage(): LocationGateStage {
            return FinishedStage(helper, state)
        }
    }

    class ShowLocationErrorStage(helper: LocationGateHelper, state: LocationGateState) : LocationGateStage(helper, state) {
        override val label = "Show location error"

        override fun execute() {
            logger.logDebug("LocationGateStage","Show location error")
            // AVAILABLE here means the country check failed, so a generic error is shown; both
            // other statuses show the location-not-enabled screen.
            if (state.locationStatus == LocationStatus.AVAILABLE) {
                helper.showError()
            } else {
                helper.showLocationNotEnabled()
            }

            // Makes the next CheckLocationStatusStage show loading again.
            state.shouldHideLoading = false
        }

        override fun nextStage(): LocationGateStage {
            // Example: a user in a disallowed country has status AVAILABLE and goes back to
            // CheckLocationStatusStage with forceLocationUpdate true. A user missing permission
            // goes to RequestLocationPermissionStage instead.
            return when (state.locationStatus) {
                LocationStatus.MISSING_PERMISSION -> RequestLocationPermissionStage(helper, state)
                LocationStatus.NOT_ENABLED -> RequestLocationServicesStage(helper, state)
                // Check again with forceLocationUpdate enabled.
                else -> CheckLocationStatusStage(helper, state, true)
            }
        }
    }

    class RequestLocationPermissionStage(helper: LocationGateHelper, state: LocationGateState) : LocationGateStage(helper, state) {
        override val label = "Request location permission"

        override fun execute() {
            logger.logDebug("LocationGateStage","Request location permission")
            // Waits for an outside advanceStage, after which CheckLocationStatusStage reads the
            // permission again.
            helper.showPermissionRequest()
        }

        override fun nextStage(): LocationGateStage {
            return CheckLocationStatusStage(helper, state)
        }
    }

    class RequestLocationServicesStage(helper: LocationGateHelper, state: LocationGateState) : LocationGateStage(helper, state) {
        override val label = "Request location services"

        override fun execute() {
            logger.logDebug("LocationGateStage","Request location services to be switched on")
            helper.showLocationSettings()
        }

        override fun nextStage(): LocationGateStage {
            return CheckLocationStatusStage(helper, state)
        }
    }

    companion object {
        fun create(locationGateHelper: LocationGateHelper): LocationGateStage {
            // Each run gets a new LocationGateState, so flags from an earlier start do not carry
            // over.
            return AppOpenedStage(locationGateHelper, LocationGateState())
        }
    }
}
