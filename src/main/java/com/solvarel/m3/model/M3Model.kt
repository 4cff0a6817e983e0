package com.solvarel.m3.model

/**
 * A multimedia message: its template, its elements and the m4 entities nested in it.
 */
data class M3Model(
    val multimediaMessageId: String,
    val templateId: String,
    val elements: List<M3ElementModel>,
    val children: List<M4Model>
)
