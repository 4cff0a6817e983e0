/*
 * Provides one shared ProcessorFactory whose create() and get() return a newly built Processor on
 * each call, with nothing cached.
 */
package com.solvarel.xmpp.smack;

import dagger.internal.Factory;

public final class ProcessorFactory
  implements Factory
{
  private static final ProcessorFactory INSTANCE = new ProcessorFactory();
  
  @Override
  public Object get()
  {
    return create();
  }
  
  public Processor create()
  {
    return new Processor();
  }
  
  public static Factory<Processor> getInstance()
  {
    return INSTANCE;
  }
}
