/*
 * Finds the device's location and, through GeocodeResultHandler, its country code.
 * requestCountryCode launches a coroutine on the main dispatcher that calls requestLocation.
 * requestLocation checks fine-location permission, which may show a rationale dialog or the system
 * prompt and yield null for now. It then asks the fused provider whether a location is available
 * and uses the cached lastLocation unless forceRefreshLocation is set or none is available;
 * otherwise requestFreshLocation asks for a current low-power fix. Success and failure branches
 * alike hand the callback a Location or null. init must run after injection and before any
 * request, because it sets the lateinit clients.
 */
package com.fensabex.app.service

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.HandlerThread
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.CancellationTokenSource
import com.fensabex.app.interfaces.ActivityProvider
import com.fensabex.app.service.analytics.AnalyticsEvent
import com.fensabex.app.service.analytics.AnalyticsSink
import com.fensabex.app.service.location.LocationLogEvent
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LocationHelper : LocationCallback(), CoroutineScope {

    @Inject
    lateinit var context: Context
    /**
     * Set only in init; isLocationEnabled throws UninitializedPropertyAccessException if called
     * before init.
     */
    private lateinit var locationManager: LocationManager
    private lateinit var fusedLocationProviderClient: FusedLocationProviderClient

    @Inject
    lateinit var logger: Logger

    @Inject
    lateinit var activityProvider: ActivityProvider

    @Inject
    lateinit var analyticsManager: AnalyticsSink

    /**
     * Internal so GeocodeResultHandler can run lookups with it; created in init.
     */
    internal lateinit var geocoder: Geocoder
    private val job = Job()
    /**
     * Coroutines from requestCountryCode are children of job and start on the main thread.
     */
    override val coroutineContext: CoroutineContext = job + Dispatchers.Main

    /**
     * Started in init; a thread cannot be started twice, so init must run only once.
     */
    private val handlerThread = HandlerThread("LocationHelper")

    companion object {

        // Uses request code 1000, the same code requestLocation passes to checkLocationPermission,
        // so the activity sees one code for both prompts.
        private fun requestLocationPermission(
            activity: Activity,
            dialog: DialogInterface,
            which: Int
        ) =
            ActivityCompat.requestPermissions(
                activity,
                arrayOf(ACCESS_FINE_LOCATION),
                1000
            )

        // Picks the fast path: with no forced refresh and a location reported available, the
        // cached fix is read instead of waiting for a new one.
        private fun onLocationAvailability(
            forceRefreshLocation: Boolean,
            helper: LocationHelper,
            onLocationReady: (location: Location?) -> Unit,
            locationAvailability: LocationAvailability
        ) {
            // If we have location access (we know we have permission at this point as
            // otherwise we can't get here) then there's a chance we can just use
            // something we already have stored in cache
            if (!forceRefreshLocation && locationAvailability.isLocationAvailable) {
                helper.recordLocationEvent(
                    LocationLogEvent.USING_CACHED_LOCATION,
                    waiting = "waiting"
                )
                // Get the last known location (which is actually just the cached one)
                helper.fusedLocationProviderClient.lastLocation
                    .addOnSuccessListener { notifyLocationReady(onLocationReady, it) }
                    .addOnFailureListener { onLocationError(helper, onLocationReady, it) }
            } else {
                // Reached when a refresh is forced or the provider reports no location available.
                helper.recordLocationEvent(
                    LocationLogEvent.REQUEST_FRESH_LOCATION,
                    waiting = "waiting"
                )
                helper.requestFreshLocation(onLocationReady)
            }
        }

        // Single point through which every location result in this class reaches the callback.
        private fun notifyLocationReady(
            onLocationReady: (location: Location?) -> Unit,
            location: Location?
        ) {
            onLocationReady.invoke(location)
        }

        // A null fix from getCurrentLocation is passed on unchanged, so GeocodeResultHandler
        // reports null.
        private fun onFreshLocation(
            helper: LocationHelper,
            onLocationReady: (location: Location?) -> Unit,
            location: Location?
        ) {
            helper.logger.logDebug(
                "LocationHelper",
                "Location found: $location"
            )
            helper.recordLocationEvent(LocationLogEvent.RECEIVED_FRESH_LOCATION, waiting = "waiting")
            notifyLocationReady(onLocationReady, location)
        }

        // Failure of any of the location Tasks is logged as a warning and turned into a null
        // location, so downstream code handles it like having no location.
        private fun onLocationError(
            helper: LocationHelper,
            onLocationReady: (location: Location?) -> Unit,
            exception: Exception
        ) {
            helper.logger.logWarning(
                "LocationHelper",
                "location exception ${exception.localizedMessage}"
            )
            notifyLocationReady(onLocationReady, null)
        }
    }

    /**
     * Permission is only requested if the user taps OK; the current request has already been
     * answered with null by then.
     */
    private fun showLocationRationale(activity: Activity) {
        AlertDialog.Builder(activity)
            .setMessage("We need your location in order to ensure you are in the UK.")
            .setPositiveButton(
                "OK"
            ) { dialog, which -> requestLocationPermission(activity, dialog, which) }
            .create()
            .show()
    }

    // This works out if location is available and if it is then it gets the fastest
    // way to get it
    private fun requestLocation(
        forceRefreshLocation: Boolean,
        onLocationReady: (location: Location?) -> Unit
    ) {
        // With no current activity, no prompt can be shown, so the callback gets null at once.
        val activity = activityProvider.activity
        if (activity != null && checkLocationPermission(
                activity,
                1000
            )
        ) {
            fusedLocationProviderClient.locationAvailability.addOnSuccessListener { locationAvailability ->
                onLocationAvailability(
                    forceRefreshLocation,
                    this,
                    onLocationReady,
                    locationAvailability
                )
            }.addOnFailureListener { onLocationError(this, onLocationReady, it) }
        } else {
            onLocationReady.invoke(null)
        }
    }

    /**
     * Requests one current fix at low-power priority rather than continuous updates.
     */
    private fun requestFreshLocation(onLocationReady: (location: Location?) -> Unit) {
        val cts = CancellationTokenSource()

        // Checked again at call time because getCurrentLocation needs a granted location
        // permission; without coarse permission the callback gets null.
        if (ContextCompat.checkSelfPermission(context, ACCESS_COARSE_LOCATION) == PERMISSION_GRANTED) {
            fusedLocationProviderClient.getCurrentLocation(
                Priority.PRIORITY_LOW_POWER,
                cts.token
            ).addOnSuccessListener { onFreshLocation(this, onLocationReady, it) }
                .addOnFailureListener { onLocationError(this, onLocationReady, it) }
        } else {
            logger.logDebug(
                "LocationHelper",
                "We didn't have the permission to request location"
            )
            onLocationReady.invoke(null)
        }
    }

    /**
     *  Check for location permissions.
     *  @param activity The activity from where the method is called.
     *  @param permissionId The permission id code to claim the permission for a specific requirements.
     *  @return The boolean true if permission already granted(Present), or might prompt with requestPermission dialog for user to grant/deny permission.
     */

    fun checkLocationPermission(activity: Activity?, permissionId: Int): Boolean {
        // A null activity skips the block and returns false without prompting.
        activity?.run {
            val prefs = activity.getSharedPreferences("FensaBex", Context.MODE_PRIVATE)
            if (ContextCompat.checkSelfPermission(
                    activity,
                    ACCESS_FINE_LOCATION
                ) == PERMISSION_GRANTED
            ) {
                // The flag is written only when permission is already granted.
                with(prefs.edit()) {
                    putBoolean("isPermissionRequested", true)
                    apply()
                }
                return true//permission already granted, no prompt need
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(
                    activity,
                    ACCESS_FINE_LOCATION
                )
            ) {
                // Explain first; the request follows from the dialog's OK button.
                showLocationRationale(activity)
            } else {
                // The answer arrives later in the activity's permission result under permissionId,
                // so this call still returns false.
                ActivityCompat.requestPermissions(
                    activity, arrayOf(ACCESS_FINE_LOCATION),
                    permissionId
                )
            }
        }
        // Reached for a null activity and for the rationale and request branches, meaning the
        // permission is not held yet.
        return false
    }

    /**
     * Must run once, after injection and before requestCountryCode or isLocationEnabled.
     */
    fun init() {
        handlerThread.start()
        locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)
        geocoder = Geocoder(context)
    }

    /**
     * The second argument is forwarded as-is; GeocodeResultHandler passes the country code, or
     * null, in this slot for FINISHED and GEOCODER_ERROR.
     */
    internal fun recordLocationEvent(event: LocationLogEvent, waiting: String? = "waiting") =
        analyticsManager.recordEvent(AnalyticsEvent.ValidateCountryCodeEvent(event, waiting))

    /**
     * True if either provider is on; for example GPS off with network on still gives true.
     */
    fun isLocationEnabled(): Boolean {
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(
            LocationManager.NETWORK_PROVIDER
        )
    }

    fun requestCountryCode(
        forceRefreshLocation: Boolean,
        onCountryCodeReady: (countryCode: String?) -> Unit
    ) {
        // The block returns once the Task listeners are registered; the country code arrives later
        // through those listeners.
        launch {
            recordLocationEvent(LocationLogEvent.COUNTRY_CODE_REQUESTED, waiting = "waiting")
            // Only catches exceptions thrown while starting the request, such as using lateinit
            // clients before init; failures inside later listeners are outside this try.
            try {
                // Request location will notify the handler when the location is ready
                requestLocation(
                    forceRefreshLocation,
                    GeocodeResultHandler(this@LocationHelper, onCountryCodeReady, this)
                )
            } catch (e: Exception) {
                // The caller is answered with null before the exception is recorded and logged.
                onCountryCodeReady.invoke(null)
                analyticsManager.recordException(e)
                logger.logError(
                    "LocationHelper",
                    "Location Exception: ${e.localizedMessage}"
                )
            }
        }
    }
}
