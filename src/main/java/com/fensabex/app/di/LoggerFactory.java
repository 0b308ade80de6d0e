/*
 * Builds a Logger from AppModule.provideDeviceInfo, which takes no arguments, and throws
 * NullPointerException if it returns null. get() and the static provideLogger share that call.
 */
package com.fensabex.app.di;

import com.fensabex.app.service.Logger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoggerFactory implements Factory<Logger> {
  private final AppModule module;

  public LoggerFactory(AppModule module) {
    this.module = module;
  }

  public static LoggerFactory create(AppModule module) {
    return new LoggerFactory(module);
  }

  public static Logger provideLogger(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideDeviceInfo());
  }

  @Override
  public Logger get() {
    return provideLogger(module);
  }
}
