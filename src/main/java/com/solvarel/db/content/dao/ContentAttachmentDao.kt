package com.solvarel.db.content.dao

import com.solvarel.db.VeonDao

/**
 * The stored attachments (files fetched for a content item) of the content attachments use case.
 */
abstract class ContentAttachmentDao : VeonDao
