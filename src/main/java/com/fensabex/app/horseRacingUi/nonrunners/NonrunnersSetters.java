/*
 * Two static helpers store a network-status source and the FensaBex service into a
 * NonRunnersViewModel's fields; neither reads the other, so their order is free.
 */
package com.fensabex.app.horseRacingUi.nonrunners;

import com.fensabex.app.service.network.NetworkStatusLiveData;
import com.fensabex.app.service.fensaBex.FensaBexService;

public final class NonrunnersSetters {

    public static void setNetworkClient(NonRunnersViewModel viewModel, NetworkStatusLiveData instance) {
        viewModel.networkMonitor = instance;
    }

    public static void setApi(NonRunnersViewModel viewModel, FensaBexService instance) {
        viewModel.fensaBexService = instance;
    }
}
