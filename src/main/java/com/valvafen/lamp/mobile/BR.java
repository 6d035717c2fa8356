/*
 * Ids of bindable variables; the mapper's InnerBrLookup pairs the same numbers with these names,
 * so edit both.
 */
package com.valvafen.lamp.mobile;

public class BR {
  public static final int _all = 0;

  public static final int ad = 1;

  public static final int childAddBean = 2;

  public static final int childInfo = 3;

  public static final int downState = 4;

  public static final int mainViewModel = 5;

  public static final int vm = 6;
}
