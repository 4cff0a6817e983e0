/*
 * Reads and writes values in the property map of a GeoJSON Feature used for map markers. Most
 * getters go through getStringOrEmpty or their own try/catch, so a missing, null or wrongly typed
 * property gives an empty string instead of throwing. Contact names fall back to a parsed user
 * profile, last-seen text is parsed with DATE_FORMAT and handed to DateFormatter2, and selection
 * is a boolean property that select adds and unselect removes.
 */
package com.solvarel.home.map.ext

import android.content.Context
import com.mapbox.geojson.Feature
import com.solrevik.button.utils.DateFormatter2
import com.solvarel.common.response.ParserProvider
import com.solvarel.identity.model.UserProfile
import java.text.SimpleDateFormat
import java.util.Locale

private var EMPTY_STRING = ""
private var TYPE_KEY = "type"
private var JABBER_ID_KEY = "jabberid"
private var LAST_SEEN_KEY = "lastseen"
private var IMAGE_KEY = "image"
private var ENTITY_ID_KEY = "entityId"
private var OA_TITLE_KEY = "oaTitle"
private var OA_ICON_KEY = "oaIcon"
private var CATEGORY_NAME_KEY = "categoryName"
private var CATEGORY_ICON_KEY = "categoryIcon"
private var OA_ADDRESS_KEY = "oaAddress"
private var OA_FOLLOWERS_KEY = "oaFollowersNumber"
private var USERNAME_KEY = "username"
private var CONTACT_NAME_KEY = "contactName"
/**
 * The trailing Z is matched as a literal character; the parsed milliseconds go to DateFormatter2.
 */
private val DATE_FORMAT = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.S'Z'", Locale.getDefault())

fun Feature.getImageUrl(): String = getStringOrEmpty(this, IMAGE_KEY)

fun Feature.getOfficialAccountImageUrl(): String = getStringOrEmpty(this, OA_ICON_KEY)

fun Feature.getOfficialAccountCategory(): String = getStringOrEmpty(this, CATEGORY_NAME_KEY)

fun Feature.getOfficialAccountTitle(): String = getStringOrEmpty(this, OA_TITLE_KEY)

fun Feature.getOfficialAccountAddress(): String = getStringOrEmpty(this, OA_ADDRESS_KEY)

fun Feature.getJabberId() = getStringOrEmpty(this, JABBER_ID_KEY)

fun Feature.getEntityId() = getStringOrEmpty(this, ENTITY_ID_KEY)

/**
 * The username property holds serialized profile text that the provider parses into UserProfile.
 * The result is the given name and last name joined by one space. A null parse result fails the !!
 * and, like any parse error, gives an empty string.
 */
fun Feature.getUserName(provider: ParserProvider): String =
    try {
        if (this.hasNonNullValueForProperty(USERNAME_KEY)) {
            val userProfile =
                provider.parse(this.getProperty(USERNAME_KEY).toString(), UserProfile::class.java)
            userProfile!!.givenName + " " + userProfile.lastName
        } else ""
    } catch (e: Exception) {
        ""
    }

/**
 * An explicit contactName, such as one written by setContactName, takes precedence; otherwise the
 * name is built from the username profile.
 */
fun Feature.getContactName(provider: ParserProvider): String =
    try {
        if (this.hasNonNullValueForProperty(CONTACT_NAME_KEY))
            this.getStringProperty(CONTACT_NAME_KEY)
        else
            this.getUserName(provider)
    } catch (e: Exception) {
        ""
    }

fun Feature.setContactName(name: String) {
    this.addStringProperty(CONTACT_NAME_KEY, name)
}

fun Feature.getLastSeen(context: Context): String {
    return try {
        if (this.hasNonNullValueForProperty(LAST_SEEN_KEY)) {
            DateFormatter2.formatTimeWithOffset(
                context,
                DATE_FORMAT.parse(this.getStringProperty(LAST_SEEN_KEY))?.time ?: 0L
            ).orEmpty()
        } else ""
    } catch (e: Exception) {
        return ""
    }
}

fun Feature.getPropertyType(): String =
    if (this.hasNonNullValueForProperty(TYPE_KEY)) this.getStringProperty(
        TYPE_KEY
    ) else ""

/**
 * A missing type reads as "" and so gives false.
 */
fun Feature.isOfferWithProducts(): Boolean =
    this.getPropertyType() == OfficialAccountType.OfficialAccountWithOffer.getOfficialAccountType()

/**
 * A property that exists but is not a string can make getStringProperty throw; that is caught and
 * also mapped to empty.
 */
private fun getStringOrEmpty(feature: Feature, propertyName: String): String =
    try {
        if (feature.hasNonNullValueForProperty(propertyName))
            feature.getStringProperty(propertyName)
        else
            EMPTY_STRING
    } catch (e: Exception) {
        EMPTY_STRING
    }

fun Feature.isSelected(): Boolean =
    if (this.hasNonNullValueForProperty("user_selected"))
        this.getBooleanProperty("user_selected")
    else
        false

fun Feature.select() {
    this.addBooleanProperty("user_selected", true)
}

/**
 * The key is removed rather than set to false, and isSelected treats a missing key as false.
 */
fun Feature.unselect() = this.removeProperty("user_selected")
