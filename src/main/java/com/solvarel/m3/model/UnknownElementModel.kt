/*
 * Holds an M3ElementModel element with an optional caption map and its whole payload kept as one
 * string.
 */
package com.solvarel.m3.model

import java.util.HashMap

data class UnknownElementModel(
    override val elementId: String,
    override val type: String,
    override val key: String,
    override val code: String?,
    override val orderNumber: Int,
    val caption: HashMap<String, String>?,
    val payload: String
) : M3ElementModel
