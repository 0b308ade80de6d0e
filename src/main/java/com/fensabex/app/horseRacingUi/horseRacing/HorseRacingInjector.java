/*
 * Assigns a HorseRacingViewModel's remoteConfig field, overwriting any earlier value and accepting
 * null unchanged.
 */
package com.fensabex.app.horseRacingUi.horseRacing;

import com.fensabex.app.service.config.RemoteConfigSource;

public final class HorseRacingInjector {
    public static void setConfig(HorseRacingViewModel instance, RemoteConfigSource remoteConfig) {
        instance.remoteConfig = remoteConfig;
    }
}
