/*
 * A static helper that assigns a PreferenceHelper straight into the field of an existing
 * AuthStateManager.
 */
package com.fensabex.app.auth;

import com.fensabex.app.service.preference.PreferenceHelper;

public final class AuthPreferenceInjector {
  public static void injectPreferenceHelper(AuthStateManager instance,
      PreferenceHelper preferenceHelper) {
    instance.preferenceHelper = preferenceHelper;
  }
}
