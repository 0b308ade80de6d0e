/*
 * Gives a GreyhoundsViewModel its RemoteConfigSource through a single assignment that replaces any
 * earlier value.
 */
package com.fensabex.app.greyhoundsUi;

import com.fensabex.app.service.config.RemoteConfigSource;

public final class GreyhoundsUiInjector {
    public static void setConfig(GreyhoundsViewModel instance, RemoteConfigSource remoteConfig) {
        instance.remoteConfig = remoteConfig;
    }
}
