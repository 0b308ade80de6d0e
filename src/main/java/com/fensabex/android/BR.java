package com.fensabex.android;

/** Ids of the bindable variables, as the binding classes compare them. */
public class BR {
  public static final int _all = 0;

  public static final int item = 35;

  public static final int match = 19;

  public static final int meetingSummary = 25;

  public static final int summaryViewModel = 48;

  public static final int text = 15;
}
