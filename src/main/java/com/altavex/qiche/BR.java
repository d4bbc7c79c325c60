package com.altavex.qiche;

/**
 * Ids of the variables that the app's layouts bind.
 */
public class BR {
  public static final int _all = 0;
  public static final int bean = 1;
  public static final int click = 4;
  public static final int vm = 15;
}
