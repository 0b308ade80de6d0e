/*
 * Two static helpers store a NetworkStatusLiveData into a TrainerProfileViewModel's apiClient
 * field and a FensaBexService into its fensaBexService field, unchecked, so null clears the field
 * and repeat calls overwrite it.
 */
package com.fensabex.app.horseRacingUi.trainerProfile;

import com.fensabex.app.service.network.NetworkStatusLiveData;
import com.fensabex.app.service.fensaBex.FensaBexService;

public final class TrainerProfileSetters {

    public static void setNetworkClient(TrainerProfileViewModel viewModel, NetworkStatusLiveData instance) {
        viewModel.apiClient = instance;
    }

    public static void setApi(TrainerProfileViewModel viewModel, FensaBexService instance) {
        viewModel.fensaBexService = instance;
    }
}
