/*
 * create() always returns the one static instance; each get() builds a new generator, which has no
 * fields, so all generators behave alike.
 */
package com.solvarel.xmpp.smack;

import dagger.internal.Factory;

/**
 * One shared factory; each get() builds a new SmackMessageIdGenerator.
 */
public final class SmackMessageIdGeneratorFactory implements Factory<SmackMessageIdGenerator> {
  private static final SmackMessageIdGeneratorFactory INSTANCE = new SmackMessageIdGeneratorFactory();

  @Override
  public SmackMessageIdGenerator get() {
    return new SmackMessageIdGenerator();
  }

  public static Factory<SmackMessageIdGenerator> create() {
    return INSTANCE;
  }
}
