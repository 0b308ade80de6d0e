/*
 * Builds a FensaBexService from ServiceModule.provideFensaBexService, passing the AppComponent
 * taken from applicationProvider, and rejects a null result. The repository factories receive the
 * service only through their own providers. Whether they share one instance therefore depends on
 * how those providers are built, not on this class.
 */
package com.fensabex.app.di;

import com.fensabex.app.service.fensaBex.FensaBexService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies FensaBexService. ArticlesRepositoryFactory and TipsRepositoryFactory both take it
 * through their providers.
 */
public final class FensaBexServiceFactory implements Factory<FensaBexService> {
  private final ServiceModule module;

  /**
   * Looked up on each get(); building the factory does not touch the component.
   */
  private final Provider<AppComponent> applicationProvider;

  public FensaBexServiceFactory(ServiceModule module,
      Provider<AppComponent> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static FensaBexServiceFactory create(ServiceModule module,
      Provider<AppComponent> applicationProvider) {
    return new FensaBexServiceFactory(module, applicationProvider);
  }

  public static FensaBexService provideFensaBexService(ServiceModule instance,
      AppComponent application) {
    return Preconditions.checkNotNullFromProvides(instance.provideFensaBexService(application));
  }

  @Override
  public FensaBexService get() {
    return provideFensaBexService(module, applicationProvider.get());
  }
}
