/*
 * Builds an ArticleDao by taking an AppDatabase from its provider and handing it to
 * DatabaseModule.provideReadArticlesDao. The database comes from whatever Provider<AppDatabase> is
 * passed in; this class holds no database of its own.
 */
package com.fensabex.app.di;

import com.fensabex.app.service.db.AppDatabase;
import com.fensabex.app.service.db.ArticleDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppDaoFactory implements Factory<ArticleDao> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> databaseProvider;

  public AppDaoFactory(DatabaseModule module, Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  public static AppDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    return new AppDaoFactory(module, databaseProvider);
  }

  public static ArticleDao provideAppDao(DatabaseModule instance, AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(instance.provideReadArticlesDao(database));
  }

  /**
   * The database is fetched first on each call, so a failure there comes out before the module
   * method runs.
   */
  @Override
  public ArticleDao get() {
    return provideAppDao(module, databaseProvider.get());
  }
}
