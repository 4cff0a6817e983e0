/*
 * Source of channels-list event data, exposed as an RxJava Observable stream.
 */
package com.solvarel.content.channels.repository;

import io.reactivex.Observable;


public abstract interface ChannelsListEventBusRepository
{
  public abstract Observable<ChannelsListEventBusRepositoryImpl.ChannelsListRepositoryEventData> observeEvents();
}
