/*
 * Data class implementing M3ElementModel, adding a nullable string-to-string caption map and a
 * mutable list of file payloads.
 */
package com.solvarel.m3.model

data class FileListElementModel(
    override val elementId: String,
    override val type: String,
    override val key: String,
    override val code: String?,
    override val orderNumber: Int,
    val caption: HashMap<String, String>?,
    val payload: ArrayList<FilePayloadModel>
) : M3ElementModel
