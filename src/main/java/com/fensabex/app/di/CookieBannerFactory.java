/*
 * Builds a CookieBanner by calling ServiceModule.provideCookieStore with the AppComponent taken
 * from applicationProvider. The constructor only stores its arguments. The component is fetched
 * and the module called on each get(), and nothing is cached here.
 */
package com.fensabex.app.di;

import com.fensabex.app.service.cookie.CookieBanner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CookieBannerFactory implements Factory<CookieBanner> {
  private final ServiceModule module;

  private final Provider<AppComponent> applicationProvider;

  public CookieBannerFactory(ServiceModule module,
      Provider<AppComponent> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static CookieBannerFactory create(ServiceModule module,
      Provider<AppComponent> applicationProvider) {
    return new CookieBannerFactory(module, applicationProvider);
  }

  public static CookieBanner provideCookieBanner(ServiceModule instance, AppComponent application) {
    // A null result from the module causes a NullPointerException at this call.
    return Preconditions.checkNotNullFromProvides(instance.provideCookieStore(application));
  }

  @Override
  public CookieBanner get() {
    return provideCookieBanner(module, applicationProvider.get());
  }
}
