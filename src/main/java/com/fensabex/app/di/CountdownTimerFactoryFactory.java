/*
 * Builds a CountdownTimerFactory from UtilModule.provideUtil. That module method takes no
 * arguments, so this factory needs only the module and no providers.
 */
package com.fensabex.app.di;

import com.fensabex.app.util.CountdownTimerFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CountdownTimerFactoryFactory implements Factory<CountdownTimerFactory> {
  private final UtilModule module;

  public CountdownTimerFactoryFactory(UtilModule module) {
    this.module = module;
  }

  public static CountdownTimerFactoryFactory create(UtilModule module) {
    return new CountdownTimerFactoryFactory(module);
  }

  public static CountdownTimerFactory provideCountdownTimerFactory(UtilModule instance) {
    // Checked for null: a null result throws NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideUtil());
  }

  @Override
  public CountdownTimerFactory get() {
    return provideCountdownTimerFactory(module);
  }
}
