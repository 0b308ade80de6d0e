/*
 * Two static setters that write the Volley RequestQueue and the Logger straight into
 * ApiRequester's fields, with no checks.
 */
package com.fensabex.app.service.network;

import com.android.volley.RequestQueue;
import com.fensabex.app.service.Logger;

/**
 * Field assignment helpers for ApiRequester.
 */
public final class ApiRequesterSetters {

    public static void setRequestQueue(ApiRequester apiRequester, RequestQueue instance) {
        apiRequester.requestQueue = instance;
    }

    public static void setLogger(ApiRequester apiRequester, Logger instance) {
        apiRequester.logger = instance;
    }
}
