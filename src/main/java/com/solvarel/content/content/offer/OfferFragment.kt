/*
 * Shows a single offer and runs it through a presenter as a loop of intentions and states. The
 * fragment turns widget callbacks, link taps, close and share clicks, and an opening request into
 * OfferIntention values. It merges them into one stream that is bound to the presenter, and
 * redraws the views from every OfferState the presenter emits. onCreate gets a dependency scope
 * under a key that is kept across recreation, injects the presenter and navigator holder from it,
 * and registers a navigator under that key. onStart subscribes both directions, onStop disposes
 * them, and onScopeFinished releases the presenter, the navigator and the scope.
 */
package com.solvarel.content.content.offer

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.v4.app.FragmentActivity
import android.support.v4.content.ContextCompat
import android.support.v4.graphics.drawable.DrawableCompat
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.jakewharton.rxbinding2.view.RxView
import com.solrevik.button.utils.HtmlListTagHandler
import com.solrevik.button.utils.ScreenUtils
import com.solvarel.common.ActionBinder
import com.solvarel.common.android.DialogDelegate
import com.solvarel.common.android.fragment.BaseFragment
import com.solvarel.common.android.utils.DrawableUtils
import com.solvarel.common.android.utils.findView
import com.solvarel.common.android.utils.isAtLeastLollipop
import com.solvarel.common.android.view.ResourceUtils
import com.solvarel.common.android.view.getColorCompat
import com.solvarel.common.android.view.makeVisible
import com.solvarel.common.android.view.setDrawableLeftWithPaddingCompat
import com.solvarel.common.android.view.setGone
import com.solvarel.content.content.common.FollowOfficialAccountWidget
import com.solvarel.content.content.common.GetOfferClickListener
import com.solvarel.content.content.common.GetOfferWidget
import com.solvarel.content.content.common.OfficialAccountSummaryWidget
import com.solvarel.content.content.common.OpenOfficialAccountClickListener
import com.solvarel.content.content.offer.OfferIntention.FollowClick
import com.solvarel.content.content.offer.OfferIntention.GetOffer
import com.solvarel.content.content.offer.OfferIntention.GoBack
import com.solvarel.content.content.offer.OfferIntention.LinkClick
import com.solvarel.content.content.offer.OfferIntention.LoadOffer
import com.solvarel.content.content.offer.OfferIntention.OfficialAccountClick
import com.solvarel.content.content.offer.OfferIntention.OpenOffer
import com.solvarel.content.content.offer.OfferIntention.ReloadOffer
import com.solvarel.content.content.offer.OfferIntention.ShareOffer
import com.solvarel.content.model.business.OfferPromoModel
import com.solvarel.di.VeonDagger
import com.solvarel.navigation.AndroidNavigator
import com.solvarel.navigation.NavigatorHolder
import com.solvarel.utils.FragmentArgumentDelegate
import com.solvarel.veon.russia.R
import com.jaldatro.common.logging.Logger
import com.jaldatro.veon.sdk.utils.UrlSpanUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.text.SimpleDateFormat
import java.util.UUID

/**
 * Acts as the listener for the offer widget, the follow widget and the account summary widget, so
 * their callbacks become intentions.
 */
class OfferFragment : BaseFragment(), GetOfferClickListener, OpenOfficialAccountClickListener {

    companion object {
        /**
         * Bundle key for the URL awaiting confirmation, so the dialog action still has it after
         * recreation.
         */
        private const val KEY_NAVIGATE_URL = "KEY_NAVIGATE_URL"
        private const val KEY_SCOPE = "OFFER_SCOPE_KEY"
    }

    /**
     * Read from the fragment arguments; it goes into the scope key and is passed to the component
     * builder as the offer id.
     */
    private var contentId: String by FragmentArgumentDelegate<String>()
    private var analyticsSourceContentType: String by FragmentArgumentDelegate<String>()
    /**
     * Sent as OpenOffer at the start of every new intention stream, so each onStart repeats it.
     */
    private var shouldUpdateOnOpen: Boolean by FragmentArgumentDelegate<Boolean>()

    private lateinit var scopeKey: String

    /**
     * Assigned by the component's inject call in onCreate, which must run before any use.
     */
    lateinit var navigatorHolder: NavigatorHolder
    lateinit var router: OfferRouter
    lateinit var presenter: OfferPresenter

    /**
     * Created in onStart and disposed in onStop, so states are rendered only while the fragment is
     * started.
     */
    private lateinit var compositeDisposable: CompositeDisposable

    /**
     * The last rendered offer, null until the first renderOffer; follow and official account
     * clicks are ignored while it is null.
     */
    private var offerViewModel: OfferViewModel? = null
    /**
     * URL waiting for the user to confirm in dialog 0; saved in and restored from the instance
     * state.
     */
    private var urlToNavigate: String? = null


    private val offerMainLogo: ImageView by findView(R.id.content_offer_logo_image)
    private val offerMainLogoPlaceholder: ImageView by findView(R.id.content_offer_logo_image_placeholder)
    private val offerTitle: TextView by findView(R.id.content_offer_title)
    private val offerSubtitle: TextView by findView(R.id.content_offer_subtitle)
    private val offerErrorIcon: ImageView by findView(R.id.content_offer_title_error_icon)
    private val titleProgressBar: ProgressBar by findView(R.id.content_offer_title_progress_spinner)

    private val offerDetails: TextView by findView(R.id.content_offer_details_text)

    private val offerTermsAndConditionsTitle: TextView by findView(R.id.content_offer_terms_and_conditions_title)
    private val offerTermsAndConditions: TextView by findView(R.id.content_offer_terms_and_conditions_text)

    private val shareOfferButton: TextView by findView(R.id.content_offer_share_offer_button)

    private val getOfferWidget: GetOfferWidget by findView(R.id.content_offer_get_offer_layout)
    private val followOfficialAccountWidget: FollowOfficialAccountWidget by findView(R.id.content_offer_follow_official_account_widget)
    private val officialAccountSummaryWidget: OfficialAccountSummaryWidget by findView(R.id.content_offer_official_account_summary_widget)

    private val closeButton: ImageView by findView(R.id.content_offer_close)

    /**
     * A PublishSubject keeps no history, so anything sent while no one is subscribed (after
     * onStop) is lost.
     */
    private val intentionsSubject = PublishSubject.create<OfferIntention>()
    private val dialogDelegate = DialogDelegate()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        urlToNavigate = savedInstanceState?.getString(KEY_NAVIGATE_URL)

        // The scope key survives recreation so the same component instance is reused
        scopeKey = savedInstanceState?.getString(KEY_SCOPE)
                ?: ContentOfferComponent::class.java.toString() + "::" + contentId + "::" + UUID.randomUUID() + "}"
        // For a contentId of "42" a new key has the form of the component class string, "::42::",
        // a random UUID and "}". The lambda supplies the builder for that key, and the component
        // it yields injects the fields above.
        val daggerService = VeonDagger.getInstance(context!!)
        daggerService.getScopeTrackable(scopeKey) {
            (daggerService.builderFor(ContentOfferComponent::class.java) as ContentOfferComponent.Builder)
                    .offerName(scopeKey)
                    .offerId(contentId)
                    .build()

        }.inject(this)
        // Registered under the scope key with the current activity, so a recreated fragment
        // registers a navigator for the new activity.
        navigatorHolder.setNavigator(scopeKey, AndroidNavigator(activity as FragmentActivity))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.content_offer_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Dialog 0's action sends LoadOffer with the pending URL; if none is stored, confirming
        // does nothing.
        dialogDelegate.register(0, ActionBinder.bind(context!!) {
            urlToNavigate?.let { intentionsSubject.onNext(LoadOffer(it)) }
        })

        getOfferWidget.setOnClickListener(this)
        followOfficialAccountWidget.setOnClickListener(this)
        officialAccountSummaryWidget.setOnClickListener(this)

        // setCompoundDrawables uses each drawable's current bounds, so the tinted wrapper copies
        // the original bounds; the other three drawables are passed through unchanged.
        shareOfferButton.setDrawableLeftWithPaddingCompat(R.drawable.ic_share_vector_20, R.dimen.padding_4dp)
        val shareDrawables = shareOfferButton.compoundDrawables
        val tintedShareIcon = DrawableCompat.wrap(shareDrawables[0])
        DrawableCompat.setTint(tintedShareIcon, shareOfferButton.getColorCompat(R.color.almost_black))
        tintedShareIcon.bounds = shareDrawables[0].bounds
        shareOfferButton.setCompoundDrawables(tintedShareIcon, shareDrawables[1], shareDrawables[2], shareDrawables[3])

        // On API 21 and above the spinner takes a tint list; on older versions its drawable is
        // tinted directly.
        titleProgressBar.let {
            if (isAtLeastLollipop()) {
                it.indeterminateTintList = ColorStateList.valueOf(it.getColorCompat(R.color.almost_black))
            } else {
                DrawableUtils.tint(it.indeterminateDrawable, ContextCompat.getColor(it.context, R.color.almost_black))
            }
        }

        // Shows the loading layout before the presenter's first state arrives.
        renderContentLoadingState()
    }

    override fun onStart() {
        super.onStart()

        // States are observed on the main thread because render touches views; both the state
        // subscription and the intention binding are disposed together.
        compositeDisposable = CompositeDisposable(
                presenter.states()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { this.render(it) },
                presenter.bind(intentions())
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(KEY_SCOPE, scopeKey)
        outState.putString(KEY_NAVIGATE_URL, urlToNavigate)
        super.onSaveInstanceState(outState)
    }


    override fun onStop() {
        compositeDisposable.dispose()
        super.onStop()
    }

    /**
     * The navigator is removed, the presenter released and the component dropped, so a later
     * onCreate with a new key builds a fresh component.
     */
    override fun onScopeFinished() {
        navigatorHolder.removeNavigator(scopeKey)
        presenter.release()

        VeonDagger.getInstance(context!!).remove(scopeKey)
        super.onScopeFinished()
    }

    override fun onReloadOfferButtonClick() {
        intentionsSubject.onNext(ReloadOffer)
    }

    override fun onGetOfferButtonClick() {
        intentionsSubject.onNext(GetOffer)
    }

    override fun onOfficialAccountClick() {
        offerViewModel?.let { intentionsSubject.onNext(OfficialAccountClick(it.officialAccountHeader.id)) }
    }

    override fun onLinkClick(url: String?) {
        url?.let { intentionsSubject.onNext(LinkClick(it)) }
    }

    override fun onFollowButtonClick(followState: Boolean) {
        // followState is the current state and the intention carries the wanted one, so true
        // (following) sends false.
        offerViewModel?.let { intentionsSubject.onNext(FollowClick(it.officialAccountHeader.id, followState.not())) }
    }

    /**
     * OpenOffer is emitted at subscription, before any click or subject event.
     */
    private fun intentions(): Observable<OfferIntention> = Observable.merge<OfferIntention>(
            Observable.just(OpenOffer(shouldUpdateOnOpen)),
            intentionsSubject,
            RxView.clicks(closeButton).map { GoBack },
            RxView.clicks(shareOfferButton).map { ShareOffer }
    )

    private fun showNavigateToUrlDialog(urlToNavigate: String) {
        // Stored before the dialog is shown, so both the dialog action and onSaveInstanceState see
        // it.
        this.urlToNavigate = urlToNavigate
        dialogDelegate.show(0)
    }

    /**
     * Handles the external URL first, then the content, then any error, all from the same state.
     */
    private fun render(state: OfferState) {
        Logger.log("State is: $state")

        // The URL is read through getIfNotConsumed with this state rather than directly.
        state.openExternalUrl.getIfNotConsumed(state)?.let { showNavigateToUrlDialog(it) }

        val offer = state.offer
        // No offer means loading while isLoading is true, otherwise the error layout.
        if (offer == null) {
            if (!state.isLoading) {
                renderContentError()
            } else {
                renderContentLoadingState()
            }

        } else {
            renderOffer(offer, state.promo)
        }
        state.error.getIfNotConsumed(state)?.let {
            when (it) {
                // Retry asks for a reload and puts the get-offer button back into its loading
                // look.
                OfferState.Error.PROMO_FAILED -> {
                    Snackbar.make(getOfferWidget, getString(R.string.offer_fragment_promo_loading_error), Snackbar.LENGTH_LONG)
                            .setActionTextColor(ResourceUtils.getColor(context!!, R.color.yellow_text))
                            .setAction(getString(R.string.offer_fragment_error_retry)) {
                                intentionsSubject.onNext(ReloadOffer)
                                getOfferWidget.setGetOfferButtonLoading()
                            }
                            .show()
                }
                // Retry resends the follow intention as the opposite of what the widget currently
                // shows, then reloads both account widgets.
                OfferState.Error.SUBSCRIBE_FAILED -> {
                    Snackbar.make(getOfferWidget, getString(R.string.offer_fragment_action_error), Snackbar.LENGTH_LONG)
                            .setActionTextColor(ResourceUtils.getColor(context!!, R.color.yellow_text))
                            .setAction(getString(R.string.offer_fragment_error_retry)) {
                                // The retry is skipped if no offer has been rendered, but the
                                // widgets still reload.
                                offerViewModel?.let {
                                    intentionsSubject.onNext(FollowClick(it.officialAccountHeader.id, followOfficialAccountWidget.isFollowing().not()))
                                }
                                followOfficialAccountWidget.reload()
                                officialAccountSummaryWidget.reload()
                            }
                            .show()
                }
            }
        }
    }

    /**
     * Clears the logo and shows its placeholder, hides the title, subtitle, error icon and share
     * button, and hides the content of the follow and get-offer widgets.
     */
    private fun renderContentLoadingState() {
        titleProgressBar.makeVisible()
        offerMainLogo.setImageDrawable(null)
        offerMainLogoPlaceholder.makeVisible()

        offerTitle.setGone()
        offerErrorIcon.setGone()
        offerSubtitle.setGone()
        shareOfferButton.setGone()
        officialAccountSummaryWidget.setGone()
        followOfficialAccountWidget.hideContent()

        getOfferWidget.hideGetOfferButtonContent()
    }

    /**
     * The subtitle shows the loading error text, and the get-offer widget turns into a reload
     * button, whose clicks arrive through onReloadOfferButtonClick.
     */
    private fun renderContentError() {
        offerErrorIcon.makeVisible()
        offerSubtitle.makeVisible()
        titleProgressBar.setGone()
        offerSubtitle.setText(getString(R.string.offer_fragment_content_loading_error))

        getOfferWidget.setGetOfferButtonReload()
    }

    private fun renderOffer(offer: OfferViewModel, offerPromo: OfferPromoModel?) {
        // Kept so later follow and official account clicks can read the account id.
        offerViewModel = offer

        offerTitle.text = offer.title
        offerSubtitle.text = offer.subtitle
        offerTitle.makeVisible()
        offerSubtitle.makeVisible()
        titleProgressBar.setGone()

        // The date is shown as two-digit day, month and year separated by dots, formatted with the
        // device's default locale and time zone.
        getOfferWidget.setupOfferWidget(offerPromo, SimpleDateFormat("dd.MM.yy").format(offer.date))
        offerDetails.text = linkifyText(offer.text)
        // LinkMovementMethod is needed for the spans made by linkifyText to receive taps.
        offerDetails.movementMethod = LinkMovementMethod.getInstance()

        // Without terms both their title and text are hidden; an empty terms string keeps the
        // title visible with no text, since linkifyText returns null for it.
        offer.termsConditions?.let {
            offerTermsAndConditionsTitle.makeVisible()
            offerTermsAndConditions.makeVisible()
            offerTermsAndConditions.text = linkifyText(it)
            offerTermsAndConditions.movementMethod = LinkMovementMethod.getInstance()
        } ?: run {
            offerTermsAndConditionsTitle.setGone()
            offerTermsAndConditions.setGone()
        }

        shareOfferButton.makeVisible()

        followOfficialAccountWidget.setupOfficialAccountInfo(offer.officialAccountHeader)

        officialAccountSummaryWidget.setupOfficialAccountInfo(offer.officialAccountHeader)
        officialAccountSummaryWidget.makeVisible()

        // The background image is loaded as a bitmap into the logo view, and the view is resized
        // when it arrives.
        Glide.with(context)
                .load(offer.backgroundUrl)
                .asBitmap()
                .into(object : BitmapImageViewTarget(offerMainLogo) {
                    override fun onResourceReady(resource: Bitmap, animation: GlideAnimation<in Bitmap>?) {
                        // Fit the logo to the screen width while keeping the image's aspect ratio
                        val lp = offerMainLogo.layoutParams
                        // The height keeps the bitmap's aspect ratio at full screen width: with a
                        // 1080 px screen and an 800x400 bitmap it is 1080*400/800 = 540. The
                        // product is computed in Long so it cannot overflow an Int.
                        lp.height = (ScreenUtils.getScreenWidth(context) * (resource.height.toLong()) / (resource.width.toLong())).toInt()
                        offerMainLogo.layoutParams = lp
                        offerMainLogo.setImageBitmap(resource)
                        // The placeholder stays until the bitmap has been set.
                        offerMainLogoPlaceholder.setGone()
                    }
                })
    }

    /**
     * Null or empty text gives null. Otherwise the HTML is turned into spans with list support,
     * and every URL span gets a listener that sends LinkClick, the same intention onLinkClick
     * sends.
     */
    private fun linkifyText(text: String?): Spanned? = if (text.isNullOrEmpty()) null
    else UrlSpanUtils.applyClickListener(
            HtmlListTagHandler.toSpanned(text) as Spanned,
            UrlSpanUtils.OnLinkClickListener { _, url ->
                intentionsSubject.onNext(LinkClick(url))
            }
    )
}
