/*
 * Creates a ChannelsListEventBusRepositoryImpl from a Scheduler, a Context and a
 * MessagesRepository. Each get calls all three providers and builds a new repository instance.
 */
package com.solvarel.content.channels.repository;

import android.content.Context;

import com.solvarel.repositories.MessagesRepository;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class ChannelsListEventBusRepositoryFactory
  implements Factory<ChannelsListEventBusRepositoryImpl>
{
  private final Provider<Context> context;
  private final Provider<MessagesRepository> messagesRepository;
  private final Provider<Scheduler> scheduler;
  
  /**
   * Parameters come in scheduler, context, messagesRepository order, which create and the
   * ChannelsListEventBusRepositoryImpl call both keep. The asserts catch null providers only when
   * assertions are enabled.
   */
  public ChannelsListEventBusRepositoryFactory(Provider<Scheduler> scheduler, Provider<Context> context, Provider<MessagesRepository> messagesRepository)
  {
    assert (scheduler != null);
    this.scheduler = scheduler;
    assert (context != null);
    this.context = context;
    assert (messagesRepository != null);
    this.messagesRepository = messagesRepository;
  }
  
  public static Factory<ChannelsListEventBusRepositoryImpl> create(Provider<Scheduler> scheduler, Provider<Context> context, Provider<MessagesRepository> messagesRepository)
  {
    return new ChannelsListEventBusRepositoryFactory(scheduler, context, messagesRepository);
  }
  
  @Override
  public ChannelsListEventBusRepositoryImpl get()
  {
    return newInstance();
  }
  
  /**
   * Nothing here caches the result, so two calls return two distinct repository objects.
   */
  public ChannelsListEventBusRepositoryImpl newInstance()
  {
    return new ChannelsListEventBusRepositoryImpl(this.scheduler.get(), this.context.get(), this.messagesRepository.get());
  }
}
