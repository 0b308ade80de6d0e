/*
 * Builds an ArticlesRepository through RepositoryModule.provideArticleRepository and throws if the
 * result is null. The class holds providers instead of values, so the DAO and the service are
 * looked up only when a repository is requested.
 */
package com.fensabex.app.di;

import com.fensabex.app.repo.ArticlesRepository;
import com.fensabex.app.service.db.ArticleDao;
import com.fensabex.app.service.fensaBex.FensaBexService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies ArticlesRepository from two providers: the article DAO and FensaBexService.
 */
public final class ArticlesRepositoryFactory implements Factory<ArticlesRepository> {
  private final RepositoryModule module;

  private final Provider<ArticleDao> daoProvider;

  private final Provider<FensaBexService> fensaBexServiceProvider;

  public ArticlesRepositoryFactory(RepositoryModule module, Provider<ArticleDao> daoProvider,
      Provider<FensaBexService> fensaBexServiceProvider) {
    this.module = module;
    this.daoProvider = daoProvider;
    this.fensaBexServiceProvider = fensaBexServiceProvider;
  }

  public static ArticlesRepositoryFactory create(RepositoryModule module,
      Provider<ArticleDao> daoProvider,
      Provider<FensaBexService> fensaBexServiceProvider) {
    return new ArticlesRepositoryFactory(module, daoProvider, fensaBexServiceProvider);
  }

  /**
   * This is the static form that get() uses; callers who already have a DAO and a service can call
   * it directly without building the factory.
   */
  public static ArticlesRepository provideArticlesRepository(RepositoryModule instance,
      ArticleDao dao, FensaBexService fensaBexService) {
    return Preconditions.checkNotNullFromProvides(instance.provideArticleRepository(dao, fensaBexService));
  }

  /**
   * Java evaluates arguments left to right, so daoProvider is called before
   * fensaBexServiceProvider. If the DAO lookup throws, the service is never requested.
   */
  @Override
  public ArticlesRepository get() {
    return provideArticlesRepository(module, daoProvider.get(), fensaBexServiceProvider.get());
  }
}
