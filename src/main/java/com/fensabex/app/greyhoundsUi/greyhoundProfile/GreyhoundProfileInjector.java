/*
 * Fills three fields of a GreyhoundProfileViewModel: networkMonitor, preferences and
 * fensaBexService. Each setter is an unchecked assignment, so a null argument is stored, order
 * does not matter and repeat calls overwrite.
 */
package com.fensabex.app.greyhoundsUi.greyhoundProfile;

import com.fensabex.app.service.network.NetworkStatusLiveData;
import com.fensabex.app.service.preference.PreferenceHelper;
import com.fensabex.app.service.fensaBex.FensaBexService;

public final class GreyhoundProfileInjector {
    public static void setClient(GreyhoundProfileViewModel instance, NetworkStatusLiveData networkMonitor) {
        instance.networkMonitor = networkMonitor;
    }

    /**
     * This view model takes a PreferenceHelper, whereas the horse fast-results view model takes
     * AppPreferences.
     */
    public static void setPreference(GreyhoundProfileViewModel instance, PreferenceHelper preferences) {
        instance.preferences = preferences;
    }

    public static void setSession(GreyhoundProfileViewModel instance, FensaBexService service) {
        instance.fensaBexService = service;
    }
}
