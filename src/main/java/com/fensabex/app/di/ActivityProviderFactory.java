/*
 * Builds an ActivityProvider by calling AppModule.provideModel and rejecting a null result. get()
 * and the static provideActivityProvider go through that same checked call.
 */
package com.fensabex.app.di;

import com.fensabex.app.interfaces.ActivityProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityProviderFactory implements Factory<ActivityProvider> {
  private final AppModule module;

  public ActivityProviderFactory(AppModule module) {
    this.module = module;
  }

  public static ActivityProvider provideActivityProvider(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideModel());
  }

  /**
   * Nothing is stored between calls, so every call asks the module again.
   */
  @Override
  public ActivityProvider get() {
    return provideActivityProvider(module);
  }
}
