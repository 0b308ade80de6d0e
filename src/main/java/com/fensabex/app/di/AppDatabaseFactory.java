/*
 * Builds an AppDatabase by asking the context provider for a Context and passing it to
 * DatabaseModule.provideAppDatabase, then checking that the result is not null. get() comes before
 * the static helpers in the file but only hands off to provideAppDatabase.
 */
package com.fensabex.app.di;

import android.content.Context;

import com.fensabex.app.service.db.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppDatabaseFactory implements Factory<AppDatabase> {
  private final DatabaseModule module;

  private final Provider<Context> contextProvider;

  public AppDatabaseFactory(DatabaseModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDatabase get() {
    return provideAppDatabase(module, contextProvider.get());
  }

  public static AppDatabaseFactory create(DatabaseModule module,
      Provider<Context> contextProvider) {
    return new AppDatabaseFactory(module, contextProvider);
  }

  /**
   * A null database from the module raises NullPointerException here instead of being returned.
   */
  public static AppDatabase provideAppDatabase(DatabaseModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppDatabase(context));
  }
}
