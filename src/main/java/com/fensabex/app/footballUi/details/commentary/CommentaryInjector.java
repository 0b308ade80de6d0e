/*
 * Writes two dependencies into a CommentaryViewModel in this package, one field per static setter.
 * Neither setter reads the other's field, so they can run in either order, and a repeat call
 * overwrites.
 */
package com.fensabex.app.footballUi.details.commentary;

import com.fensabex.app.service.network.NetworkStatusLiveData;
import com.fensabex.app.service.fensaBex.FensaBexService;

public final class CommentaryInjector {
    public static void setClient(CommentaryViewModel instance, NetworkStatusLiveData networkMonitor) {
        instance.networkMonitor = networkMonitor;
    }

    public static void setSession(CommentaryViewModel instance, FensaBexService service) {
        instance.fensaBexService = service;
    }
}
