package com.cyletro.launcher;

public final class BuildConfig {
  public static final String APPLICATION_ID = "com.cyletro.launcher";
  public static final boolean DEBUG = false;
  public static final String VERSION_NAME = "3.3.0";
  public static final int VERSION_CODE = 330;

  private BuildConfig() {}
}
