package com.solvarel.db.content.entities.models

import com.solvarel.db.m4.entities.models.FullM4EntityModel

/**
 * A stored content read back: its M4 entity and whether the user saved it.
 */
class FullContentEntityModel(
    val m4Model: FullM4EntityModel,
    val isSaved: Boolean
)
