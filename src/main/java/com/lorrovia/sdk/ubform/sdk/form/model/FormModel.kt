/*
 * Reads a form from JSON into its pages, theme, texts and flags, keeps track of which page is
 * shown, and parcels all of it except the page-title listener. The constructor gives every field
 * the form's theme and marks each page that is followed by an end page as a submit page.
 * createFeedbackResult derives the result from the first answered integer field and the current
 * position. readColors and color turn JSON colour strings into ints, with a fallback for each
 * colour.
 */
package com.lorrovia.sdk.ubform.sdk.form.model

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import com.lorrovia.sdk.ubform.sdk.entity.FeedbackResult
import com.lorrovia.sdk.ubform.sdk.field.model.common.BaseIntegerModel
import com.lorrovia.sdk.ubform.sdk.form.FormType
import com.lorrovia.sdk.ubform.sdk.form.PageTitleListener
import com.lorrovia.sdk.ubform.sdk.page.PageType
import com.lorrovia.sdk.ubform.sdk.page.model.PageModel
import org.json.JSONException
import org.json.JSONObject
import java.lang.ref.WeakReference

/**
 * A form, read from its JSON: its pages, theme and texts, the page it shows and what it tells the app when it
 * closes.
 */
class FormModel : Parcelable {

    val formId: String
    val formType: FormType
    val pages: ArrayList<PageModel>
    val theme: LorroviaTheme
    val playStoreInfo: PlayStoreInfo
    val errorMessage: String
    val isProgressbarHidden: Boolean
    val shouldInviteForPlayStoreReview: Boolean
    private val navigationButtonsVisible: Boolean

    /**
     * Index into pages of the page shown; it is parceled, so a recreated form reopens on the same
     * page.
     */
    var currentPosition: Int = 0
    var closeText: String
    var screenshotTitle: String
    var rateOnPlayStoreText: String
    var continueText: String
    var submitText: String

    /** Told the name of each page shown; not kept across a parcel. */
    var callbackReference: WeakReference<PageTitleListener>? = null

    /**
     * Reads [json]; every field's theme is the form's. A page whose next page in order is an end page is the
     * submit page.
     */
    @Throws(JSONException::class)
    constructor(json: JSONObject, formType: FormType, playStoreInfo: PlayStoreInfo) {
        // Uses formId if present, else id, else an empty string.
        formId = json.optString("formId", json.optString("id", ""))
        this.formType = formType
        this.playStoreInfo = playStoreInfo
        errorMessage = json.optString("errorMessage", "")
        isProgressbarHidden = json.optBoolean("hideProgressBar", false)
        shouldInviteForPlayStoreReview = json.optBoolean("playStoreReview", false)
        // Navigation buttons show unless the JSON turns them off.
        navigationButtonsVisible = json.optBoolean("navigationButtonsVisible", true)
        closeText = json.optString("closeText", "")
        screenshotTitle = json.optString("screenshotTitle", "")
        rateOnPlayStoreText = json.optString("rateOnPlayStoreText", "")
        continueText = json.optString("continueText", "")
        submitText = json.optString("submitText", "")
        // Only colours are read from the JSON; missing or unparsable ones fall back to the
        // defaults in readColors.
        theme = LorroviaTheme.Builder().setColors(readColors(json.optJSONObject("colors"))).build()
        pages = ArrayList()
        // Unlike the optional keys above, a missing pages array throws JSONException.
        val pageArray = json.getJSONArray("pages")
        for (i in 0 until pageArray.length()) {
            pages.add(PageModel(pageArray.getJSONObject(i)))
        }
        // For pages [A, B, END], B is the submit page; the last page has no next page and never is
        // one.
        pages.forEachIndexed { index, page ->
            page.fields.forEach { it.theme = theme }
            val next = pages.getOrNull(index + 1)
            page.setSubmitPage(next != null && next.type == PageType.END.type)
        }
    }

    /**
     * Reads values in exactly the order writeToParcel writes them; changing one method without the
     * other corrupts every later value.
     */
    private constructor(source: Parcel) {
        formId = source.readString() ?: ""
        // The form type travels as its ordinal, so reordering FormType changes how a stored
        // ordinal is read back.
        formType = FormType.values()[source.readInt()]
        pages = ArrayList()
        source.readTypedList(pages, PageModel.CREATOR)
        // Theme and store info are always written as non-null vals, so the !! holds for parcels
        // made by writeToParcel.
        theme = source.readParcelable(LorroviaTheme::class.java.classLoader)!!
        playStoreInfo = source.readParcelable(PlayStoreInfo::class.java.classLoader)!!
        errorMessage = source.readString() ?: ""
        // Booleans travel as bytes, 1 for true and 0 for false.
        isProgressbarHidden = source.readByte().toInt() != 0
        shouldInviteForPlayStoreReview = source.readByte().toInt() != 0
        navigationButtonsVisible = source.readByte().toInt() != 0
        currentPosition = source.readInt()
        closeText = source.readString() ?: ""
        screenshotTitle = source.readString() ?: ""
        rateOnPlayStoreText = source.readString() ?: ""
        continueText = source.readString() ?: ""
        submitText = source.readString() ?: ""
    }

    /**
     * Writes in the order the parcel constructor reads; callbackReference is left out, so a
     * restored form has no listener until one is set.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(formId)
        dest.writeInt(formType.ordinal)
        dest.writeTypedList(pages)
        dest.writeParcelable(theme, flags)
        dest.writeParcelable(playStoreInfo, flags)
        dest.writeString(errorMessage)
        dest.writeByte((if (isProgressbarHidden) 1 else 0).toByte())
        dest.writeByte((if (shouldInviteForPlayStoreReview) 1 else 0).toByte())
        dest.writeByte((if (navigationButtonsVisible) 1 else 0).toByte())
        dest.writeInt(currentPosition)
        dest.writeString(closeText)
        dest.writeString(screenshotTitle)
        dest.writeString(rateOnPlayStoreText)
        dest.writeString(continueText)
        dest.writeString(submitText)
    }

    override fun describeContents(): Int = 0

    /** Whether the store dialog follows the form's close: the form asks for a review. */
    val showPlayStoreDialog: Boolean
        get() = shouldInviteForPlayStoreReview

    fun areNavigationButtonsVisible(): Boolean = navigationButtonsVisible

    /** The name of the page at [position], or "" outside the pages. */
    fun getPageName(position: Int): String = pages.getOrNull(position)?.pageId ?: ""

    /** The result of the form as it stands: abandoned unless its last page is shown. */
    val feedbackResult: FeedbackResult
        get() = createFeedbackResult(currentPosition < pages.size - 1)

    /**
     * The result of the form, [abandoned] on the page it shows or completed (and sent).
     */
    fun createFeedbackResult(abandoned: Boolean): FeedbackResult {
        // Takes the first integer field with a value, scanning pages and their fields in order; a
        // value that is not an Int, or no answer at all, gives -1.
        val rating = pages.asSequence()
            .flatMap { it.fields.asSequence() }
            .filterIsInstance<BaseIntegerModel>()
            .firstOrNull { it.hasValue() }
            ?.getValue() as? Int ?: -1
        // An abandoned form passes the current page index and a completed one passes -1, and the
        // last flag is true only when the form is not abandoned. With three pages, the
        // feedbackResult property counts position 1 as abandoned and position 2 as completed.
        return FeedbackResult(rating, if (abandoned) currentPosition else -1, !abandoned)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FormModel> = object : Parcelable.Creator<FormModel> {
            override fun createFromParcel(source: Parcel): FormModel = FormModel(source)
            override fun newArray(size: Int): Array<FormModel?> = arrayOfNulls(size)
        }

        private fun readColors(json: JSONObject?): Colors {
            // Defaults apply to each colour separately, so one bad value does not reset the
            // others.
            val builder = Colors.Builder()
                .setAccent(color(json, "accent", "#0288D1"))
                .setBackground(color(json, "background", "#FFFFFF"))
                .setError(color(json, "error", "#D32F2F"))
                .setText(color(json, "text", "#212121"))
                .setTitle(color(json, "title", "#000000"))
            return builder.build()
        }

        /**
         * A null object or a missing key gives the default string, and a value that
         * Color.parseColor rejects also falls back to the default.
         */
        private fun color(json: JSONObject?, name: String, default: String): Int =
            try {
                Color.parseColor(json?.optString(name, default) ?: default)
            } catch (e: IllegalArgumentException) {
                Color.parseColor(default)
            }
    }
}
