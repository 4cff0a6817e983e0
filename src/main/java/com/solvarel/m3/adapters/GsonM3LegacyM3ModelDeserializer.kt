/*
 * Builds an M3Model from a legacy JSON object. It reads the two id strings directly and lets the
 * Gson context convert the "elements" and "children" arrays through the list types in M3Types.
 * Missing children are filled in before reading, so the model receives a list for them even when
 * the payload omits the field.
 */
package com.solvarel.m3.adapters

import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.solvarel.common.network.ParserProviderAdapter
import com.solvarel.m3.M3Types
import com.solvarel.m3.model.M3Model
import com.solvarel.m3.model.M3ElementModel
import com.solvarel.m3.model.M4Model
import java.lang.reflect.Type

internal class GsonM3LegacyM3ModelDeserializer : ParserProviderAdapter, JsonDeserializer<M3Model> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): M3Model = deserializeModel(json, typeOfT, context)

    private fun deserializeModel(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): M3Model {
        val jsonObject = json.asJsonObject
        // Legacy payloads may come without children; treat them as an empty list.
        if (!jsonObject.has("children")) {
            // This adds the empty array to the caller's JsonObject itself, so the incoming tree is
            // modified rather than copied.
            jsonObject.add("children", JsonArray())
        }
        // Both ids are required: a missing field makes get return null, and the asString call then
        // throws.
        val multimediaMessageId = jsonObject.get("multimediaMessageId").asString
        val templateId = jsonObject.get("templateId").asString
        val elements: List<M3ElementModel> = context.deserialize(jsonObject.get("elements"), M3Types.JsonTypes.m3ElementsType)
        val children: List<M4Model> = context.deserialize(jsonObject.get("children"), M3Types.JsonTypes.m3ChildrenType)
        return M3Model(multimediaMessageId, templateId, elements, children)
    }
}
