/*
 * Builds a PreferenceHelper through ServiceModule.provideSettingsStore, passing the AppComponent
 * taken from applicationProvider. It is a separate binding from AppPreferencesFactory, which calls
 * providePreferenceStore and returns AppPreferences.
 */
package com.fensabex.app.di;

import com.fensabex.app.service.preference.PreferenceHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PreferenceHelperFactory implements Factory<PreferenceHelper> {
  private final ServiceModule module;

  private final Provider<AppComponent> applicationProvider;

  public PreferenceHelperFactory(ServiceModule module,
      Provider<AppComponent> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static PreferenceHelperFactory create(ServiceModule module,
      Provider<AppComponent> applicationProvider) {
    return new PreferenceHelperFactory(module, applicationProvider);
  }

  public static PreferenceHelper providePreferenceHelper(ServiceModule instance,
      AppComponent application) {
    // A null return becomes a NullPointerException, so injected helpers are never null.
    return Preconditions.checkNotNullFromProvides(instance.provideSettingsStore(application));
  }

  /**
   * Looks up the component again and calls the module again on every call.
   */
  @Override
  public PreferenceHelper get() {
    return providePreferenceHelper(module, applicationProvider.get());
  }
}
