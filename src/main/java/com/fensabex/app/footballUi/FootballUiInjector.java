/*
 * Assigns a RemoteConfigSource to the remoteConfig field of a FootballViewModel, replacing
 * whatever it held, null included.
 */
package com.fensabex.app.footballUi;

import com.fensabex.app.service.config.RemoteConfigSource;

public final class FootballUiInjector {
    public static void setConfig(FootballViewModel instance, RemoteConfigSource remoteConfig) {
        instance.remoteConfig = remoteConfig;
    }
}
