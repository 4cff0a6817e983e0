package com.solvarel.db.content.entities.models

import com.solvarel.db.m4.entities.models.FullM4EntityModel

/**
 * A stored official account read back: its M4 entity and the user's follow status, if any.
 */
class FullOfficialAccountEntityModel(
    val m4Model: FullM4EntityModel,
    val followStatus: String?
)
