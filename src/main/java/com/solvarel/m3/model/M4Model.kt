package com.solvarel.m3.model

/**
 * An m4 entity (content, official account, collection, ...): its id, its kind in [type], the
 * multimedia message it shows and its meta attributes.
 */
data class M4Model(
    val type: String,
    val entityId: String,
    val payload: M3Model,
    val attributes: Map<String, String>
)
