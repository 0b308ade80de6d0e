/*
 * Builds the Play Core ReviewManager from AppModule.provideReviewManager, passing a Context taken
 * from contextProvider. It depends on a Context provider rather than on AppComponent, and returns
 * whatever the module builds once it passes the null check.
 */
package com.fensabex.app.di;

import android.content.Context;

import com.google.android.play.core.review.ReviewManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ReviewManagerFactory
    implements Factory<ReviewManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public ReviewManagerFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static ReviewManagerFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new ReviewManagerFactory(module, contextProvider);
  }

  public static ReviewManager provideReviewManager(AppModule instance,
      Context context) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideReviewManager(context));
  }

  /**
   * The context is looked up on each call.
   */
  @Override
  public ReviewManager get() {
    return provideReviewManager(module, contextProvider.get());
  }
}
