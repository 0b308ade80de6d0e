/*
 * Runs the location gate. start builds a fresh chain of LocationGateStage objects and executes the
 * first one, and each stage calls back into this class through LocationGateHelper to read
 * permission, location and preference state and to advance. UI steps are not shown directly: they
 * are posted as LocationGateEvent values on stageState for an observer to act on. Country
 * validation goes through locationHelper unless a bypass applies, and only codes in
 * allowedCountryCodes are accepted.
 */
package com.fensabex.app.service.location

import androidx.lifecycle.MutableLiveData
import com.fensabex.app.service.AppLaunchHelper
import com.fensabex.app.service.LocationHelper
import com.fensabex.app.service.Logger
import com.fensabex.app.service.PermissionChecker
import com.fensabex.app.service.analytics.AnalyticsEvent
import com.fensabex.app.service.analytics.AnalyticsSink
import com.fensabex.app.service.preference.PreferenceHelper

class LocationGate : LocationGateStage.LocationGateHelper {
    lateinit var preferenceHelper: PreferenceHelper
    lateinit var logger: Logger
    lateinit var permissionHelper: PermissionChecker
    lateinit var locationHelper: LocationHelper
    lateinit var testDeviceHelper: AppLaunchHelper
    lateinit var analyticsManager: AnalyticsSink

    /**
     * Set by start and replaced on each advanceStage; advanceStage needs start to have run first,
     * since reading an unset lateinit throws.
     */
    private lateinit var currentStage : LocationGateStage
    /**
     * Assigning value is LiveData.setValue, which must run on the main thread, so every show
     * method and the country-code callback need to be called there.
     */
    val stageState = MutableLiveData<LocationGateEvent>()
    /**
     * Set only by start; nothing in this class clears it.
     */
    var gateActive = false
        private set

    fun start() {
        gateActive = true
        currentStage = LocationGateStage.create(this)
        logCurrentStage()
        currentStage.execute()
    }

    override fun hasPermission(): Boolean {
        return permissionHelper.hasCoarseLocationPermission()
    }

    override fun showLocationNotEnabled() {
        stageState.value = LocationGateEvent.SHOW_LOCATION_NOT_ENABLED
    }

    override fun showOnboarding() {
        stageState.value = LocationGateEvent.SHOW_ONBOARDING
    }

    override fun getStageLogger(): Logger {
        return logger
    }

    override fun finishGate() {
        stageState.value = LocationGateEvent.FINISH
    }

    /**
     * currentStage is reassigned before execute because several stages call advanceStage again
     * from inside execute, and those nested calls must see the new stage. Example: with onboarding
     * done, start runs AppOpenedStage, which advances to CheckLocationStatusStage, which advances
     * to ValidateCountryCodeStage, all on one call stack.
     */
    override fun advanceStage() {
        currentStage.onExit()
        currentStage = currentStage.nextStage()
        logCurrentStage()
        currentStage.execute()
    }

    /**
     * Bypasses are checked in order: test lab (the only bypass that records an analytics event),
     * then testDeviceHelper.initialized, then first launch. Each bypass reports the country as
     * valid without asking locationHelper.
     */
    override fun checkCountryCode(forceLocationUpdate: Boolean, onCountryCodeReady: (valid: Boolean) -> Unit) {
        if (testDeviceHelper.isFirebaseTestLab()) {
            logger.logDebug("LocationGate", "Detected that we are running on a test labs emulator. Bypass location validation")
            sendAnalyticsEvent(LocationLogEvent.BYPASS_FOR_TEST_LABLS)
            onCountryCodeReady(true)
        } else if (testDeviceHelper.initialized) {
            logger.logDebug("LocationGate", "Detected that we are running in debug mode. Bypass location validation")
            onCountryCodeReady(true)
        } else if (testDeviceHelper.isFirstLaunch()) {
            logger.logDebug("LocationGate", "Detected first launch. Bypass location validation")
            onCountryCodeReady(true)
        } else {
            locationHelper.requestCountryCode(forceLocationUpdate) { countryCode ->
                if (countryCode == null) {
                    logger.logDebug("LocationGate", "Can't locate user country code")
                    // Posted before the callback; the callback's advance then leads to
                    // FinishedStage and FINISH, so a user who cannot be located still passes the
                    // gate.
                    stageState.value = LocationGateEvent.CANNOT_FIND_LOCATION
                    // If we fail to locate the user still let them in.
                    onCountryCodeReady(true)
                } else {
                    logger.logDebug("LocationGate", "Country code: $countryCode")
                    // Exact, case-sensitive match: "GB" passes, while "gb" or "FR" does not.
                    val valid = countryCode in allowedCountryCodes
                    // The callback runs first and can advance synchronously to
                    // ShowLocationErrorStage, which posts SHOW_ERROR. INVALID_LOCATION is posted
                    // after that and becomes the latest value.
                    onCountryCodeReady(valid)
                    if (!valid) {
                        stageState.value = LocationGateEvent.INVALID_LOCATION
                        sendAnalyticsEvent(LocationLogEvent.INVALID_COUNTRY_CODE, countryCode)
                    } else {
                        sendAnalyticsEvent(LocationLogEvent.VALID_COUNTRY_CODE, countryCode)
                    }
                }
            }
        }
    }

    override fun showMissingPermission() {
        stageState.value = LocationGateEvent.SHOW_MISSING_PERMISSION
    }

    override fun showLoading() {
        stageState.value = LocationGateEvent.SHOW_LOADING
    }

    override fun showError() {
        stageState.value = LocationGateEvent.SHOW_ERROR
    }

    override fun isLocationEnabled(): Boolean {
        return locationHelper.isLocationEnabled()
    }

    override fun showLocationSettings() {
        stageState.value = LocationGateEvent.SHOW_LOCATION_SETTINGS
    }

    override fun showPermissionRequest() {
        stageState.value = LocationGateEvent.SHOW_PERMISSION_REQUEST
    }

    override fun isOnboardingComplete(): Boolean {
        // A missing preference reads as false, so a fresh install starts with onboarding.
        val complete = preferenceHelper.getBoolean("completedLocationOnboarding", false)
        if (complete) {
            logger.logDebug("LocationGate","The user has completed location onboarding.")
        } else {
            logger.logDebug("LocationGate","The user has not completed location onboarding.")
        }
        return complete
    }

    override fun saveOnboardingComplete() {
        logger.logDebug("LocationGate","Saving a preference to remember that location onboarding is complete")
        preferenceHelper.putBoolean2("completedLocationOnboarding", true)
    }

    private fun sendAnalyticsEvent(
        event: LocationLogEvent,
        countryCode: String = "waiting"
    ) {
        analyticsManager.recordEvent(AnalyticsEvent.ValidateCountryCodeEvent(event, countryCode))
    }

    private fun logCurrentStage() {
        analyticsManager.recordEvent(AnalyticsEvent.StageEvent(currentStage.label))
    }

    companion object {
        val allowedCountryCodes =
            listOf<String>("GB", "IE", "IM", "JE", "GI")
    }

}
