/*
 * Sets only authStateManager on a MyStableAuthViewModel. MyStableViewInjector in this package
 * serves a different view model.
 */
package com.fensabex.app.horseRacingUi.myStable;

import com.fensabex.app.auth.AuthStateManager;

public final class MyStableInjector {
    public static void setAuth(MyStableAuthViewModel instance, AuthStateManager authStateManager) {
        instance.authStateManager = authStateManager;
    }
}
