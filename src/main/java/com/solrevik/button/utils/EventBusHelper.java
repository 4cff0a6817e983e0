/*
 * Thin wrapper over the default EventBus that tolerates repeated calls. register checks
 * isRegistered under a lock on the bus and logs, rather than throws, on a duplicate or on any
 * Throwable from registration. unregister logs instead of failing when the object is not
 * registered, and post forwards unchanged.
 */
package com.solrevik.button.utils;

import com.jaldatro.common.logging.Logger;

import org.greenrobot.eventbus.EventBus;

public final class EventBusHelper
{

    private final static EventBus eventBus = EventBus.getDefault();

    public static void register(Object object)
    {
        synchronized (eventBus)
        {
            if (!eventBus.isRegistered(object))
            {
                try
                {
                    eventBus.register(object);
                }
                catch (Throwable throwable)
                {
                    Logger.debug(throwable);
                }
            }
            else
            {
                Logger.debug("Already registered: %s", object);
            }
        }
    }

    public static void unregister(Object object)
    {
        if (eventBus.isRegistered(object))
        {
            eventBus.unregister(object);
        }
        else
        {
            Logger.debug("Not registered: %s", object);
        }
    }

    public static void post(Object event)
    {
        eventBus.post(event);
    }
}
