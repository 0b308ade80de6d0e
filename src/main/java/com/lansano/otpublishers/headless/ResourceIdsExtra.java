package com.lansano.otpublishers.headless;

/*
 * Numeric resource identifier referenced by the SDK.
 */
public final class ResourceIdsExtra {

  /**
   * Above every ResourceIds value, whose largest is 2131363432, so it collides with none.
   */
  public static final int resourceIdExtraA = 2131952295;

}
