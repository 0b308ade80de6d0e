/*
 * Builds an AwsMqttClient by calling ServiceModule.provideAwsService with the AppComponent taken
 * from its provider, then checking the result for null. The factory stores only the module and the
 * provider, so whether get() calls share one client is decided outside this class.
 */
package com.fensabex.app.di;

import com.fensabex.app.service.aws.AwsMqttClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AwsServiceFactory implements Factory<AwsMqttClient> {
  private final ServiceModule module;

  private final Provider<AppComponent> applicationProvider;

  public AwsServiceFactory(ServiceModule module,
      Provider<AppComponent> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static AwsServiceFactory create(ServiceModule module,
      Provider<AppComponent> applicationProvider) {
    return new AwsServiceFactory(module, applicationProvider);
  }

  /**
   * Can be called without a factory instance when the component is already at hand.
   */
  public static AwsMqttClient provideAwsService(ServiceModule instance, AppComponent application) {
    return Preconditions.checkNotNullFromProvides(instance.provideAwsService(application));
  }

  @Override
  public AwsMqttClient get() {
    return provideAwsService(module, applicationProvider.get());
  }
}
