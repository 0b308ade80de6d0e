/*
 * Builds a NotificationController by calling ServiceModule.provideNotificationService with the
 * AppComponent taken from applicationProvider. The constructor and create() only store the module
 * and the provider. All the work happens in provideNotificationController, which get() calls or
 * which callers can call directly.
 */
package com.fensabex.app.di;

import com.fensabex.app.service.notification.NotificationController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NotificationControllerFactory implements Factory<NotificationController> {
  private final ServiceModule module;

  /**
   * Kept as a Provider instead of the component itself, so the lookup waits until get() runs.
   */
  private final Provider<AppComponent> applicationProvider;

  public NotificationControllerFactory(ServiceModule module,
      Provider<AppComponent> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static NotificationControllerFactory create(ServiceModule module,
      Provider<AppComponent> applicationProvider) {
    return new NotificationControllerFactory(module, applicationProvider);
  }

  public static NotificationController provideNotificationController(ServiceModule instance,
      AppComponent application) {
    // A null controller throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationService(application));
  }

  @Override
  public NotificationController get() {
    return provideNotificationController(module, applicationProvider.get());
  }
}
