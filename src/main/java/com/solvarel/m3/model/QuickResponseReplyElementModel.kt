/*
 * Element model holding reply payloads; only elementId, type, key and payload must be passed in.
 */
package com.solvarel.m3.model

import java.util.ArrayList

data class QuickResponseReplyElementModel(
        override val elementId: String,
        override val type: String,
        override val key: String,
        override val code: String? = null,
        override val orderNumber: Int = 0,
        val payload: ArrayList<QuickResponsePayloadModel>
) : M3ElementModel
