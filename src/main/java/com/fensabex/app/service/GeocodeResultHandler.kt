/*
 * Turns a location delivered by LocationHelper into a country code and hands it to
 * onCountryCodeReady. An instance is passed as the (Location?) -> Unit callback of the location
 * request, so invoke receives the Location. onLocationReceived asks the helper's Geocoder for one
 * address and forwards its country code, or null when there is no location or the lookup fails. On
 * Android 13 (TIRAMISU) and newer the lookup is asynchronous through a GeocodeListener; on older
 * versions it is the synchronous overload. Each stage is recorded through
 * helper.recordLocationEvent: ON_LOCATION_READY, then LOCATION_NOT_NULL, then FINISHED or
 * GEOCODER_ERROR.
 */
package com.fensabex.app.service

import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Build
import com.newrelic.agent.android.NewRelic
import com.fensabex.app.service.location.LocationLogEvent
import java.io.IOException
import kotlinx.coroutines.CoroutineScope

internal class GeocodeResultHandler(
    private val helper: LocationHelper,
    private val onCountryCodeReady: (countryCode: String?) -> Unit,
    scope: CoroutineScope
) : (Location?) -> Unit {

    companion object {

        /**
         * Used by the listener path; an empty address list yields a null country code, which is
         * still recorded as FINISHED.
         */
        private fun onCountryCodeResult(
            helper: LocationHelper,
            onCountryCodeReady: (countryCode: String?) -> Unit,
            addressList: List<Address>
        ) {
            val countryCode = addressList.firstOrNull()?.countryCode
            helper.logger.logDebug(
                "LocationHelper",
                "Country code: $countryCode"
            )
            helper.recordLocationEvent(LocationLogEvent.FINISHED, countryCode)
            onCountryCodeReady.invoke(countryCode)
        }
    }

    /**
     * Lets the handler stand in for the plain function type the location request expects.
     */
    override fun invoke(location: Location?) {
        onLocationReceived(location)
    }

    fun onLocationReceived(location: Location?) {
        helper.recordLocationEvent(LocationLogEvent.ON_LOCATION_READY, waiting = "waiting")
        // No geocoding and no FINISHED event here; only ON_LOCATION_READY has been recorded when
        // the caller gets null.
        if (location == null) {
            onCountryCodeReady.invoke(null)
        } else {
            helper.recordLocationEvent(LocationLogEvent.LOCATION_NOT_NULL, waiting = "waiting")
            // Failures other than geocoder I/O errors are swallowed
            runCatching {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // One result is requested because only the first address is read. A
                        // failure is reported as GEOCODER_ERROR, and the caller gets null.
                        helper.geocoder.getFromLocation(
                            location.latitude,
                            location.longitude,
                            1,
                            object : Geocoder.GeocodeListener {
                                override fun onGeocode(addresses: MutableList<Address>) =
                                    onCountryCodeResult(helper, onCountryCodeReady, addresses)

                                override fun onError(errorMessage: String?) {
                                    helper.recordLocationEvent(LocationLogEvent.GEOCODER_ERROR, null)
                                    onCountryCodeReady.invoke(null)
                                }
                            }
                        )
                    } else {
                        // The old synchronous overload may return null, so the safe calls give a
                        // null country code, the same as an empty list.
                        val countryCode =
                            helper.geocoder.getFromLocation(
                                location.latitude,
                                location.longitude,
                                1
                            )
                                ?.firstOrNull()?.countryCode
                        helper.logger.logDebug(
                            "LocationHelper",
                            "Country code: $countryCode"
                        )
                        helper.recordLocationEvent(LocationLogEvent.FINISHED, countryCode)
                        onCountryCodeReady.invoke(countryCode)
                    }
                } catch (e: IOException) {
                    helper.logger.logError("LocationHelper", "Failed to parse address from location", e)
                    NewRelic.recordHandledException(e)
                    helper.recordLocationEvent(LocationLogEvent.GEOCODER_ERROR, null)
                    onCountryCodeReady.invoke(null)
                }
            }
        }
    }
}
