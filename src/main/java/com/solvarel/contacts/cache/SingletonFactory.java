/*
 * Keeps one shared, stateless factory in INSTANCE and returns it from every create() call, while
 * each get() builds a new ClientInfoRepository.
 */
package com.solvarel.contacts.cache;

import dagger.internal.Factory;

public final class SingletonFactory implements Factory<ClientInfoRepository> {
  private static final SingletonFactory INSTANCE = new SingletonFactory();

  @Override
  public ClientInfoRepository get() {    return new ClientInfoRepository();  }

  public static Factory<ClientInfoRepository> create() {  
    return INSTANCE;
  }
}
