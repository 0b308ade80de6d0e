/*
 * Builds a PermissionChecker from ServiceModule.provideSyncService, passing the AppComponent from
 * applicationProvider, and checks the result for null. Each get() fetches the component and calls
 * the module again; this class keeps no instance.
 */
package com.fensabex.app.di;

import com.fensabex.app.service.PermissionChecker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PermissionCheckerFactory implements Factory<PermissionChecker> {
  private final ServiceModule module;

  private final Provider<AppComponent> applicationProvider;

  public PermissionCheckerFactory(ServiceModule module,
      Provider<AppComponent> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static PermissionCheckerFactory create(ServiceModule module,
      Provider<AppComponent> applicationProvider) {
    return new PermissionCheckerFactory(module, applicationProvider);
  }

  public static PermissionChecker providePermissionChecker(ServiceModule instance,
      AppComponent application) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideSyncService(application));
  }

  /**
   * The component is fetched before the module is called, so a failure in that lookup comes first.
   */
  @Override
  public PermissionChecker get() {
    return providePermissionChecker(module, applicationProvider.get());
  }
}
