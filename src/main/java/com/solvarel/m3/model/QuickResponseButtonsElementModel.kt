/*
 * Element model holding button payloads; every field, including code and orderNumber, must be
 * passed in.
 */
package com.solvarel.m3.model

import java.util.ArrayList

data class QuickResponseButtonsElementModel(
        override val elementId: String,
        override val type: String,
        override val key: String,
        override val code: String?,
        override val orderNumber: Int,
        val payload: ArrayList<QuickResponseButtonPayloadModel>
) : M3ElementModel
