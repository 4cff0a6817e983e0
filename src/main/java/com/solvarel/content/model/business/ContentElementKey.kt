/*
 * Maps m3 element key strings to constants through one table keyed by each constant's string.
 */
package com.solvarel.content.model.business

/**
 * The keys under which an m3 template holds its elements. A key the app doesn't know maps to
 * UNKNOWN.
 */
enum class ContentElementKey(val key: String) {
    TITLE("title"),
    SUBTITLE("subtitle"),
    DESCRIPTION("description"),
    TEXT("text"),
    BACKGROUND("background"),
    ICON("icon"),
    VIDEO("video"),
    BOTTOM("bottom"),
    SHARE("share"),
    SAVE_BUTTON("saveButton"),
    FOLLOW_BUTTON("followButton"),
    CHAT_BUTTON("chatButton"),
    HEADER_LOGO("headerLogo"),
    TERMS_CONDITIONS("termsConditions"),
    EXPIRY_DATE("expiryDate"),
    OFFER_PRICE("offerPrice"),
    RETAIL_PRICE("retailPrice"),
    OA_TITLE("oaTitle"),
    OA_DESCRIPTION("oaDescription"),
    OA_ICON("oaIcon"),
    OA_FOLLOW("oaFollow"),
    /**
     * Its empty key is the fallback for any key that no other constant claims.
     */
    UNKNOWN("");

    companion object {
        /**
         * Built on the first lookup, then reused.
         */
        private val byKey: Map<String, ContentElementKey> by lazy { values().associateBy { it.key } }

        /**
         * Exact, case-sensitive match: "title" gives TITLE, while "Title", "foo" or an empty
         * string give UNKNOWN.
         */
        @JvmStatic
        fun from(key: String): ContentElementKey = byKey[key]?.takeIf { it != UNKNOWN } ?: UNKNOWN

        /**
         * Same result as from().
         */
        @JvmStatic
        fun valueFor(key: String): ContentElementKey = from(key)
    }
}
