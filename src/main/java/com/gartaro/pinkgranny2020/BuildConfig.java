package com.gartaro.pinkgranny2020;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
