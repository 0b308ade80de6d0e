/*
 * Builds a Context from AppModule.provideContext and checks that it is not null. Factories such as
 * AppDatabaseFactory and VolleyQueueFactory take a Provider<Context> instead of calling the module
 * themselves.
 */
package com.fensabex.app.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
  private final AppModule module;

  public ContextFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static ContextFactory create(AppModule module) {
    return new ContextFactory(module);
  }

  public static Context provideContext(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideContext());
  }
}
