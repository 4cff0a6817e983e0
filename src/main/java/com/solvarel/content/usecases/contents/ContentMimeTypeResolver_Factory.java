package com.solvarel.content.usecases.contents;

import dagger.internal.Factory;

/**
 * The MIME type resolver has no dependencies; every get() returns a new one.
 */
public final class ContentMimeTypeResolver_Factory implements Factory<ContentMimeTypeResolver> {
  private static final ContentMimeTypeResolver_Factory INSTANCE = new ContentMimeTypeResolver_Factory();

  @Override
  public ContentMimeTypeResolver get() {
    return new ContentMimeTypeResolver();
  }

  public static Factory<ContentMimeTypeResolver> create() {
    return INSTANCE;
  }
}
