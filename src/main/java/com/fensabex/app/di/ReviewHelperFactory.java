/*
 * Builds a ReviewHelper from ServiceModule.provideSharedService, passing the AppComponent from
 * applicationProvider and rejecting null. get() hands off to the static provideReviewHelper, and
 * create() can be used instead of the constructor.
 */
package com.fensabex.app.di;

import com.fensabex.app.service.ReviewHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ReviewHelperFactory implements Factory<ReviewHelper> {
  private final ServiceModule module;

  /**
   * Looked up only inside get(), never when the factory is built.
   */
  private final Provider<AppComponent> applicationProvider;

  public ReviewHelperFactory(ServiceModule module,
      Provider<AppComponent> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static ReviewHelperFactory create(ServiceModule module,
      Provider<AppComponent> applicationProvider) {
    return new ReviewHelperFactory(module, applicationProvider);
  }

  public static ReviewHelper provideReviewHelper(ServiceModule instance, AppComponent application) {
    // Throws NullPointerException here if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideSharedService(application));
  }

  @Override
  public ReviewHelper get() {
    return provideReviewHelper(module, applicationProvider.get());
  }
}
