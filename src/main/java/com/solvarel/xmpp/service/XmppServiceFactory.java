package com.solvarel.xmpp.service;

import com.solvarel.chat.interactors.ReceiveChatErrorMessagesUseCase;
import com.solvarel.chat.interactors.ShowLocalNotificationUseCase;
import com.solvarel.xmpp.StanzaStreamService;
import com.solvarel.xmpp.interactors.HandleXmppMessageUseCase;
import com.solvarel.xmpp.model.XmppErrorMessage;
import com.solvarel.xmpp.model.XmppMessage;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import java.util.Set;

import javax.inject.Provider;

public final class XmppServiceFactory
  implements Factory
{
  private final Provider<Set<HandleXmppMessageUseCase>> handlersProvider;
  private final Provider<ReceiveChatErrorMessagesUseCase> receiveChatErrorMessagesUseCaseProvider;
  private final Provider<ShowLocalNotificationUseCase> showLocalNotificationUseCaseProvider;
  private final Provider<StanzaStreamService<XmppMessage>> presenceProvider;
  private final Provider<StanzaStreamService<XmppErrorMessage>> messageProvider;
  private final Provider<Scheduler> schedulerProvider;
  
  @Override
  public Object get()
  {
    return create();
  }
  
  public XmppServiceFactory(Provider<Set<HandleXmppMessageUseCase>> handlersProvider, Provider<ReceiveChatErrorMessagesUseCase> receiveChatErrorMessagesUseCaseProvider, Provider<ShowLocalNotificationUseCase> showLocalNotificationUseCaseProvider, Provider<StanzaStreamService<XmppMessage>> presenceProvider, Provider<StanzaStreamService<XmppErrorMessage>> messageProvider, Provider<Scheduler> schedulerProvider)
  {
    // Assertions are off by default on the JVM, so these checks may not run; a null provider would
    // then throw NullPointerException only when create() runs.
    assert (handlersProvider != null);
    this.handlersProvider = handlersProvider;
    assert (receiveChatErrorMessagesUseCaseProvider != null);
    this.receiveChatErrorMessagesUseCaseProvider = receiveChatErrorMessagesUseCaseProvider;
    assert (showLocalNotificationUseCaseProvider != null);
    this.showLocalNotificationUseCaseProvider = showLocalNotificationUseCaseProvider;
    assert (presenceProvider != null);
    this.presenceProvider = presenceProvider;
    assert (messageProvider != null);
    this.messageProvider = messageProvider;
    assert (schedulerProvider != null);
    this.schedulerProvider = schedulerProvider;
  }
  
  public XmppMessagingService create()
  {
    // Arguments are passed by position, so their order must match the XmppMessagingService
    // constructor. Every provider is queried on each call and a new service is built each time.
    return new XmppMessagingService(this.handlersProvider.get(), this.receiveChatErrorMessagesUseCaseProvider.get(), this.showLocalNotificationUseCaseProvider.get(), this.presenceProvider.get(), this.messageProvider.get(), this.schedulerProvider.get());
  }
  
  /**
   * Static entry point typed as a factory of XmppMessagingService, so callers need not name this
   * class.
   */
  public static Factory<XmppMessagingService> create(Provider<Set<HandleXmppMessageUseCase>> handlersProvider, Provider<ReceiveChatErrorMessagesUseCase> receiveChatErrorMessagesUseCaseProvider, Provider<ShowLocalNotificationUseCase> showLocalNotificationUseCaseProvider, Provider<StanzaStreamService<XmppMessage>> presenceProvider, Provider<StanzaStreamService<XmppErrorMessage>> messageProvider, Provider<Scheduler> schedulerProvider)
  {
    return new XmppServiceFactory(handlersProvider, receiveChatErrorMessagesUseCaseProvider, showLocalNotificationUseCaseProvider, presenceProvider, messageProvider, schedulerProvider);
  }
}
