/*
 * Dagger factory for ProcessorChain. Its first six processor types are the same ones
 * ConversationInteractorFactory takes. LastHistoryTimeProcessor and SessionProcessor are extra,
 * and XmppProcessorFactory in this package also produces the SessionProcessor type. The
 * constructor and create() only keep the providers, and get() hands the resolved processors to the
 * ProcessorChain constructor by position, in declaration order. Adding or reordering a processor
 * therefore means changing the fields, both parameter lists and the get() call together.
 */
package com.solvarel.chat.interactors;

import com.solvarel.chat.interactors.processors.ConversationMessageProcessor;
import com.solvarel.chat.interactors.processors.DeliveredMessageProcessor;
import com.solvarel.chat.interactors.processors.DisplayedMessageProcessor;
import com.solvarel.chat.interactors.processors.DispatchedMessageProcessor;
import com.solvarel.chat.interactors.processors.LastHistoryTimeProcessor;
import com.solvarel.chat.interactors.processors.MarkableMessageProcessor;
import com.solvarel.chat.interactors.processors.PresenceProcessor;

import javax.inject.Provider;

/**
 * Builds a ProcessorChain from eight processors. Each get() requests all eight again and returns a
 * new chain.
 */
public final class ProcessorChainFactory implements dagger.internal.Factory<ProcessorChain> {
  /**
   * Presence processor source, the chain's first constructor argument.
   */
  private final Provider<PresenceProcessor> presenceProcessorProvider;

  /**
   * Markable message processor source, passed second.
   */
  private final Provider<MarkableMessageProcessor> markableMessageProcessorProvider;

  /**
   * DeliveredMessageProcessor source, passed third.
   */
  private final Provider<DeliveredMessageProcessor> deliveryProcessorProvider;

  /**
   * Dispatched message processor source, passed fourth.
   */
  private final Provider<DispatchedMessageProcessor> dispatchedMessageProcessorProvider;

  /**
   * Displayed message processor source, passed fifth.
   */
  private final Provider<DisplayedMessageProcessor> displayedMessageProcessorProvider;

  /**
   * Conversation message processor source, passed sixth.
   */
  private final Provider<ConversationMessageProcessor> conversationProcessorProvider;

  /**
   * Last history time processor source, passed seventh.
   */
  private final Provider<LastHistoryTimeProcessor> lastHistoryTimeProcessorProvider;

  /**
   * SessionProcessor source, the eighth and last argument.
   */
  private final Provider<SessionProcessor> sessionProcessorProvider;

  public ProcessorChainFactory(
      Provider<PresenceProcessor> presenceProcessorProvider,
      Provider<MarkableMessageProcessor> markableMessageProcessorProvider,
      Provider<DeliveredMessageProcessor> deliveryProcessorProvider,
      Provider<DispatchedMessageProcessor> dispatchedMessageProcessorProvider,
      Provider<DisplayedMessageProcessor> displayedMessageProcessorProvider,
      Provider<ConversationMessageProcessor> conversationProcessorProvider,
      Provider<LastHistoryTimeProcessor> lastHistoryTimeProcessorProvider,
      Provider<SessionProcessor> sessionProcessorProvider) {
    // These asserts check for null only when assertions are enabled; when they are off, a null
    // provider is stored and the failure moves to get().
    assert presenceProcessorProvider != null;
    this.presenceProcessorProvider = presenceProcessorProvider;
    assert markableMessageProcessorProvider != null;
    this.markableMessageProcessorProvider = markableMessageProcessorProvider;
    assert deliveryProcessorProvider != null;
    this.deliveryProcessorProvider = deliveryProcessorProvider;
    assert dispatchedMessageProcessorProvider != null;
    this.dispatchedMessageProcessorProvider = dispatchedMessageProcessorProvider;
    assert displayedMessageProcessorProvider != null;
    this.displayedMessageProcessorProvider = displayedMessageProcessorProvider;
    assert conversationProcessorProvider != null;
    this.conversationProcessorProvider = conversationProcessorProvider;
    assert lastHistoryTimeProcessorProvider != null;
    this.lastHistoryTimeProcessorProvider = lastHistoryTimeProcessorProvider;
    assert sessionProcessorProvider != null;
    this.sessionProcessorProvider = sessionProcessorProvider;
  }

  @Override
  public ProcessorChain get() {
    // Resolves all eight providers left to right. If one throws, those after it are not requested
    // and no chain is built.
    return new ProcessorChain(
        presenceProcessorProvider.get(),
        markableMessageProcessorProvider.get(),
        deliveryProcessorProvider.get(),
        dispatchedMessageProcessorProvider.get(),
        displayedMessageProcessorProvider.get(),
        conversationProcessorProvider.get(),
        lastHistoryTimeProcessorProvider.get(),
        sessionProcessorProvider.get());
  }

  /**
   * Static factory method with the same parameter order as the constructor; each call creates a
   * separate factory.
   */
  public static dagger.internal.Factory<ProcessorChain> create(
      Provider<PresenceProcessor> presenceProcessorProvider,
      Provider<MarkableMessageProcessor> markableMessageProcessorProvider,
      Provider<DeliveredMessageProcessor> deliveryProcessorProvider,
      Provider<DispatchedMessageProcessor> dispatchedMessageProcessorProvider,
      Provider<DisplayedMessageProcessor> displayedMessageProcessorProvider,
      Provider<ConversationMessageProcessor> conversationProcessorProvider,
      Provider<LastHistoryTimeProcessor> lastHistoryTimeProcessorProvider,
      Provider<SessionProcessor> sessionProcessorProvider) {
    return new ProcessorChainFactory(
        presenceProcessorProvider,
        markableMessageProcessorProvider,
        deliveryProcessorProvider,
        dispatchedMessageProcessorProvider,
        displayedMessageProcessorProvider,
        conversationProcessorProvider,
        lastHistoryTimeProcessorProvider,
        sessionProcessorProvider);
  }
}
