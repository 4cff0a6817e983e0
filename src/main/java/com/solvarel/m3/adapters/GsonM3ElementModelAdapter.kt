/*
 * Maps M3 element JSON objects to concrete element model classes and back, and serves Gson as both
 * serializer and deserializer for M3ElementModel. Reading dispatches on the string in the object's
 * "type" field and passes the same object to the context together with the matching concrete
 * class. Writing dispatches on the model's runtime class instead. Type strings that are not listed
 * fall back to UnknownElementModel, so an element of a new kind is still turned into a model.
 */
package com.solvarel.m3.adapters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.solvarel.common.network.ParserProviderAdapter
import com.solvarel.m3.model.CallButtonElementModel
import com.solvarel.m3.model.ChatButtonElementModel
import com.solvarel.m3.model.FileListElementModel
import com.solvarel.m3.model.FollowButtonElementModel
import com.solvarel.m3.model.GalleryElementModel
import com.solvarel.m3.model.GoToButtonElementModel
import com.solvarel.m3.model.HtmlTextElementModel
import com.solvarel.m3.model.M3ElementModel
import com.solvarel.m3.model.MediaListElementModel
import com.solvarel.m3.model.PlainTextElementModel
import com.solvarel.m3.model.QuickResponseButtonsElementModel
import com.solvarel.m3.model.QuickResponseReplyElementModel
import com.solvarel.m3.model.RedeemButtonElementModel
import com.solvarel.m3.model.SaveButtonElementModel
import com.solvarel.m3.model.ShareButtonElementModel
import com.solvarel.m3.model.UnknownElementModel
import com.jaldatro.common.logging.Logger
import java.lang.reflect.Type

/**
 * Holds no state, so one instance can serve every call: both directions work only from their
 * arguments and the context.
 */
internal class GsonM3ElementModelAdapter : ParserProviderAdapter, JsonSerializer<M3ElementModel>, JsonDeserializer<M3ElementModel> {

    /**
     * asJsonObject runs before any type check, so input that is not a JSON object fails here with
     * an exception from Gson.
     */
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): M3ElementModel =
            json.asJsonObject.deserializeElement(typeOfT, context)

    /**
     * The "type" field is required; if it is absent, get returns null and the asString call
     * throws. The whole object, including "type", is passed on unchanged, so for example
     * {"type":"gallery", ...} is read field by field as a GalleryElementModel.
     */
    private fun JsonObject.deserializeElement(typeOfT: Type, context: JsonDeserializationContext): M3ElementModel =
            when (get("type").asString) {
                "htmlText" -> context.deserialize<HtmlTextElementModel>(this, HtmlTextElementModel::class.java)
                "plainText" -> context.deserialize<PlainTextElementModel>(this, PlainTextElementModel::class.java)
                "fileList" -> context.deserialize<FileListElementModel>(this, FileListElementModel::class.java)
                "gallery" -> context.deserialize<GalleryElementModel>(this, GalleryElementModel::class.java)
                "mediaList" -> context.deserialize<MediaListElementModel>(this, MediaListElementModel::class.java)
                "callButton" -> context.deserialize<CallButtonElementModel>(this, CallButtonElementModel::class.java)
                "saveButton" -> context.deserialize<SaveButtonElementModel>(this, SaveButtonElementModel::class.java)
                "shareButton" -> context.deserialize<ShareButtonElementModel>(this, ShareButtonElementModel::class.java)
                "followButton" -> context.deserialize<FollowButtonElementModel>(this, FollowButtonElementModel::class.java)
                "redeemButton" -> context.deserialize<RedeemButtonElementModel>(this, RedeemButtonElementModel::class.java)
                "quickResponseButton" -> context.deserialize<QuickResponseButtonsElementModel>(this, QuickResponseButtonsElementModel::class.java)
                "quickResponse" -> context.deserialize<QuickResponseReplyElementModel>(this, QuickResponseReplyElementModel::class.java)
                "goToButton" -> context.deserialize<GoToButtonElementModel>(this, GoToButtonElementModel::class.java)
                "chatButton" -> context.deserialize<ChatButtonElementModel>(this, ChatButtonElementModel::class.java)
                else -> {
                    // An unrecognised name such as "poll" is logged as a warning and read into
                    // UnknownElementModel instead of throwing, so parsing carries on past that
                    // element.
                    Logger.w("Unknown element model type from server: ${get("type").asString}")
                    context.deserialize<UnknownElementModel>(this, UnknownElementModel::class.java)
                }
            }

    /**
     * The when is checked top to bottom and the first matching subtype wins. Each listed branch
     * lets the context choose the serializer from src's runtime class. UnknownElementModel is
     * passed with its class given explicitly, so Gson looks up the serializer registered for that
     * class.
     */
    override fun serialize(
            src: M3ElementModel,
            typeOfSrc: Type,
            context: JsonSerializationContext
    ): JsonElement =
            when (src) {
                is HtmlTextElementModel -> context.serialize(src)
                is PlainTextElementModel -> context.serialize(src)
                is FileListElementModel -> context.serialize(src)
                is GalleryElementModel -> context.serialize(src)
                is MediaListElementModel -> context.serialize(src)
                is CallButtonElementModel -> context.serialize(src)
                is SaveButtonElementModel -> context.serialize(src)
                is ShareButtonElementModel -> context.serialize(src)
                is FollowButtonElementModel -> context.serialize(src)
                is RedeemButtonElementModel -> context.serialize(src)
                is QuickResponseButtonsElementModel -> context.serialize(src)
                is QuickResponseReplyElementModel -> context.serialize(src)
                is GoToButtonElementModel -> context.serialize(src)
                is ChatButtonElementModel -> context.serialize(src)
                is UnknownElementModel -> context.serialize(src, UnknownElementModel::class.java)
                else -> {
                    // A subtype missing from the list above is still written by the context using
                    // its runtime class. The result is logged at error level so the gap is
                    // visible, and the JSON is returned unchanged.
                    val result = context.serialize(src)
                    Logger.e("Totally unknown local element model type: $typeOfSrc -> $result")
                    result
                }
            }


}
