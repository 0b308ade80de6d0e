/*
 * Builds a LocationHelper from ServiceModule.provideSessionService, passing the AppComponent taken
 * from its provider. It is a separate binding from LocationGateFactory, with a different module
 * method and a different return type.
 */
package com.fensabex.app.di;

import com.fensabex.app.service.LocationHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LocationHelperFactory implements Factory<LocationHelper> {
  private final ServiceModule module;

  private final Provider<AppComponent> applicationProvider;

  public LocationHelperFactory(ServiceModule module,
      Provider<AppComponent> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static LocationHelperFactory create(ServiceModule module,
      Provider<AppComponent> applicationProvider) {
    return new LocationHelperFactory(module, applicationProvider);
  }

  public static LocationHelper provideLocationHelper(ServiceModule instance,
      AppComponent application) {
    // A null result from the module throws NullPointerException, so callers never get a null
    // helper.
    return Preconditions.checkNotNullFromProvides(instance.provideSessionService(application));
  }

  /**
   * Nothing is cached; each request fetches the component and calls the module again.
   */
  @Override
  public LocationHelper get() {
    return provideLocationHelper(module, applicationProvider.get());
  }
}
