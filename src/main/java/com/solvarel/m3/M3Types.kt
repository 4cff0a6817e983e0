/*
 * Gives Gson the full generic types for reading m3 element lists, nested m4 children, caption maps
 * and each kind of element payload from JSON text. Each TypeToken is an anonymous subclass, so the
 * type arguments survive erasure and reach Gson at runtime. The nested JsonTypes object builds its
 * three types once, on first access; each payload function builds a fresh Type on every call.
 */
package com.solvarel.m3

import com.google.gson.reflect.TypeToken
import com.solvarel.m3.model.CallButtonPayloadModel
import com.solvarel.m3.model.ChatButtonPayloadModel
import com.solvarel.m3.model.FilePayloadModel
import com.solvarel.m3.model.FollowButtonPayloadModel
import com.solvarel.m3.model.GoToButtonPayloadModel
import com.solvarel.m3.model.HtmlTextPayloadModel
import com.solvarel.m3.model.ImagePayloadModel
import com.solvarel.m3.model.M3ElementModel
import com.solvarel.m3.model.M4Model
import com.solvarel.m3.model.MediaListPayloadModel
import com.solvarel.m3.model.PlainTextPayloadModel
import com.solvarel.m3.model.QuickResponseButtonPayloadModel
import com.solvarel.m3.model.QuickResponsePayloadModel
import com.solvarel.m3.model.RedeemButtonPayloadModel
import com.solvarel.m3.model.SaveButtonPayloadModel
import com.solvarel.m3.model.ShareButtonPayloadModel
import java.lang.reflect.Type

/**
 * Gson types of the m3 payloads, captions and element lists, for parsing them back from JSON text.
 */
object M3Types {

    /**
     * Nested inside M3Types, so it is a different object from the package's top-level JsonTypes;
     * within this file the plain name resolves to this nested one.
     */
    object JsonTypes {
        val m3ElementsType: Type = object : TypeToken<List<M3ElementModel>>() {}.type
        val m3ChildrenType: Type = object : TypeToken<List<M4Model>>() {}.type
        /**
         * HashMap matches the LocalizedStrings alias that captions are declared as.
         */
        val captionType: Type = object : TypeToken<HashMap<String, String>>() {}.type
    }

    fun captionType(): Type = JsonTypes.captionType

    /**
     * Each payload type is an ArrayList of its model, the same shape as the matching alias such as
     * HtmlTextPayload.
     */
    fun htmlTextPayloadType(): Type = object : TypeToken<ArrayList<HtmlTextPayloadModel>>() {}.type

    fun plainTextPayloadType(): Type = object : TypeToken<ArrayList<PlainTextPayloadModel>>() {}.type

    fun galleryPayloadType(): Type = object : TypeToken<ArrayList<ImagePayloadModel>>() {}.type

    fun fileListPayloadType(): Type = object : TypeToken<ArrayList<FilePayloadModel>>() {}.type

    fun mediaListPayloadType(): Type = object : TypeToken<ArrayList<MediaListPayloadModel>>() {}.type

    fun saveButtonPayloadType(): Type = object : TypeToken<ArrayList<SaveButtonPayloadModel>>() {}.type

    fun callButtonPayloadType(): Type = object : TypeToken<ArrayList<CallButtonPayloadModel>>() {}.type

    fun shareButtonPayloadType(): Type = object : TypeToken<ArrayList<ShareButtonPayloadModel>>() {}.type

    fun followButtonPayloadType(): Type = object : TypeToken<ArrayList<FollowButtonPayloadModel>>() {}.type

    fun redeemButtonPayloadType(): Type = object : TypeToken<ArrayList<RedeemButtonPayloadModel>>() {}.type

    fun goToButtonPayloadType(): Type = object : TypeToken<ArrayList<GoToButtonPayloadModel>>() {}.type

    fun chatButtonPayloadType(): Type = object : TypeToken<ArrayList<ChatButtonPayloadModel>>() {}.type

    fun quickResponseButtonsPayloadType(): Type = object : TypeToken<ArrayList<QuickResponseButtonPayloadModel>>() {}.type

    fun quickResponseReplyPayloadType(): Type = object : TypeToken<ArrayList<QuickResponsePayloadModel>>() {}.type
}
