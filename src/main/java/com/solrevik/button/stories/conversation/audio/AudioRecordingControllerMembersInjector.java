/*
 * Fills AudioRecordingController's injected analytics field from a provider and rejects a null
 * target with a NullPointerException.
 */
package com.solrevik.button.stories.conversation.audio;

import com.solvarel.analytics.core.AnalyticsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AudioRecordingControllerMembersInjector implements MembersInjector<AudioRecordingController> {
  private final Provider<AnalyticsService> analyticsProvider;
	public AudioRecordingControllerMembersInjector(Provider<AnalyticsService> analyticsProvider) {  
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<AudioRecordingController> create(Provider<AnalyticsService> analyticsProvider) {  
    return new AudioRecordingControllerMembersInjector(analyticsProvider);
  }

  @Override public void injectMembers(AudioRecordingController instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Asks the provider again for every instance it injects.
    instance.analytics = analyticsProvider.get();
  }
}
