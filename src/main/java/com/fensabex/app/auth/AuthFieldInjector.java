/*
 * Static helpers that assign an analytics sink and a FensaBex service straight into the matching
 * fields of an existing AuthActivity instance.
 */
package com.fensabex.app.auth;

import com.fensabex.app.service.analytics.AnalyticsSink;
import com.fensabex.app.service.fensaBex.FensaBexService;

public final class AuthFieldInjector {
  public static void injectAnalyticsManager(AuthActivity instance, AnalyticsSink analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectFensaBexService(AuthActivity instance,
      FensaBexService fensaBexService) {
    instance.fensaBexService = fensaBexService;
  }
}
