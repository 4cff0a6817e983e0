/*
 * Builds the Gson used to read and write M3 models and wraps it in a ParserProvider. Custom
 * adapters handle the M3ElementModel base type, UnknownElementModel and M3Model.
 */
package com.solvarel.m3

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.solvarel.common.response.GsonParserProvider
import com.solvarel.common.response.ParserProvider
import com.solvarel.m3.adapters.GsonM3ElementModelAdapter
import com.solvarel.m3.adapters.GsonM3LegacyM3ModelDeserializer
import com.solvarel.m3.adapters.GsonM3UnknownElementModelAdapter
import com.solvarel.m3.model.M3ElementModel
import com.solvarel.m3.model.M3Model
import com.solvarel.m3.model.UnknownElementModel

class M3Module {

    fun provideGson(): Gson = GsonBuilder()
            .registerTypeAdapter(M3ElementModel::class.java, GsonM3ElementModelAdapter())
            .registerTypeAdapter(UnknownElementModel::class.java, GsonM3UnknownElementModelAdapter())
            .registerTypeAdapter(M3Model::class.java, GsonM3LegacyM3ModelDeserializer())
            .disableHtmlEscaping()
            .create()

    /**
     * The provider only gets the M3 adapters when it is given the Gson from provideGson.
     */
    fun provideParserProvider(gson: Gson): ParserProvider = GsonParserProvider(gson)

}
