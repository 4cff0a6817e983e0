package com.solvarel.content.repositories

import com.solvarel.common.response.ParserProvider
import com.solvarel.db.m4.dao.M4PreviewsDao
import com.solvarel.db.multimedia.dao.MultimediaMessageDao
import io.reactivex.Scheduler

/**
 * The cache of content shown in multimedia messages and previews.
 * The app component declares a provider of it; nothing calls a member of it yet.
 */
class ContentCacheRepository(
        private val multimediaMessageDao: MultimediaMessageDao,
        private val previewsDao: M4PreviewsDao,
        private val previewsRepository: M4PreviewsRepository,
        private val parser: ParserProvider,
        private val scheduler: Scheduler
)
