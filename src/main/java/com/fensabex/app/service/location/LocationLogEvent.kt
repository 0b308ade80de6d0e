/*
 * Kinds of country-validation analytics events, each with a readable message. LocationGate sends
 * VALID_COUNTRY_CODE and INVALID_COUNTRY_CODE with the looked-up code, and BYPASS_FOR_TEST_LABLS
 * with the default code.
 */
package com.fensabex.app.service.location

enum class LocationLogEvent(val message: String) {
    COUNTRY_CODE_REQUESTED("Country code requested"),
    ON_LOCATION_READY("onLocationReady called"),
    LOCATION_NOT_NULL("Location was not null"),
    USING_CACHED_LOCATION("Using cached location"),
    REQUEST_FRESH_LOCATION("Request fresh location"),
    RECEIVED_FRESH_LOCATION("Received fresh location"),
    INVALID_COUNTRY_CODE("Invalid country code"),
    VALID_COUNTRY_CODE("Valid country code"),
    BYPASS_FOR_TEST_LABLS("Bypass validation for test labs"),
    GEOCODER_ERROR("Geocoder failed to parse the location as an address"),
    FINISHED("finished"),
}
