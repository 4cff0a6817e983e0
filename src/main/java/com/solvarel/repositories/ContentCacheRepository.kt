package com.solvarel.repositories

import com.solvarel.common.response.ParserProvider
import com.solvarel.content.repositories.M4PreviewsRepository
import com.solvarel.db.m4.dao.M4PreviewsDao
import com.solvarel.db.multimedia.dao.MultimediaMessageDao
import io.reactivex.Scheduler

/**
 * The cached content of the app graph: the stored multimedia messages and M4 previews, read and
 * parsed on [scheduler].
 */
class ContentCacheRepository(
    private val contentDao: MultimediaMessageDao,
    private val officialAccountDao: M4PreviewsDao,
    private val m4PreviewsRepository: M4PreviewsRepository,
    private val parser: ParserProvider,
    private val scheduler: Scheduler
)
