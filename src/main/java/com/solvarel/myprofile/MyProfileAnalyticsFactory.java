/*
 * Dagger factory for MyProfileAnalytics that exists as one shared instance, yet each get() call
 * builds a fresh, field-less analytics object.
 */
package com.solvarel.myprofile;

import dagger.internal.Factory;

public final class MyProfileAnalyticsFactory implements Factory<MyProfileAnalytics> {
  private static final MyProfileAnalyticsFactory INSTANCE = new MyProfileAnalyticsFactory();

  @Override
  public MyProfileAnalytics get() {
    return new MyProfileAnalytics();
  }

  public static Factory<MyProfileAnalytics> create() {
    return INSTANCE;
  }
}
