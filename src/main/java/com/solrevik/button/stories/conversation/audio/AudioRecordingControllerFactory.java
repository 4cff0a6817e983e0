/*
 * Builds AudioRecordingController instances for dependency injection. Each instance takes its
 * context and conversation id from providers. The members injector then fills in the injected
 * fields before the instance is returned.
 */
package com.solrevik.button.stories.conversation.audio;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AudioRecordingControllerFactory implements Factory<AudioRecordingController> {
  private final MembersInjector<AudioRecordingController> membersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<Long> conversationIdProvider;
	public AudioRecordingControllerFactory(MembersInjector<AudioRecordingController> membersInjector, Provider<Context> contextProvider, Provider<Long> conversationIdProvider) {  
    // These checks only run when JVM assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert conversationIdProvider != null;
    this.conversationIdProvider = conversationIdProvider;
  }

  @Override public AudioRecordingController get() {  
    return createInstance();
  }

  public AudioRecordingController createInstance() {
    // Each call builds a new controller. Injection happens after construction, so analytics is set
    // before any caller receives the instance.
    return MembersInjectors.injectMembers(membersInjector, new AudioRecordingController(contextProvider.get(), conversationIdProvider.get()));
  }

  public static Factory<AudioRecordingController> create(MembersInjector<AudioRecordingController> membersInjector, Provider<Context> contextProvider, Provider<Long> conversationIdProvider) {  
    return new AudioRecordingControllerFactory(membersInjector, contextProvider, conversationIdProvider);
  }
}
