/*
 * Builds Volley's RequestQueue from ServiceModule.provideRequestQueue, passing a Context taken
 * from contextProvider, and rejects a null queue. AnalyticsSinkFactory and similar ServiceModule
 * factories take an AppComponent provider, but this one takes a Context provider.
 */
package com.fensabex.app.di;

import android.content.Context;

import com.android.volley.RequestQueue;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class VolleyQueueFactory implements Factory<RequestQueue> {
  private final ServiceModule module;

  private final Provider<Context> contextProvider;

  public VolleyQueueFactory(ServiceModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static VolleyQueueFactory create(ServiceModule module,
      Provider<Context> contextProvider) {
    return new VolleyQueueFactory(module, contextProvider);
  }

  public static RequestQueue provideVolleyQueue(ServiceModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideRequestQueue(context));
  }

  /**
   * Each call fetches the context and asks the module for a queue; any reuse has to come from the
   * module or the caller.
   */
  @Override
  public RequestQueue get() {
    return provideVolleyQueue(module, contextProvider.get());
  }
}
