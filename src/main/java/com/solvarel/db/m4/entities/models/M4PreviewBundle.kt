package com.solvarel.db.m4.entities.models

import com.solvarel.db.VeonEntity
import com.solvarel.db.m3.entities.M3ElementEntity
import com.solvarel.db.m3.entities.MultimediaMessage
import com.solvarel.db.m4.entities.M4PreviewEntity

/**
 * The rows that store one M4 preview: the preview row, its M3 message and the message's elements.
 */
data class M4PreviewBundle(
    val preview: M4PreviewEntity,
    val multimediaMessage: MultimediaMessage,
    val elements: List<M3ElementEntity>
) : VeonEntity
