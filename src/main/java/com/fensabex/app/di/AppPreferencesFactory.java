/*
 * Builds AppPreferences by calling ServiceModule.providePreferenceStore with the AppComponent from
 * its provider. The module and the provider are fixed when the factory is built. Each get() looks
 * up the component again and calls the module again, and the class keeps no result of its own.
 */
package com.fensabex.app.di;

import com.fensabex.app.service.preference.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppPreferencesFactory implements Factory<AppPreferences> {
  private final ServiceModule module;

  private final Provider<AppComponent> applicationProvider;

  public AppPreferencesFactory(ServiceModule module,
      Provider<AppComponent> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static AppPreferencesFactory create(ServiceModule module,
      Provider<AppComponent> applicationProvider) {
    return new AppPreferencesFactory(module, applicationProvider);
  }

  public static AppPreferences provideAppPreferences(ServiceModule instance,
      AppComponent application) {
    // A null return from the module becomes a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(instance.providePreferenceStore(application));
  }

  @Override
  public AppPreferences get() {
    return provideAppPreferences(module, applicationProvider.get());
  }
}
