package com.solvarel.common.android.utils

/** The media keyboard's name for MediaFileUtils (a file's MIME type and whether it is an image). */
typealias MimeUtils = MediaFileUtils
