package com.solvarel.db.content.dao

import com.solvarel.db.VeonDao

/**
 * The stored content items whose attachments the content attachments use case fetches.
 */
abstract class ContentItemDao : VeonDao
