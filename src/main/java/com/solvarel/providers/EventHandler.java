package com.solvarel.providers;

import com.solvarel.common.rx.SimpleDisposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class EventHandler<Event> extends SimpleDisposable
{
  @Subscribe
  public abstract void on(Event event);

  @Override
  protected void onDispose()
  {
    // Disposal always goes through the default EventBus, not an injected instance.
    EventBus.getDefault().unregister(this);
  }
}
