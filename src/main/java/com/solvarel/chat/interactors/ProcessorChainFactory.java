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
 * new chain. Field names differ from the provided types: receiptProcessorProvider supplies a
 * MarkableMessageProcessor, historyProcessorProvider a DisplayedMessageProcessor, and
 * typingProcessorProvider a LastHistoryTimeProcessor. The types are what match the constructor
 * parameters.
 */
public final class ProcessorChainFactory implements dagger.internal.Factory<ProcessorChain> {
  private final Provider<PresenceProcessor> presenceProcessorProvider;

  private final Provider<MarkableMessageProcessor> receiptProcessorProvider;

  private final Provider<DeliveredMessageProcessor> deliveryProcessorProvider;

  private final Provider<DispatchedMessageProcessor> archiveProcessorProvider;

  private final Provider<DisplayedMessageProcessor> historyProcessorProvider;

  private final Provider<ConversationMessageProcessor> conversationProcessorProvider;

  private final Provider<LastHistoryTimeProcessor> typingProcessorProvider;

  private final Provider<SessionProcessor> sessionProcessorProvider;

  public ProcessorChainFactory(
      Provider<PresenceProcessor> presenceProcessorProvider,
      Provider<MarkableMessageProcessor> receiptProcessorProvider,
      Provider<DeliveredMessageProcessor> deliveryProcessorProvider,
      Provider<DispatchedMessageProcessor> archiveProcessorProvider,
      Provider<DisplayedMessageProcessor> historyProcessorProvider,
      Provider<ConversationMessageProcessor> conversationProcessorProvider,
      Provider<LastHistoryTimeProcessor> typingProcessorProvider,
      Provider<SessionProcessor> sessionProcessorProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null provider is stored and
    // throws at get().
    assert presenceProcessorProvider != null;
    this.presenceProcessorProvider = presenceProcessorProvider;
    assert receiptProcessorProvider != null;
    this.receiptProcessorProvider = receiptProcessorProvider;
    assert deliveryProcessorProvider != null;
    this.deliveryProcessorProvider = deliveryProcessorProvider;
    assert archiveProcessorProvider != null;
    this.archiveProcessorProvider = archiveProcessorProvider;
    assert historyProcessorProvider != null;
    this.historyProcessorProvider = historyProcessorProvider;
    assert conversationProcessorProvider != null;
    this.conversationProcessorProvider = conversationProcessorProvider;
    assert typingProcessorProvider != null;
    this.typingProcessorProvider = typingProcessorProvider;
    assert sessionProcessorProvider != null;
    this.sessionProcessorProvider = sessionProcessorProvider;
  }

  @Override
  public ProcessorChain get() {
    // The argument order must match the ProcessorChain constructor. Because all eight types
    // differ, a mismatch fails to compile. Providers are called left to right, and if one throws,
    // the later ones are skipped.
    return new ProcessorChain(
        presenceProcessorProvider.get(),
        receiptProcessorProvider.get(),
        deliveryProcessorProvider.get(),
        archiveProcessorProvider.get(),
        historyProcessorProvider.get(),
        conversationProcessorProvider.get(),
        typingProcessorProvider.get(),
        sessionProcessorProvider.get());
  }

  public static dagger.internal.Factory<ProcessorChain> create(
      Provider<PresenceProcessor> presenceProcessorProvider,
      Provider<MarkableMessageProcessor> receiptProcessorProvider,
      Provider<DeliveredMessageProcessor> deliveryProcessorProvider,
      Provider<DispatchedMessageProcessor> archiveProcessorProvider,
      Provider<DisplayedMessageProcessor> historyProcessorProvider,
      Provider<ConversationMessageProcessor> conversationProcessorProvider,
      Provider<LastHistoryTimeProcessor> typingProcessorProvider,
      Provider<SessionProcessor> sessionProcessorProvider) {
    return new ProcessorChainFactory(
        presenceProcessorProvider,
        receiptProcessorProvider,
        deliveryProcessorProvider,
        archiveProcessorProvider,
        historyProcessorProvider,
        conversationProcessorProvider,
        typingProcessorProvider,
        sessionProcessorProvider);
  }
}
