/*
 * Builds a LocationGate by calling ServiceModule.provideLocationService with the AppComponent
 * taken from applicationProvider. get() hands off to the static provideLocationGate, which can
 * also be called on its own. Each call looks up the component again and calls the module again.
 */
package com.fensabex.app.di;

import com.fensabex.app.service.location.LocationGate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LocationGateFactory implements Factory<LocationGate> {
  private final ServiceModule module;

  private final Provider<AppComponent> applicationProvider;

  public LocationGateFactory(ServiceModule module,
      Provider<AppComponent> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static LocationGateFactory create(ServiceModule module,
      Provider<AppComponent> applicationProvider) {
    return new LocationGateFactory(module, applicationProvider);
  }

  public static LocationGate provideLocationGate(ServiceModule instance, AppComponent application) {
    // A null result is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideLocationService(application));
  }

  @Override
  public LocationGate get() {
    return provideLocationGate(module, applicationProvider.get());
  }
}
