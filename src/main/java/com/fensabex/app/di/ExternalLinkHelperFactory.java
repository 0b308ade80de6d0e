/*
 * Builds an ExternalLinkHelper from AppModule.provideFormatter, passing the AppComponent taken
 * from its provider. ContextFactory and LoggerFactory use AppModule alone, but this factory also
 * holds a component provider.
 */
package com.fensabex.app.di;

import com.fensabex.app.util.ExternalLinkHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ExternalLinkHelperFactory implements Factory<ExternalLinkHelper> {
  private final AppModule module;

  private final Provider<AppComponent> applicationProvider;

  public ExternalLinkHelperFactory(AppModule module, Provider<AppComponent> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static ExternalLinkHelperFactory create(AppModule module,
      Provider<AppComponent> applicationProvider) {
    return new ExternalLinkHelperFactory(module, applicationProvider);
  }

  public static ExternalLinkHelper provideExternalLinkHelper(AppModule instance,
      AppComponent application) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideFormatter(application));
  }

  @Override
  public ExternalLinkHelper get() {
    return provideExternalLinkHelper(module, applicationProvider.get());
  }
}
