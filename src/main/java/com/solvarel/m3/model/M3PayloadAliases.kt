/*
 * Short names for the list types each m3 element payload parses to, plus the localized string map
 * and the raw text of unknown payloads.
 */
package com.solvarel.m3.model

typealias CallButtonPayload = ArrayList<CallButtonPayloadModel>
typealias ChatButtonPayload = ArrayList<ChatButtonPayloadModel>
typealias FileListPayload = ArrayList<FilePayloadModel>
typealias FollowButtonPayload = ArrayList<FollowButtonPayloadModel>
typealias GalleryPayload = ArrayList<ImagePayloadModel>
typealias GoToButtonPayload = ArrayList<GoToButtonPayloadModel>
typealias HtmlTextPayload = ArrayList<HtmlTextPayloadModel>
/**
 * Language code to text, e.g. {"en": "Hi"}; the localizedText family reads it for a locale with
 * English as fallback.
 */
typealias LocalizedStrings = HashMap<String, String>
typealias MediaListPayload = ArrayList<MediaListPayloadModel>
typealias PlainTextPayload = ArrayList<PlainTextPayloadModel>
typealias QuickResponseButtonPayload = ArrayList<QuickResponseButtonPayloadModel>
typealias QuickResponseReplyPayload = ArrayList<QuickResponsePayloadModel>
typealias RedeemButtonPayload = ArrayList<RedeemButtonPayloadModel>
typealias SaveButtonPayload = ArrayList<SaveButtonPayloadModel>
typealias ShareButtonPayload = ArrayList<ShareButtonPayloadModel>
typealias UnknownPayload = String
