/*
 * Builds a RemoteConfigSource through ServiceModule.provideConfigService, passing the AppComponent
 * obtained from applicationProvider. create() and the constructor are two equal ways to build the
 * factory. get() hands off to the static provideConfigService, which does all the work.
 */
package com.fensabex.app.di;

import com.fensabex.app.service.config.RemoteConfigSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ConfigServiceFactory implements Factory<RemoteConfigSource> {
  private final ServiceModule module;

  private final Provider<AppComponent> applicationProvider;

  public ConfigServiceFactory(ServiceModule module,
      Provider<AppComponent> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static ConfigServiceFactory create(ServiceModule module,
      Provider<AppComponent> applicationProvider) {
    return new ConfigServiceFactory(module, applicationProvider);
  }

  public static RemoteConfigSource provideConfigService(ServiceModule instance,
      AppComponent application) {
    // Throws NullPointerException when the module returns null, so consumers can rely on a config
    // source that is not null.
    return Preconditions.checkNotNullFromProvides(instance.provideConfigService(application));
  }

  @Override
  public RemoteConfigSource get() {
    return provideConfigService(module, applicationProvider.get());
  }
}
