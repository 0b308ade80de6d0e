/*
 * Builds an AuthStateManager from ServiceModule.provideAuthManager, passing the AppComponent taken
 * from applicationProvider. get() and the static provideAuthStateManager run the same checked
 * call, so both throw NullPointerException if the module returns null.
 */
package com.fensabex.app.di;

import com.fensabex.app.auth.AuthStateManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AuthStateManagerFactory implements Factory<AuthStateManager> {
  private final ServiceModule module;

  /**
   * Kept as a Provider so the component is requested on each get() call instead of when the
   * factory is built.
   */
  private final Provider<AppComponent> applicationProvider;

  public AuthStateManagerFactory(ServiceModule module, Provider<AppComponent> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static AuthStateManagerFactory create(ServiceModule module,
      Provider<AppComponent> applicationProvider) {
    return new AuthStateManagerFactory(module, applicationProvider);
  }

  public static AuthStateManager provideAuthStateManager(ServiceModule instance,
      AppComponent application) {
    return Preconditions.checkNotNullFromProvides(instance.provideAuthManager(application));
  }

  @Override
  public AuthStateManager get() {
    return provideAuthStateManager(module, applicationProvider.get());
  }
}
