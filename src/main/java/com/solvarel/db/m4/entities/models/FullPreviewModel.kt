/*
 * Joins a preview row with its multimedia message and an account that may be null.
 */
package com.solvarel.db.m4.entities.models

import com.solvarel.db.content.entities.LocalOfficialAccountEntity as LocalOfficialAccount
import com.solvarel.db.m3.entities.M3ElementEntity
import com.solvarel.db.m3.entities.MultimediaMessage
import com.solvarel.db.m4.entities.M4PreviewEntity

class FullPreviewModel(
    val m4: M4PreviewEntity,
    val m3: MultimediaMessage,
    val localOfficialAccount: LocalOfficialAccount?
) {
    /**
     * The constructor does not set this, so reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var elements: List<M3ElementEntity>
}
