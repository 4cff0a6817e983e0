/*
 * Assembles an XmppMessagingService from six dependencies: a set of HandleXmppMessageUseCase
 * instances, use cases for chat error messages and for local notifications, two
 * StanzaStreamService instances typed for XmppMessage and XmppErrorMessage, and a Scheduler. Only
 * the six Providers are stored. Every create() or get() call resolves each Provider again and
 * builds a new service, so no service state is kept between calls.
 */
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
  private final Provider<Set<HandleXmppMessageUseCase>> handleXmppMessageUseCasesProvider;
  private final Provider<ReceiveChatErrorMessagesUseCase> receiveChatErrorMessagesUseCaseProvider;
  private final Provider<ShowLocalNotificationUseCase> showLocalNotificationUseCaseProvider;
  private final Provider<StanzaStreamService<XmppMessage>> xmppStanzaServiceProvider;
  private final Provider<StanzaStreamService<XmppErrorMessage>> xmppErrorStanzaServiceProvider;
  private final Provider<Scheduler> schedulerProvider;
  
  @Override
  public Object get()
  {
    // Delegates to create(), so get() never returns a cached instance.
    return create();
  }
  
  public XmppServiceFactory(Provider<Set<HandleXmppMessageUseCase>> handleXmppMessageUseCasesProvider, Provider<ReceiveChatErrorMessagesUseCase> receiveChatErrorMessagesUseCaseProvider, Provider<ShowLocalNotificationUseCase> showLocalNotificationUseCaseProvider, Provider<StanzaStreamService<XmppMessage>> xmppStanzaServiceProvider, Provider<StanzaStreamService<XmppErrorMessage>> xmppErrorStanzaServiceProvider, Provider<Scheduler> schedulerProvider)
  {
    // Each assert checks only when assertions are enabled. With them off, a null Provider is kept
    // and the NullPointerException comes later, from create().
    assert (handleXmppMessageUseCasesProvider != null);
    this.handleXmppMessageUseCasesProvider = handleXmppMessageUseCasesProvider;
    assert (receiveChatErrorMessagesUseCaseProvider != null);
    this.receiveChatErrorMessagesUseCaseProvider = receiveChatErrorMessagesUseCaseProvider;
    assert (showLocalNotificationUseCaseProvider != null);
    this.showLocalNotificationUseCaseProvider = showLocalNotificationUseCaseProvider;
    assert (xmppStanzaServiceProvider != null);
    this.xmppStanzaServiceProvider = xmppStanzaServiceProvider;
    assert (xmppErrorStanzaServiceProvider != null);
    this.xmppErrorStanzaServiceProvider = xmppErrorStanzaServiceProvider;
    assert (schedulerProvider != null);
    this.schedulerProvider = schedulerProvider;
  }
  
  public XmppMessagingService create()
  {
    // Arguments follow this order: use-case set, error-message use case, notification use case,
    // message stream, error stream, scheduler. Each Provider is called once per create().
    return new XmppMessagingService(this.handleXmppMessageUseCasesProvider.get(), this.receiveChatErrorMessagesUseCaseProvider.get(), this.showLocalNotificationUseCaseProvider.get(), this.xmppStanzaServiceProvider.get(), this.xmppErrorStanzaServiceProvider.get(), this.schedulerProvider.get());
  }
  
  /**
   * Typed static entry point returning Factory<XmppMessagingService>, whereas the class implements
   * the raw Factory and its get() returns Object.
   */
  public static Factory<XmppMessagingService> create(Provider<Set<HandleXmppMessageUseCase>> handleXmppMessageUseCasesProvider, Provider<ReceiveChatErrorMessagesUseCase> receiveChatErrorMessagesUseCaseProvider, Provider<ShowLocalNotificationUseCase> showLocalNotificationUseCaseProvider, Provider<StanzaStreamService<XmppMessage>> xmppStanzaServiceProvider, Provider<StanzaStreamService<XmppErrorMessage>> xmppErrorStanzaServiceProvider, Provider<Scheduler> schedulerProvider)
  {
    return new XmppServiceFactory(handleXmppMessageUseCasesProvider, receiveChatErrorMessagesUseCaseProvider, showLocalNotificationUseCaseProvider, xmppStanzaServiceProvider, xmppErrorStanzaServiceProvider, schedulerProvider);
  }
}
