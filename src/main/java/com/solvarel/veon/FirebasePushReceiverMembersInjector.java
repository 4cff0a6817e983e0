/*
 * Dagger members injector for FirebasePushRawStanzaReceiver holding three providers; injectMembers
 * requests one value from each and assigns it to the receiver's fields.
 */
package com.solvarel.veon;

import com.solvarel.common.service.BackgroundService;
import com.solvarel.xmpp.interactors.ReceiveFirebaseStanzaUseCase;
import com.solvarel.xmpp.jingle.JingleIQRequestUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FirebasePushReceiverMembersInjector implements MembersInjector<FirebasePushRawStanzaReceiver> {
  /**
   * Its BackgroundService goes into the receiver's appStateProvider field, not a field named after
   * the provider.
   */
  private final Provider<BackgroundService> serviceProvider;

  private final Provider<JingleIQRequestUseCase> jingleIQRequestUseCaseProvider;

  private final Provider<ReceiveFirebaseStanzaUseCase> receiveFirebaseStanzaUseCaseProvider;

  public FirebasePushReceiverMembersInjector(
      Provider<BackgroundService> serviceProvider,
      Provider<JingleIQRequestUseCase> jingleIQRequestUseCaseProvider,
      Provider<ReceiveFirebaseStanzaUseCase> receiveFirebaseStanzaUseCaseProvider) {
    // These asserts only run with assertions enabled, so a null provider can otherwise reach
    // injectMembers.
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert jingleIQRequestUseCaseProvider != null;
    this.jingleIQRequestUseCaseProvider = jingleIQRequestUseCaseProvider;
    assert receiveFirebaseStanzaUseCaseProvider != null;
    this.receiveFirebaseStanzaUseCaseProvider = receiveFirebaseStanzaUseCaseProvider;
  }

  /**
   * Static shorthand for the constructor.
   */
  public static MembersInjector<FirebasePushRawStanzaReceiver> create(
      Provider<BackgroundService> serviceProvider,
      Provider<JingleIQRequestUseCase> jingleIQRequestUseCaseProvider,
      Provider<ReceiveFirebaseStanzaUseCase> receiveFirebaseStanzaUseCaseProvider) {
    return new FirebasePushReceiverMembersInjector(serviceProvider, jingleIQRequestUseCaseProvider, receiveFirebaseStanzaUseCaseProvider);
  }

  @Override
  public void injectMembers(FirebasePushRawStanzaReceiver instance) {
    // Rejects a null receiver before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Values are requested in this order; a failure in a later provider leaves earlier fields
    // already assigned.
    instance.appStateProvider = serviceProvider.get();
    instance.jingleIQRequestUseCase = jingleIQRequestUseCaseProvider.get();
    instance.receiveFirebaseStanzaUseCase = receiveFirebaseStanzaUseCaseProvider.get();
  }
}
