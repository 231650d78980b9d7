/*
 * Holds the custom permission string for JPush messages as a constant.
 */
package com.galmera.kunshan;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.galmera.kunshan.permission.JPUSH_MESSAGE";
  }
}
