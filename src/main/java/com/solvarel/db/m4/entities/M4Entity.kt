package com.solvarel.db.m4.entities

/**
 * The stored M4 entity is the meta_multimedia_messages row; content code reads it under this name.
 */
typealias M4Entity = MetaMultimediaMessage
