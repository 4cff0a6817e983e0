/*
 * Builds ContentAttachmentsUseCaseImpl for the dependency graph from six providers: the two
 * content DAOs, the resource provider, and the path, download and MIME type helpers. The
 * constructor only stores the providers. Each get() pulls one value from every provider in
 * constructor order and builds a new use case, without members injection.
 */
package com.solvarel.content.usecases.contents;

import com.solvarel.db.content.dao.ContentAttachmentDao;
import com.solvarel.db.content.dao.ContentItemDao;
import com.solvarel.providers.ResourceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new ContentAttachmentsUseCaseImpl on every get().
 */
public final class ContentAttachmentsUseCaseImpl_Factory implements Factory<ContentAttachmentsUseCaseImpl> {
  private final Provider<ContentItemDao> contentItemDao;
  private final Provider<ContentAttachmentDao> contentAttachmentDao;
  private final Provider<ResourceProvider> resourceProvider;
  private final Provider<ContentPathResolver> pathResolver;
  private final Provider<ContentDownloader> downloader;
  private final Provider<ContentMimeTypeResolver> mimeTypeResolver;

  public ContentAttachmentsUseCaseImpl_Factory(Provider<ContentItemDao> contentItemDao, Provider<ContentAttachmentDao> contentAttachmentDao, Provider<ResourceProvider> resourceProvider, Provider<ContentPathResolver> pathResolver, Provider<ContentDownloader> downloader, Provider<ContentMimeTypeResolver> mimeTypeResolver) {
    // Each assert is skipped unless JVM assertions are enabled, so otherwise a null provider is
    // caught only by the NullPointerException at get().
    assert contentItemDao != null;
    this.contentItemDao = contentItemDao;
    assert contentAttachmentDao != null;
    this.contentAttachmentDao = contentAttachmentDao;
    assert resourceProvider != null;
    this.resourceProvider = resourceProvider;
    assert pathResolver != null;
    this.pathResolver = pathResolver;
    assert downloader != null;
    this.downloader = downloader;
    assert mimeTypeResolver != null;
    this.mimeTypeResolver = mimeTypeResolver;
  }

  @Override
  public ContentAttachmentsUseCaseImpl get() {
    // The six values are requested left to right; a provider that throws leaves the earlier ones
    // fetched but no use case built.
    return new ContentAttachmentsUseCaseImpl(contentItemDao.get(), contentAttachmentDao.get(), resourceProvider.get(), pathResolver.get(), downloader.get(), mimeTypeResolver.get());
  }

  /**
   * create() returns the Factory interface type, so the caller depends only on get().
   */
  public static Factory<ContentAttachmentsUseCaseImpl> create(Provider<ContentItemDao> contentItemDao, Provider<ContentAttachmentDao> contentAttachmentDao, Provider<ResourceProvider> resourceProvider, Provider<ContentPathResolver> pathResolver, Provider<ContentDownloader> downloader, Provider<ContentMimeTypeResolver> mimeTypeResolver) {
    return new ContentAttachmentsUseCaseImpl_Factory(contentItemDao, contentAttachmentDao, resourceProvider, pathResolver, downloader, mimeTypeResolver);
  }
}
