package com.solvarel.content.usecases.contents;

import dagger.internal.Factory;

/**
 * The path resolver has no dependencies; every get() returns a new one.
 */
public final class ContentPathResolver_Factory implements Factory<ContentPathResolver> {
  private static final ContentPathResolver_Factory INSTANCE = new ContentPathResolver_Factory();

  @Override
  public ContentPathResolver get() {
    return new ContentPathResolver();
  }

  public static Factory<ContentPathResolver> create() {
    return INSTANCE;
  }
}
