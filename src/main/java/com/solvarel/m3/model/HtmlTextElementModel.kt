/*
 * Carries one M3ElementModel element, such as its id, type tag, key, optional code and order, plus
 * an ordered list of HtmlTextPayloadModel entries as payload.
 */
package com.solvarel.m3.model

import java.util.ArrayList

data class HtmlTextElementModel(
        override val elementId: String,
        override val type: String,
        override val key: String,
        override val code: String?,
        override val orderNumber: Int,
        val payload: ArrayList<HtmlTextPayloadModel>
) : M3ElementModel
