package com.lansano.otpublishers.headless;

/*
 * Layout resource identifiers of the SDK's own layouts, which the bindings in databinding/ inflate.
 * Those layouts are not part of this build, so each id is 0 (no resource) and inflating one fails
 * with Resources.NotFoundException.
 */
public final class e {

  public static final int N = 0;
  public static final int l = 0;
  public static final int y = 0;
}
