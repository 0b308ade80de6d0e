/*
 * Static helpers that each store one dependency into a field of a MyStableResultsViewModel with no
 * checks, so passing null clears the field and repeated calls keep only the last value.
 */
package com.fensabex.app.horseRacingUi.myStable.results;

import com.fensabex.app.auth.AuthStateManager;
import com.fensabex.app.service.Logger;
import com.fensabex.app.service.fensaBex.FensaBexService;

public final class ResultsSetters {

    public static void setAuthState(MyStableResultsViewModel viewModel, AuthStateManager instance) {
        viewModel.authStateManager = instance;
    }

    public static void setAppServices(MyStableResultsViewModel viewModel, Logger instance) {
        viewModel.logger = instance;
    }

    public static void setApi(MyStableResultsViewModel viewModel, FensaBexService instance) {
        viewModel.fensaBexService = instance;
    }
}
