/*
 * Sets the analytics service on a MediaPickerActivity that already exists, since Android creates
 * activities itself and constructor injection cannot reach them. Each injectMembers call pulls a
 * value from the provider.
 */
package com.solvarel.chat.keyboards;

import com.solvarel.analytics.core.AnalyticsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MediaPickerActivityMembersInjector implements MembersInjector<MediaPickerActivity> {
  private final Provider<AnalyticsService> analyticsProvider;

  public MediaPickerActivityMembersInjector(Provider<AnalyticsService> analyticsProvider) {
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<MediaPickerActivity> create(
      Provider<AnalyticsService> analyticsProvider) {
    return new MediaPickerActivityMembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(MediaPickerActivity instance) {
    // A null target fails at once with a named message instead of at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.analytics = analyticsProvider.get();
  }
}
