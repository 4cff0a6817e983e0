package com.solvarel.content.usecases.contents

import com.solvarel.db.content.dao.ContentAttachmentDao
import com.solvarel.db.content.dao.ContentItemDao
import com.solvarel.providers.ResourceProvider

/**
 * The attachments of a content item: kept on the device, downloaded when missing.
 * The app component declares a provider of it; nothing calls a member of it yet.
 */
class ContentAttachmentsUseCaseImpl(
        private val contentItemDao: ContentItemDao,
        private val contentAttachmentDao: ContentAttachmentDao,
        private val resourceProvider: ResourceProvider,
        private val pathResolver: ContentPathResolver,
        private val downloader: ContentDownloader,
        private val mimeTypeResolver: ContentMimeTypeResolver
) : ContentAttachmentsUseCase
