/*
 * Static setters that write the ConnectivityManager, Context and Logger into
 * NetworkStatusLiveData's fields. The init method then calls initCallback.
 */
package com.fensabex.app.service.network;

import android.content.Context;
import android.net.ConnectivityManager;

import com.fensabex.app.service.Logger;

/**
 * Field assignment helpers for NetworkStatusLiveData; init creates its network callback.
 */
public final class NetworkStatusLiveDataSetters {

    public static void setConnectivityManager(NetworkStatusLiveData networkStatusLiveData, ConnectivityManager instance) {
        networkStatusLiveData.connectivityManager = instance;
    }

    public static void setContext(NetworkStatusLiveData networkStatusLiveData, Context instance) {
        networkStatusLiveData.context = instance;
    }

    public static void setLogger(NetworkStatusLiveData networkStatusLiveData, Logger instance) {
        networkStatusLiveData.logger = instance;
    }

    /**
     * init sets no field itself and only forwards to initCallback, so any field initCallback reads
     * must already be set.
     */
    public static void init(NetworkStatusLiveData networkStatusLiveData) {
        networkStatusLiveData.initCallback();
    }
}
