/*
 * Two static setters that write straight into FensaBexService's fields, one field per call, with
 * no checks.
 */
package com.fensabex.app.service.fensaBex;

import com.fensabex.app.service.Logger;
import com.fensabex.app.service.network.ApiRequester;

/**
 * Field assignment helpers for FensaBexService.
 */
public final class FensaBexServiceSetters {

    public static void setApiRequester(FensaBexService fensaBexService, ApiRequester instance) {
        // The ApiRequester is stored in the field named networkCommunication.
        fensaBexService.networkCommunication = instance;
    }

    public static void setLogger(FensaBexService fensaBexService, Logger instance) {
        fensaBexService.logger = instance;
    }
}
