package com.solvarel.common.response

import java.lang.reflect.Type

/** Turns JSON text into objects and back. */
interface ParserProvider {
    /** The parsed value, or null when the text is not valid JSON for the type. */
    fun <T> parse(json: String, type: Class<T>): T?

    fun <T> deserialize(json: String, type: Type): T

    /** The parsed value of a generic type, e.g. a list or map from a TypeToken. */
    fun <T> parse(json: String, type: Type): T

    fun toJson(value: Any?): String

    fun serialize(value: Any?, type: Type): String

    fun serialize(value: Any?): String
}
