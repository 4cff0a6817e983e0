/*
 * Parses a Retrofit response's error body text into the requested type, or returns null when there
 * is none.
 */
package com.solvarel.common.response

import retrofit2.Response

fun <T> Response<*>.getErrorBodyAs(
    parserProvider: ParserProvider,
    type: Class<T>
): T? {
    val errorBody = errorBody()
    return if (errorBody != null) {
        parserProvider.parse(errorBody.string(), type)
    } else null
}
