/*
 * A vertical card that inflates its own layout and shows either an action button (get-offer,
 * spinner, reload or blank) or a redeemed result (promo code, link, QR image or run-out message),
 * never both at once. Each public setter toggles child visibilities, records a GetOfferWidgetState
 * and then calls setupFooterWithCurrentWidgetState, which sets the footer and QR image from that
 * state. Button taps are routed by the recorded state: GET_OFFER and RELOAD notify the listener
 * and switch to the spinner. The host then moves the widget on by calling setupOfferWidget,
 * setGetOfferButtonReload or one of the redeemed setters.
 */
package com.solvarel.content.content.common

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.bumptech.glide.Glide
import com.solvarel.common.android.utils.bindView
import com.solvarel.common.android.view.matchParent
import com.solvarel.common.android.view.selfInflate
import com.solvarel.common.android.view.setDrawableLeftWithPaddingCompat
import com.solvarel.common.android.view.wrapContent
import com.solvarel.content.model.business.OfferPromoModel
import com.solvarel.veon.russia.R

class GetOfferWidget @JvmOverloads constructor(
        context: Context,
        attrSet: AttributeSet? = null,
        style: Int = 0
) : LinearLayout(context, attrSet, style) {

    /**
     * Content of the last redeemed offer, for any type, handed to onLinkClick. It stays null until
     * setupRedeemedOffer runs, and a direct call to setRedeemedOfferLink does not update it.
     */
    private var offerContent: String? = null
    private var getOfferClickListener: GetOfferClickListener? = null

    private val getOfferButtonView by bindView<LinearLayout>(R.id.get_offer_widget_get_offer_button)
    private val getOfferText by bindView<TextView>(R.id.get_offer_widget_button_get_offer_text)
    private val reloadText by bindView<TextView>(R.id.get_offer_widget_button_reload_text)
    private val progressSpinner by bindView<ProgressBar>(R.id.get_offer_widget_button_progress_spinner)
    private val redeemedOfferLayout by bindView<LinearLayout>(R.id.get_offer_widget_redeemed_offer_text_view)
    private val redeemedOfferCodeHeader by bindView<TextView>(R.id.get_offer_widget_redeemed_offer_code_text)
    private val redeemedOfferCode by bindView<TextView>(R.id.get_offer_widget_redeemed_offer_code)
    private val redeemedOfferLink by bindView<TextView>(R.id.get_offer_widget_redeemed_offer_link)
    private val redeemedOfferRunOutText by bindView<TextView>(R.id.get_offer_widget_redeemed_offer_run_out_text)
    private val redeemedOfferRunOutDescription by bindView<TextView>(R.id.get_offer_widget_redeemed_offer_run_out_description)
    private val redeemedOfferQrCodeImageView by bindView<ImageView>(R.id.get_offer_widget_redeemed_offer_qr_code)
    private val validityPeriodTextView by bindView<TextView>(R.id.get_offer_widget_validity_text)
    private val offerExpiredText by bindView<TextView>(R.id.get_offer_widget_offer_expired_text)

    /**
     * Decides both what a button tap does and which footer views are shown. Starting at NONE means
     * taps are ignored until setupInitialOffer or setGetOfferButtonReload runs.
     */
    private var currentWidgetState = GetOfferWidgetState.NONE

    init {
        layoutParams = LayoutParams(matchParent, wrapContent)
        orientation = VERTICAL

        selfInflate(R.layout.widget_get_offer)

        // Views are wired only at runtime, so the layout preview just shows the inflated layout as
        // it is.
        if (!isInEditMode) {
            // Starts blank: button container visible but empty, validity text cleared to the grey
            // background.
            hideGetOfferButtonContent()
            redeemedOfferLink.setOnClickListener { getOfferClickListener?.onLinkClick(offerContent) }
            // Only GET_OFFER and RELOAD react. LOADING, NONE and every redeemed state fall to
            // else, so repeated taps while the spinner shows send no second callback.
            getOfferButtonView.setOnClickListener {
                when (currentWidgetState) {
                    GetOfferWidgetState.GET_OFFER -> {
                        getOfferClickListener?.onGetOfferButtonClick()
                        // The listener is called first and the spinner shown afterwards, so the
                        // host must answer later through a setup or reload method.
                        setGetOfferButtonLoading()
                    }
                    GetOfferWidgetState.RELOAD -> {
                        getOfferClickListener?.onReloadOfferButtonClick()
                        // Also clears the validity text to grey before the spinner replaces the
                        // reload label.
                        hideGetOfferButtonContent()
                        setGetOfferButtonLoading()
                    }
                    else -> Unit
                }
            }
            getOfferText.setDrawableLeftWithPaddingCompat(R.drawable.ic_get_offer, R.dimen.padding_10dp)
        }
    }

    /**
     * Takes a GetOfferClickListener, not a View.OnClickListener, so it is a separate overload. A
     * later call replaces the earlier listener.
     */
    fun setOnClickListener(clickListener: GetOfferClickListener) {
        this.getOfferClickListener = clickListener
    }

    /**
     * The validity text is set before branching, so both paths see it. A null promo shows the
     * get-offer button; any promo shows the redeemed layout.
     */
    fun setupOfferWidget(offerPromo: OfferPromoModel?, validityPeriod: String) {
        setValidityPeriodText(validityPeriod)

        if (offerPromo == null) {
            setupInitialOffer()
        } else {
            setupRedeemedOffer(offerPromo)
        }
    }

    private fun setupInitialOffer() {
        setGetOfferRedeemedResultVisibility(View.VISIBLE, View.GONE)
        getOfferText.visibility = View.VISIBLE
        reloadText.visibility = View.GONE
        progressSpinner.visibility = View.GONE
        currentWidgetState = GetOfferWidgetState.GET_OFFER
        setupFooterWithCurrentWidgetState()
    }

    private fun setupRedeemedOffer(promoModel: OfferPromoModel) {
        setGetOfferRedeemedResultVisibility(View.GONE, View.VISIBLE)

        // Stored before dispatching, so a link tap later receives this content.
        offerContent = promoModel.content

        // Types are matched as exact strings. An unknown type leaves the redeemed layout visible,
        // while the child views and state keep whatever the previous call set.
        when (promoModel.type) {
            "promo_code" -> setRedeemedOfferCode(promoModel.content)
            "external_link" -> setRedeemedOfferLink(promoModel.content)
            "barcode" -> setRedeemedOfferQrCode(promoModel.content)
            "no_promos_left" -> setRedeemedOfferRunOut()
        }
    }

    private fun setGetOfferRedeemedResultVisibility(getOfferButtonVisibility: Int, redeemedResultVisibility: Int) {
        getOfferButtonView.visibility = getOfferButtonVisibility
        redeemedOfferLayout.visibility = redeemedResultVisibility
    }

    fun setGetOfferButtonLoading() {
        setGetOfferRedeemedResultVisibility(View.VISIBLE, View.GONE)
        getOfferText.visibility = View.GONE
        reloadText.visibility = View.GONE
        progressSpinner.visibility = View.VISIBLE
        currentWidgetState = GetOfferWidgetState.LOADING
        setupFooterWithCurrentWidgetState()
    }

    fun setGetOfferButtonReload() {
        setGetOfferRedeemedResultVisibility(View.VISIBLE, View.GONE)
        getOfferText.visibility = View.GONE
        reloadText.visibility = View.VISIBLE
        progressSpinner.visibility = View.GONE
        currentWidgetState = GetOfferWidgetState.RELOAD
        setupFooterWithCurrentWidgetState()
    }

    fun hideGetOfferButtonContent() {
        setGetOfferRedeemedResultVisibility(View.VISIBLE, View.GONE)
        getOfferText.visibility = View.GONE
        reloadText.visibility = View.GONE
        progressSpinner.visibility = View.GONE
        setValidityPeriodText("")
        currentWidgetState = GetOfferWidgetState.NONE
        setupFooterWithCurrentWidgetState()
    }

    /**
     * Does not show the redeemed layout itself, unlike the QR and run-out setters, so a direct
     * caller must switch layouts first, as setupRedeemedOffer does.
     */
    fun setRedeemedOfferCode(code: String?) {
        setRedeemedOfferCodeVisibility(View.VISIBLE)
        setRedeemedOfferRunOutVisibility(View.GONE)
        redeemedOfferLink.visibility = View.GONE
        redeemedOfferQrCodeImageView.visibility = View.GONE
        // A null code keeps the text already shown in the code view.
        code?.let { redeemedOfferCode.text = code }
        currentWidgetState = GetOfferWidgetState.OFFER_CODE
        setupFooterWithCurrentWidgetState()
    }

    fun setRedeemedOfferLink(url: String?) {
        setRedeemedOfferCodeVisibility(View.GONE)
        setRedeemedOfferRunOutVisibility(View.GONE)
        redeemedOfferLink.visibility = View.VISIBLE
        redeemedOfferQrCodeImageView.visibility = View.GONE
        redeemedOfferLink.text = url
        currentWidgetState = GetOfferWidgetState.OFFER_LINK
        setupFooterWithCurrentWidgetState()
    }

    /**
     * Shows the redeemed layout and hides the button itself, so it works when called straight from
     * the loading state.
     */
    fun setRedeemedOfferQrCode(url: String?) {
        setGetOfferRedeemedResultVisibility(View.GONE, View.VISIBLE)
        setRedeemedOfferCodeVisibility(View.GONE)
        setRedeemedOfferRunOutVisibility(View.GONE)
        redeemedOfferLink.visibility = View.GONE
        redeemedOfferQrCodeImageView.visibility = View.VISIBLE
        // The image load is asynchronous, so the state and footer below are set before the picture
        // arrives.
        loadRedeemedOfferQrCode(url)
        currentWidgetState = GetOfferWidgetState.QR_CODE
        setupFooterWithCurrentWidgetState()
    }

    /**
     * Hides the code, link and QR views, and the footer then hides the validity text too, leaving
     * only the run-out text and description.
     */
    fun setRedeemedOfferRunOut() {
        setGetOfferRedeemedResultVisibility(View.GONE, View.VISIBLE)
        setRedeemedOfferCodeVisibility(View.GONE)
        setRedeemedOfferRunOutVisibility(View.VISIBLE)
        redeemedOfferLink.visibility = View.GONE
        redeemedOfferQrCodeImageView.visibility = View.GONE
        currentWidgetState = GetOfferWidgetState.OFFER_RAN_OUT
        setupFooterWithCurrentWidgetState()
    }

    private fun setRedeemedOfferCodeVisibility(visibility: Int) {
        redeemedOfferCode.visibility = visibility
        redeemedOfferCodeHeader.visibility = visibility
    }

    private fun setRedeemedOfferRunOutVisibility(visibility: Int) {
        redeemedOfferRunOutText.visibility = visibility
        redeemedOfferRunOutDescription.visibility = visibility
    }

    /**
     * Only QR_CODE keeps the QR image visible; every other state hides it, which is why the code
     * and link setters need not hide it again. For example, OFFER_LINK falls to else: validity
     * text shown, expired text hidden, QR hidden.
     */
    private fun setupFooterWithCurrentWidgetState() {
        when (currentWidgetState) {
            GetOfferWidgetState.QR_CODE -> {
                offerExpiredText.visibility = View.GONE
                validityPeriodTextView.visibility = View.VISIBLE
                redeemedOfferQrCodeImageView.visibility = View.VISIBLE
            }
            GetOfferWidgetState.EXPIRED_OFFER -> {
                offerExpiredText.visibility = View.VISIBLE
                validityPeriodTextView.visibility = View.GONE
                redeemedOfferQrCodeImageView.visibility = View.GONE
            }
            // A run-out offer shows neither validity nor expiry information.
            GetOfferWidgetState.OFFER_RAN_OUT -> {
                offerExpiredText.visibility = View.GONE
                validityPeriodTextView.visibility = View.GONE
                redeemedOfferQrCodeImageView.visibility = View.GONE
            }

            else -> {
                offerExpiredText.visibility = View.GONE
                validityPeriodTextView.visibility = View.VISIBLE
                redeemedOfferQrCodeImageView.visibility = View.GONE
            }
        }
    }

    /**
     * A non-empty period such as "7 days" is formatted through the string resource on a white
     * background. An empty string clears the text and paints it grey, which is how
     * hideGetOfferButtonContent blanks the footer.
     */
    private fun setValidityPeriodText(validityPeriod: String) {
        val nonEmptyValidityPeriod = if (validityPeriod != "") validityPeriod else null

        nonEmptyValidityPeriod?.let {
            validityPeriodTextView.text = context.getString(R.string.get_offer_widget_validity_period, it)
            validityPeriodTextView.setBackgroundColor(context.resources.getColor(R.color.veon_white))
        }

        if (validityPeriod == "") {
            validityPeriodTextView.text = ""
            validityPeriodTextView.setBackgroundColor(context.resources.getColor(R.color.veon_white_grey))
        }
    }

    /**
     * The placeholder and the error drawable are the same grey color, so a failed load looks the
     * same as one still in progress. Glide.with(context) ties the request to that context's
     * lifecycle.
     */
    private fun loadRedeemedOfferQrCode(url: String?) {
        Glide.with(context)
                .load(Uri.parse(url))
                .placeholder(ColorDrawable(ContextCompat.getColor(context, R.color.veon_white_grey)))
                .error(ColorDrawable(ContextCompat.getColor(context, R.color.veon_white_grey)))
                .into(redeemedOfferQrCodeImageView)
    }

    /**
     * Stored in currentWidgetState and read both by the button click handler and by
     * setupFooterWithCurrentWidgetState.
     */
    enum class GetOfferWidgetState {
        NONE,          // Initial state
        GET_OFFER,     // Get Offer button is displayed
        LOADING,       // Loading state, spinning wheel displayed
        OFFER_CODE,    // Offer with a promo code
        QR_CODE,       // Offer with a QR code image
        OFFER_LINK,    // Offer with a link
        OFFER_RAN_OUT, // No more offers left text displayed
        RELOAD,        // Reload state
        EXPIRED_OFFER  // Offer has expired
    }
}
