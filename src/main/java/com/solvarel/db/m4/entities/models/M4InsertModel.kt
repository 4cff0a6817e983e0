package com.solvarel.db.m4.entities.models

/**
 * The rows of an M4 entity about to be inserted or updated.
 */
typealias M4InsertModel = M4EntityBundle
