/*
 * Builds an ApiRequester from ServiceModule.provideNetworkClient, using an AppComponent taken from
 * the injected provider on every get() call. This class stores no result, so any reuse of an
 * instance has to come from the module or the caller.
 */
package com.fensabex.app.di;

import com.fensabex.app.service.network.ApiRequester;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ApiRequesterFactory implements Factory<ApiRequester> {
  private final ServiceModule module;

  private final Provider<AppComponent> applicationProvider;

  public ApiRequesterFactory(ServiceModule module, Provider<AppComponent> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static ApiRequesterFactory create(ServiceModule module,
      Provider<AppComponent> applicationProvider) {
    return new ApiRequesterFactory(module, applicationProvider);
  }

  /**
   * A null result from the module becomes a NullPointerException instead of being returned.
   */
  public static ApiRequester provideApiRequester(ServiceModule instance, AppComponent application) {
    return Preconditions.checkNotNullFromProvides(instance.provideNetworkClient(application));
  }

  @Override
  public ApiRequester get() {
    return provideApiRequester(module, applicationProvider.get());
  }
}
