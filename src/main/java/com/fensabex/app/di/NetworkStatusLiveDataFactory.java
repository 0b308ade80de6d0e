/*
 * Builds a NetworkStatusLiveData through ServiceModule.provideNetworkMonitor, using the
 * AppComponent from applicationProvider. No instance is stored here, so each get() may return a
 * different object unless the module or the caller reuses one.
 */
package com.fensabex.app.di;

import com.fensabex.app.service.network.NetworkStatusLiveData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NetworkStatusLiveDataFactory implements Factory<NetworkStatusLiveData> {
  private final ServiceModule module;

  private final Provider<AppComponent> applicationProvider;

  public NetworkStatusLiveDataFactory(ServiceModule module,
      Provider<AppComponent> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static NetworkStatusLiveDataFactory create(ServiceModule module,
      Provider<AppComponent> applicationProvider) {
    return new NetworkStatusLiveDataFactory(module, applicationProvider);
  }

  public static NetworkStatusLiveData provideNetworkStatusLiveData(ServiceModule instance,
      AppComponent application) {
    // Rejects a null result with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideNetworkMonitor(application));
  }

  /**
   * The component is looked up here, once per call.
   */
  @Override
  public NetworkStatusLiveData get() {
    return provideNetworkStatusLiveData(module, applicationProvider.get());
  }
}
