/*
 * Fills ChatPushReceiver's use case after Android has created the receiver. The receiver calls the
 * app component's inject only once both push extras are present, so a broadcast it ignores never
 * reaches injectMembers.
 */
package com.solvarel.chat.push;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector that sets the receivedChatPushUseCase field of ChatPushReceiver.
 */
public final class ChatPushReceiverMembersInjector implements MembersInjector<ChatPushReceiver> {
  private final Provider<ReceivedChatPushUseCase> receivedChatPushUseCaseProvider;

  public ChatPushReceiverMembersInjector(Provider<ReceivedChatPushUseCase> receivedChatPushUseCaseProvider) {
    assert receivedChatPushUseCaseProvider != null;
    this.receivedChatPushUseCaseProvider = receivedChatPushUseCaseProvider;
  }

  @Override
  public void injectMembers(ChatPushReceiver instance) {
    // Rejects a null target up front with an explicit message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Overwrites any earlier value; the provider decides whether each receiver gets its own use
    // case.
    instance.receivedChatPushUseCase = receivedChatPushUseCaseProvider.get();
  }

  public static MembersInjector<ChatPushReceiver> create(Provider<ReceivedChatPushUseCase> receivedChatPushUseCaseProvider) {
    return new ChatPushReceiverMembersInjector(receivedChatPushUseCaseProvider);
  }
}
