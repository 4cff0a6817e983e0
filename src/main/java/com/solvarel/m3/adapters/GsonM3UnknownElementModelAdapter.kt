/*
 * Converts UnknownElementModel to and from JSON by hand, so an element whose type the app does not
 * recognise can be kept and written back out. The common fields are copied one by one. The
 * element's "payload" is kept as raw JSON text and parsed back into a tree on serialization, so
 * the two methods undo each other for these fields.
 */
package com.solvarel.m3.adapters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.solvarel.common.network.ParserProviderAdapter
import com.solvarel.m3.M3Types
import com.solvarel.m3.model.UnknownElementModel
import java.lang.reflect.Type
import java.util.HashMap

internal class GsonM3UnknownElementModelAdapter : ParserProviderAdapter, JsonSerializer<UnknownElementModel>, JsonDeserializer<UnknownElementModel> {

    /**
     * elementId, type and key are required. code, orderNumber and caption may be absent or JSON
     * null; in that case code and caption become null and orderNumber becomes 0.
     */
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): UnknownElementModel = json.asJsonObject.run {
        UnknownElementModel(
                elementId = get("elementId").asString,
                type = get("type").asString,
                key = get("key").asString,
                code = get("code")?.takeIf { !it.isJsonNull }?.run { asString },
                orderNumber = get("orderNumber")?.takeIf { !it.isJsonNull }?.run { asInt } ?: 0,
                caption = get("caption")?.takeIf { !it.isJsonNull }?.run { context.deserialize<HashMap<String, String>>(this, M3Types.JsonTypes.captionType) },
                payload = get("payload").toString()
        )
    }

    /**
     * A null code or caption is written as JSON null, which deserialize reads back as null. A
     * payload stored as the text {"a":1} becomes the object {"a":1} again.
     */
    override fun serialize(src: UnknownElementModel, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
            JsonObject().apply {
                addProperty("elementId", src.elementId)
                addProperty("type", src.type)
                addProperty("key", src.key)
                addProperty("code", src.code)
                addProperty("orderNumber", src.orderNumber)
                add("caption", context.serialize(src.caption, M3Types.JsonTypes.captionType))
                // The payload is kept as raw JSON text; parse it back into a tree.
                add("payload", JsonParser().parse(src.payload))
            }
}
