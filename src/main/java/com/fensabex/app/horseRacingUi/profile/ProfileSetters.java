/*
 * Stores a NetworkStatusLiveData into a ProfileViewModel's network field and a FensaBexService
 * into its fensaBexService field, one unchecked static helper per field.
 */
package com.fensabex.app.horseRacingUi.profile;

import com.fensabex.app.service.network.NetworkStatusLiveData;
import com.fensabex.app.service.fensaBex.FensaBexService;

public final class ProfileSetters {

    public static void setNetworkClient(ProfileViewModel viewModel, NetworkStatusLiveData instance) {
        viewModel.network = instance;
    }

    public static void setApi(ProfileViewModel viewModel, FensaBexService instance) {
        viewModel.fensaBexService = instance;
    }
}
