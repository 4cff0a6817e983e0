/*
 * Provides MgmOfferRepository through one shared factory. create() always returns the same
 * INSTANCE, while get() builds a new repository on each call.
 */
package com.solvarel.content.factories;

import dagger.internal.Factory;

public final class NoArgFactory implements Factory<MgmOfferRepository> {
  /**
   * The factory holds no state, so one instance created at class load serves every caller of
   * create().
   */
  private static final NoArgFactory INSTANCE = new NoArgFactory();

  @Override
  public MgmOfferRepository get() {
    return createRepository();
  }

  public MgmOfferRepository createRepository() {
    return new MgmOfferRepository();
  }

  public static Factory<MgmOfferRepository> create() {
    return INSTANCE;
  }
}
