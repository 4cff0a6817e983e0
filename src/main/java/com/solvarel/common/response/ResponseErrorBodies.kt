package com.solvarel.common.response

import retrofit2.Response

/**
 * The error body parsed as [T], or null when there is none or it does not parse.
 */
inline fun <reified T> Response<*>.getErrorBodyAs(parserProvider: ParserProvider): T? =
    getErrorBodyAs(parserProvider, T::class.java)

fun <T> getErrorBodyAs(response: Response<*>, parserProvider: ParserProvider, type: Class<T>): T? =
    response.getErrorBodyAs(parserProvider, type)
