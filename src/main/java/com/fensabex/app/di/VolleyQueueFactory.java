package com.fensabex.app.di;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies the request queue from provideRequestQueue. It depends on a Context provider, not on
 * the component.
 */
public final class VolleyQueueFactory implements Factory<com.android.volley.o> {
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

  /**
   * Static so a queue can be built from an explicit module and context.
   */
  public static com.android.volley.o provideVolleyQueue(ServiceModule instance, Context context) {
    return dagger.internal.d.d(instance.provideRequestQueue(context));
  }

  /**
   * Fetches the context anew on each call and asks the module again. No queue is kept here.
   */
  @Override
  public com.android.volley.o get() {
    return provideVolleyQueue(module, contextProvider.get());
  }
}
