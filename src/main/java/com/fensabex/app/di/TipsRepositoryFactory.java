/*
 * Builds a TipsRepository by taking a FensaBexService from its provider and passing it to
 * RepositoryModule.provideFensaBexRepository, then checking the result for null. Only the provider
 * is stored, so the service is requested when get() runs rather than when the factory is built.
 */
package com.fensabex.app.di;

import com.fensabex.app.repo.TipsRepository;
import com.fensabex.app.service.fensaBex.FensaBexService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies TipsRepository from provideFensaBexRepository. Its only dependency is
 * FensaBexService, with no DAO.
 */
public final class TipsRepositoryFactory implements Factory<TipsRepository> {
  private final RepositoryModule module;

  private final Provider<FensaBexService> fensaBexServiceProvider;

  public TipsRepositoryFactory(RepositoryModule module,
      Provider<FensaBexService> fensaBexServiceProvider) {
    this.module = module;
    this.fensaBexServiceProvider = fensaBexServiceProvider;
  }

  public static TipsRepositoryFactory create(RepositoryModule module,
      Provider<FensaBexService> fensaBexServiceProvider) {
    return new TipsRepositoryFactory(module, fensaBexServiceProvider);
  }

  /**
   * This static path is shared with get(); callers who already have a service can call it
   * directly.
   */
  public static TipsRepository provideTipsRepository(RepositoryModule instance,
      FensaBexService fensaBexService) {
    // A null repository from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideFensaBexRepository(fensaBexService));
  }

  @Override
  public TipsRepository get() {
    return provideTipsRepository(module, fensaBexServiceProvider.get());
  }
}
