/*
 * Helpers for paging: join context and id into a key, and read the next-page header.
 */
package com.solvarel.content.usecases

import okhttp3.Headers

internal fun getPageKeyFromContext(context: String, contextId: String): String
        = context + "::" + contextId

/**
 * A missing header gives an empty string instead of null.
 */
internal fun getNextPageHeaderValue(headers: Headers): String = headers["X-VEON-Next-Page"] ?: ""
