/*
 * Stores a Logger into a CookieConsentManager's logger field, replacing any earlier one.
 */
package com.fensabex.app.service.cookie;

import com.fensabex.app.service.Logger;

public final class CookieSetters {

    public static void setAppServices(CookieConsentManager cookieConsentManager, Logger instance) {
        cookieConsentManager.logger = instance;
    }
}
