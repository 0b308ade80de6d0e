/*
 * Builds an AppLaunchHelper through ServiceModule.provideAppService, passing it the AppComponent
 * taken from applicationProvider. create() builds the factory; provideAppLaunchHelper is the
 * static step that get() also uses.
 */
package com.fensabex.app.di;

import com.fensabex.app.service.AppLaunchHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppLaunchHelperFactory implements Factory<AppLaunchHelper> {
  private final ServiceModule module;

  /**
   * Fetched lazily: the component is requested only when get() runs, not when the factory is
   * built.
   */
  private final Provider<AppComponent> applicationProvider;

  public AppLaunchHelperFactory(ServiceModule module,
      Provider<AppComponent> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static AppLaunchHelperFactory create(ServiceModule module,
      Provider<AppComponent> applicationProvider) {
    return new AppLaunchHelperFactory(module, applicationProvider);
  }

  public static AppLaunchHelper provideAppLaunchHelper(ServiceModule instance,
      AppComponent application) {
    // Throws NullPointerException when the module returns null, so a null helper never reaches
    // callers.
    return Preconditions.checkNotNullFromProvides(instance.provideAppService(application));
  }

  @Override
  public AppLaunchHelper get() {
    return provideAppLaunchHelper(module, applicationProvider.get());
  }
}
