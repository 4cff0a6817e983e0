/*
 * Dagger factory for ConversationInteractor. The constructor and create() only store the eleven
 * providers, and nothing is resolved until get(). Each get() queries every provider once, in field
 * order, and passes the results by position to a new ConversationInteractor, so this list must
 * follow the interactor's constructor parameter order. Whether repeated get() calls share DAO or
 * processor instances depends on how each provider is bound, not on this class.
 */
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
 * Scheduler provider. All eleven types differ, so passing a provider in the wrong position does
 * not compile.
 */
public final class ConversationInteractorFactory implements dagger.internal.Factory<ConversationInteractor> {
  /**
   * Source of the MessageDao, the interactor's first argument.
   */
  private final Provider<MessageDao> messageDaoProvider;

  /**
   * Source of the ConversationDao, resolved and passed second.
   */
  private final Provider<ConversationDao> conversationDaoProvider;

  /**
   * Supplies the MessageTextProvider passed as the third argument.
   */
  private final Provider<MessageTextProvider> messageTextProviderProvider;

  /**
   * Supplies the ChatMessageNotificationProvider, the fourth argument.
   */
  private final Provider<ChatMessageNotificationProvider> chatMessageNotificationProviderProvider;

  /**
   * This field and the next five hold the message processor providers, passed to the interactor
   * fifth through tenth in the order they are declared here.
   */
  private final Provider<PresenceProcessor> presenceProcessorProvider;

  private final Provider<MarkableMessageProcessor> markableMessageProcessorProvider;

  /**
   * Holds the DeliveredMessageProcessor source, which the constructor and create() both take in
   * the seventh position.
   */
  private final Provider<DeliveredMessageProcessor> deliveryProcessorProvider;

  private final Provider<DispatchedMessageProcessor> dispatchedMessageProcessorProvider;

  private final Provider<DisplayedMessageProcessor> displayedMessageProcessorProvider;

  /**
   * Its ConversationMessageProcessor is the last processor argument, just before the scheduler.
   */
  private final Provider<ConversationMessageProcessor> conversationProcessorProvider;

  /**
   * RxJava Scheduler handed to the interactor as its final argument; the thread it runs on is set
   * by its binding, not here.
   */
  private final Provider<Scheduler> schedulerProvider;

  public ConversationInteractorFactory(
      Provider<MessageDao> messageDaoProvider,
      Provider<ConversationDao> conversationDaoProvider,
      Provider<MessageTextProvider> messageTextProviderProvider,
      Provider<ChatMessageNotificationProvider> chatMessageNotificationProviderProvider,
      Provider<PresenceProcessor> presenceProcessorProvider,
      Provider<MarkableMessageProcessor> markableMessageProcessorProvider,
      Provider<DeliveredMessageProcessor> deliveryProcessorProvider,
      Provider<DispatchedMessageProcessor> dispatchedMessageProcessorProvider,
      Provider<DisplayedMessageProcessor> displayedMessageProcessorProvider,
      Provider<ConversationMessageProcessor> conversationProcessorProvider,
      Provider<Scheduler> schedulerProvider) {
    // Each assert below checks its provider only when Java assertions are enabled. With them off,
    // a null provider is stored silently, and the NullPointerException comes from the matching
    // get() call instead.
    assert messageDaoProvider != null;
    this.messageDaoProvider = messageDaoProvider;
    assert conversationDaoProvider != null;
    this.conversationDaoProvider = conversationDaoProvider;
    assert messageTextProviderProvider != null;
    this.messageTextProviderProvider = messageTextProviderProvider;
    assert chatMessageNotificationProviderProvider != null;
    this.chatMessageNotificationProviderProvider = chatMessageNotificationProviderProvider;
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
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public ConversationInteractor get() {
    // Java evaluates these eleven get() calls left to right, so the providers are resolved in this
    // order. If one throws, the later ones are never requested, and no interactor is built.
    // Otherwise every call builds a new interactor.
    return new ConversationInteractor(
        messageDaoProvider.get(),
        conversationDaoProvider.get(),
        messageTextProviderProvider.get(),
        chatMessageNotificationProviderProvider.get(),
        presenceProcessorProvider.get(),
        markableMessageProcessorProvider.get(),
        deliveryProcessorProvider.get(),
        dispatchedMessageProcessorProvider.get(),
        displayedMessageProcessorProvider.get(),
        conversationProcessorProvider.get(),
        schedulerProvider.get());
  }

  /**
   * Static entry point that matches the constructor's parameters. It returns a fresh factory per
   * call, so two create() calls with the same providers give two independent factories.
   */
  public static dagger.internal.Factory<ConversationInteractor> create(
      Provider<MessageDao> messageDaoProvider,
      Provider<ConversationDao> conversationDaoProvider,
      Provider<MessageTextProvider> messageTextProviderProvider,
      Provider<ChatMessageNotificationProvider> chatMessageNotificationProviderProvider,
      Provider<PresenceProcessor> presenceProcessorProvider,
      Provider<MarkableMessageProcessor> markableMessageProcessorProvider,
      Provider<DeliveredMessageProcessor> deliveryProcessorProvider,
      Provider<DispatchedMessageProcessor> dispatchedMessageProcessorProvider,
      Provider<DisplayedMessageProcessor> displayedMessageProcessorProvider,
      Provider<ConversationMessageProcessor> conversationProcessorProvider,
      Provider<Scheduler> schedulerProvider) {
    return new ConversationInteractorFactory(
        messageDaoProvider,
        conversationDaoProvider,
        messageTextProviderProvider,
        chatMessageNotificationProviderProvider,
        presenceProcessorProvider,
        markableMessageProcessorProvider,
        deliveryProcessorProvider,
        dispatchedMessageProcessorProvider,
        displayedMessageProcessorProvider,
        conversationProcessorProvider,
        schedulerProvider);
  }
}
