package com.solvarel.m3

import com.google.gson.reflect.TypeToken
import com.solvarel.m3.model.M4Model
import java.lang.reflect.Type

/**
 * Gson types of the JSON shapes the content code parses.
 */
object JsonTypes {

    /** A flat string map, e.g. the meta attributes of an m4. */
    fun stringMap(): Type = object : TypeToken<Map<String, String>>() {}.type

    /** One page of a feed: a list of m4 entities. */
    fun feedListType(): Type = object : TypeToken<List<M4Model>>() {}.type
}
