/*
 * Builds an EventLogger through ServiceModule.provideAnalyticsLogger, passing the AppComponent
 * from applicationProvider. It is laid out like AnalyticsSinkFactory but calls a different module
 * method and returns a different type.
 */
package com.fensabex.app.di;

import com.fensabex.app.service.analytics.EventLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class EventLoggerFactory implements Factory<EventLogger> {
  private final ServiceModule module;

  private final Provider<AppComponent> applicationProvider;

  public EventLoggerFactory(ServiceModule module,
      Provider<AppComponent> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static EventLoggerFactory create(ServiceModule module,
      Provider<AppComponent> applicationProvider) {
    return new EventLoggerFactory(module, applicationProvider);
  }

  public static EventLogger provideEventLogger(ServiceModule instance, AppComponent application) {
    // The module's result is checked for null, and a null return throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideAnalyticsLogger(application));
  }

  /**
   * The component is looked up on every call, not when the factory is built.
   */
  @Override
  public EventLogger get() {
    return provideEventLogger(module, applicationProvider.get());
  }
}
