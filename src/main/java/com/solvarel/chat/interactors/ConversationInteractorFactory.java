package com.solvarel.chat.interactors;

import com.solvarel.chat.interactors.processors.ConversationMessageProcessor;
import com.solvarel.chat.interactors.processors.DeliveredMessageProcessor;
import com.solvarel.chat.interactors.processors.DisplayedMessageProcessor;
import com.solvarel.chat.interactors.processors.DispatchedMessageProcessor;
import com.solvarel.chat.interactors.processors.MarkableMessageProcessor;
import com.solvarel.chat.interactors.processors.PresenceProcessor;
import com.solvarel.chat.providers.ChatMessageNotificationProvider;
import com.solvarel.chat.providers.MessageTextProvider;
import com.solvarel.db.chat.dao.ConversationDao;
import com.solvarel.db.chat.dao.MessageDao;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Builds a ConversationInteractor from two DAOs, two chat providers, six message processors and a
 * y provider. The field names do not follow the held types; for example, chatSettingsProvider
 * supplies a MessageTextProvider and archiveProcessorProvider a DispatchedMessageProcessor. The
 * Provider type decides what is passed, not the name. All eleven types differ, so passing a
 * provider in the wrong position does not compile.
 */
public final class ConversationInteractorFactory implements dagger.internal.Factory<ConversationInteractor> {
  private final Provider<MessageDao> dbEventRepositoryProvider;

  private final Provider<ConversationDao> dbChatRepositoryProvider;

  private final Provider<MessageTextProvider> chatSettingsProvider;

  private final Provider<ChatMessageNotificationProvider> chatCoreProvider;

  private final Provider<PresenceProcessor> presenceProcessorProvider;

  private final Provider<MarkableMessageProcessor> receiptProcessorProvider;

  private final Provider<DeliveredMessageProcessor> deliveryProcessorProvider;

  private final Provider<DispatchedMessageProcessor> archiveProcessorProvider;

  private final Provider<DisplayedMessageProcessor> historyProcessorProvider;

  private final Provider<ConversationMessageProcessor> conversationProcessorProvider;

  private final Provider<Scheduler> schedulerProvider;

  public ConversationInteractorFactory(
      Provider<MessageDao> dbEventRepositoryProvider,
      Provider<ConversationDao> dbChatRepositoryProvider,
      Provider<MessageTextProvider> chatSettingsProvider,
      Provider<ChatMessageNotificationProvider> chatCoreProvider,
      Provider<PresenceProcessor> presenceProcessorProvider,
      Provider<MarkableMessageProcessor> receiptProcessorProvider,
      Provider<DeliveredMessageProcessor> deliveryProcessorProvider,
      Provider<DispatchedMessageProcessor> archiveProcessorProvider,
      Provider<DisplayedMessageProcessor> historyProcessorProvider,
      Provider<ConversationMessageProcessor> conversationProcessorProvider,
      Provider<Scheduler> schedulerProvider) {
    // Each assert runs only when assertions are enabled. Without them, a null provider is accepted
    // here and causes a NullPointerException in get().
    assert dbEventRepositoryProvider != null;
    this.dbEventRepositoryProvider = dbEventRepositoryProvider;
    assert dbChatRepositoryProvider != null;
    this.dbChatRepositoryProvider = dbChatRepositoryProvider;
    assert chatSettingsProvider != null;
    this.chatSettingsProvider = chatSettingsProvider;
    assert chatCoreProvider != null;
    this.chatCoreProvider = chatCoreProvider;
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
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public ConversationInteractor get() {
    // Every call asks all eleven providers again and returns a new interactor. Arguments are
    // evaluated left to right. If, say, the fifth provider throws, the remaining six are never
    // called.
    return new ConversationInteractor(
        dbEventRepositoryProvider.get(),
        dbChatRepositoryProvider.get(),
        chatSettingsProvider.get(),
        chatCoreProvider.get(),
        presenceProcessorProvider.get(),
        receiptProcessorProvider.get(),
        deliveryProcessorProvider.get(),
        archiveProcessorProvider.get(),
        historyProcessorProvider.get(),
        conversationProcessorProvider.get(),
        schedulerProvider.get());
  }

  public static dagger.internal.Factory<ConversationInteractor> create(
      Provider<MessageDao> dbEventRepositoryProvider,
      Provider<ConversationDao> dbChatRepositoryProvider,
      Provider<MessageTextProvider> chatSettingsProvider,
      Provider<ChatMessageNotificationProvider> chatCoreProvider,
      Provider<PresenceProcessor> presenceProcessorProvider,
      Provider<MarkableMessageProcessor> receiptProcessorProvider,
      Provider<DeliveredMessageProcessor> deliveryProcessorProvider,
      Provider<DispatchedMessageProcessor> archiveProcessorProvider,
      Provider<DisplayedMessageProcessor> historyProcessorProvider,
      Provider<ConversationMessageProcessor> conversationProcessorProvider,
      Provider<Scheduler> schedulerProvider) {
    return new ConversationInteractorFactory(
        dbEventRepositoryProvider,
        dbChatRepositoryProvider,
        chatSettingsProvider,
        chatCoreProvider,
        presenceProcessorProvider,
        receiptProcessorProvider,
        deliveryProcessorProvider,
        archiveProcessorProvider,
        historyProcessorProvider,
        conversationProcessorProvider,
        schedulerProvider);
  }
}
