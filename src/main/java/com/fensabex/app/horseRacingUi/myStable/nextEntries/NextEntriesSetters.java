/*
 * Static helpers that each write one dependency into a field of a NextEntriesViewModel without
 * checking it, so passing null clears that field and a second call replaces the value from the
 * first.
 */
package com.fensabex.app.horseRacingUi.myStable.nextEntries;

import com.fensabex.app.auth.AuthStateManager;
import com.fensabex.app.service.Logger;
import com.fensabex.app.service.fensaBex.FensaBexService;

public final class NextEntriesSetters {

    public static void setAuthState(NextEntriesViewModel viewModel, AuthStateManager instance) {
        viewModel.authStateManager = instance;
    }

    public static void setAppServices(NextEntriesViewModel viewModel, Logger instance) {
        viewModel.logger = instance;
    }

    public static void setApi(NextEntriesViewModel viewModel, FensaBexService instance) {
        viewModel.fensaBexService = instance;
    }
}
