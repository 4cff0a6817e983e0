package com.solvarel.db.m4.entities.models

/**
 * The rows of an M4 preview about to be inserted.
 */
typealias M4PreviewInsertModel = M4PreviewBundle
