/*
 * Defines the string tags that an M3ElementModel's type may carry, and an extension that reports
 * whether an element's type is one of these tags.
 */
package com.solvarel.m3.model

object M3ElementType {

    const val HTML_TEXT = "htmlText"
    const val PLAIN_TEXT = "plainText"
    const val GALLERY = "gallery"
    const val FILE_LIST = "fileList"
    const val MEDIA_LIST = "mediaList"
    
    const val SAVE_BUTTON = "saveButton"
    const val CALL_BUTTON = "callButton"
    const val SHARE_BUTTON = "shareButton"
    const val FOLLOW_BUTTON = "followButton"
    const val REDEEM_BUTTON = "redeemButton"
    const val GO_TO_BUTTON = "goToButton"
    const val QUICK_RESPONSE_BUTTON = "quickResponseButton"
    const val QUICK_RESPONSE_REPLY = "quickResponse"
    const val CHAT_BUTTON = "chatButton"

    /**
     * Built on first use. isKnownElement checks only the constants listed here.
     */
    private val types: Set<String> by lazy {
        // Matching uses exact String equality, so "HtmlText" or " gallery" with a leading space is
        // not recognized.
        setOf(
                HTML_TEXT,
                PLAIN_TEXT,
                GALLERY,
                FILE_LIST,
                MEDIA_LIST,
                SAVE_BUTTON,
                CALL_BUTTON,
                SHARE_BUTTON,
                FOLLOW_BUTTON,
                REDEEM_BUTTON,
                GO_TO_BUTTON,
                QUICK_RESPONSE_BUTTON,
                QUICK_RESPONSE_REPLY,
                CHAT_BUTTON
        )
    }

    /**
     * As a member extension, it is called inside this object's scope, for example
     * with(M3ElementType) { element.isKnownElement() }, which gives true for type "gallery" and
     * false for "video".
     */
    fun M3ElementModel.isKnownElement(): Boolean = types.contains(this.type)
}
