/*
 * Implements ParserProvider over one Gson instance; only the Class-based parse turns a
 * JsonParseException into null, while every other read passes Gson's exceptions on to the caller.
 */
package com.solvarel.common.response

import com.google.gson.Gson
import com.google.gson.JsonParseException
import java.lang.reflect.Type

class GsonParserProvider(private val gson: Gson) : ParserProvider {

    override fun <T> parse(json: String, type: Class<T>): T? =
        try {
            gson.fromJson(json, type)
        } catch (e: JsonParseException) {
            // Malformed or mismatched JSON gives null here rather than throwing.
            null
        }

    override fun <T> deserialize(json: String, type: Type): T = gson.fromJson(json, type)

    override fun <T> parse(json: String, type: Type): T = gson.fromJson(json, type)

    override fun toJson(value: Any?): String = gson.toJson(value)

    override fun serialize(value: Any?, type: Type): String = gson.toJson(value, type)

    override fun serialize(value: Any?): String = gson.toJson(value)
}
