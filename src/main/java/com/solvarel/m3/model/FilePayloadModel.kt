package com.solvarel.m3.model

/** One file of a file list: where to fetch it and how to label it. */
data class FilePayloadModel(
    val url: String,
    val mimeType: String?,
    val caption: LocalizedStrings?
)
