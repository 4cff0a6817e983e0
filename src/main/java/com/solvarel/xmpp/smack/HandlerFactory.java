/*
 * Hands out one shared, stateless instance whose create() and get() build a new SmackJidFactory on
 * every call.
 */
package com.solvarel.xmpp.smack;

import dagger.internal.Factory;

public final class HandlerFactory
  implements Factory
{
  private static final HandlerFactory INSTANCE = new HandlerFactory();
  
  @Override
  public Object get()
  {
    return create();
  }
  
  public SmackJidFactory create()
  {
    return new SmackJidFactory();
  }
  
  public static Factory<SmackJidFactory> getInstance()
  {
    return INSTANCE;
  }
}
