package com.solvarel.xmpp.smack;

import com.solvarel.xmpp.model.JidFactory;

import dagger.internal.Factory;

/**
 * One shared factory; each get() builds a new Smack-backed JidFactory.
 */
public final class SmackJidFactoryFactory implements Factory<JidFactory> {
  private static final SmackJidFactoryFactory INSTANCE = new SmackJidFactoryFactory();

  @Override
  public JidFactory get() {
    return new SmackJidFactory();
  }

  public static Factory<JidFactory> create() {
    return INSTANCE;
  }
}
