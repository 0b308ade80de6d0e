/*
 * Builds Android's ConnectivityManager from AppModule.provideConnectivityManager. That method
 * takes no arguments, so the factory needs nothing except the module.
 */
package com.fensabex.app.di;

import android.net.ConnectivityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConnectivityManagerFactory implements Factory<ConnectivityManager> {
  private final AppModule module;

  public ConnectivityManagerFactory(AppModule module) {
    this.module = module;
  }

  public static ConnectivityManagerFactory create(AppModule module) {
    return new ConnectivityManagerFactory(module);
  }

  public static ConnectivityManager provideConnectivityManager(AppModule instance) {
    // A null manager from the module is rejected with NullPointerException instead of being passed
    // on.
    return Preconditions.checkNotNullFromProvides(instance.provideConnectivityManager());
  }

  @Override
  public ConnectivityManager get() {
    return provideConnectivityManager(module);
  }
}
