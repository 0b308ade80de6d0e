/*
 * Builds an AnalyticsSink by taking an AppComponent from its provider and passing it to
 * ServiceModule.provideAnalytics. Callers can build the factory with create, or call
 * provideAnalyticsSink directly; get() goes through provideAnalyticsSink.
 */
package com.fensabex.app.di;

import com.fensabex.app.service.analytics.AnalyticsSink;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AnalyticsSinkFactory implements Factory<AnalyticsSink> {
  private final ServiceModule module;

  private final Provider<AppComponent> applicationProvider;

  public AnalyticsSinkFactory(ServiceModule module,
      Provider<AppComponent> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static AnalyticsSinkFactory create(ServiceModule module,
      Provider<AppComponent> applicationProvider) {
    return new AnalyticsSinkFactory(module, applicationProvider);
  }

  public static AnalyticsSink provideAnalyticsSink(ServiceModule instance,
      AppComponent application) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so
    // callers never receive a null sink.
    return Preconditions.checkNotNullFromProvides(instance.provideAnalytics(application));
  }

  @Override
  public AnalyticsSink get() {
    return provideAnalyticsSink(module, applicationProvider.get());
  }
}
