/*
 * Shows one offer with a price and turns the user's actions into intentions for the
 * offer-with-price presenter. onCreate gets or builds the screen's DI component under a scope key
 * kept across recreation, injects the presenter and navigator holder, and registers a navigator
 * under the offer's screen name for the router. Between onStart and onStop it binds a merged
 * intention stream to the presenter and renders each emitted state on the main thread.
 * onScopeFinished undoes the onCreate setup.
 */
package com.solvarel.content.content.offerwithpricescreen

import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.v4.app.FragmentActivity
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import com.bumptech.glide.Glide
import com.jakewharton.rxbinding2.view.RxView
import com.solrevik.button.utils.HtmlListTagHandler
import com.solvarel.common.ActionBinder
import com.solvarel.common.android.DialogDelegate
import com.solvarel.common.android.fragment.BaseFragment
import com.solvarel.common.android.utils.findView
import com.solvarel.common.android.view.makeVisible
import com.solvarel.common.android.view.setGone
import com.solvarel.content.content.common.FollowOfficialAccountWidget
import com.solvarel.content.content.common.OfficialAccountSummaryWidget
import com.solvarel.content.content.common.OpenOfficialAccountClickListener
import com.solvarel.content.content.offerwithpricescreen.di.OfferWithPriceComponent
import com.solvarel.content.content.offerwithpricescreen.mvi.Error
import com.solvarel.content.content.offerwithpricescreen.mvi.OfferWithPriceIntention
import com.solvarel.content.content.offerwithpricescreen.mvi.OfferWithPricePresenter
import com.solvarel.content.content.offerwithpricescreen.mvi.OfferWithPriceState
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
import java.util.UUID

/**
 * An offer that is bought: its details, its price and the buy button, with the official account
 * that publishes it. Shown by ContentActivity for the "offerDetails" and "offerWithPriceDetails"
 * templates.
 */
class OfferWithPriceFragment : BaseFragment(), OpenOfficialAccountClickListener {

    /**
     * Saved-state keys for the component scope key and for the external URL still awaiting
     * confirmation.
     */
    companion object {
        private const val KEY_SCOPE = "OFFER_WITH_PRICE_SCOPE_KEY"
        private const val KEY_NAVIGATE_URL = "KEY_NAVIGATE_URL"

        /**
         * shouldUpdateOnOpen decides whether the opening intentions include a server fetch.
         * contentOfficialAccountId reaches the component builder through its offer name setter.
         */
        fun newInstance(contentId: String, contentOfficialAccountId: String, shouldUpdateOnOpen: Boolean): OfferWithPriceFragment =
                OfferWithPriceFragment().apply {
                    this.contentId = contentId
                    this.contentOfficialAccountId = contentOfficialAccountId
                    this.shouldUpdateOnOpen = shouldUpdateOnOpen
                }
    }

    private var contentId: String by FragmentArgumentDelegate<String>()
    private var contentOfficialAccountId: String by FragmentArgumentDelegate<String>()
    private var shouldUpdateOnOpen: Boolean by FragmentArgumentDelegate<Boolean>()

    /**
     * Set in onCreate before injection. onScopeFinished removes the component stored under it from
     * VeonDagger.
     */
    private lateinit var scopeKey: String

    /**
     * Both are set by injectOfferWithPrice in onCreate, so nothing may read them before that call.
     */
    lateinit var navigatorHolder: NavigatorHolder
    lateinit var presenter: OfferWithPricePresenter

    /**
     * Created anew in each onStart and disposed in onStop, so states are rendered and intentions
     * bound only while the fragment is started.
     */
    private var disposables: CompositeDisposable? = null
    /**
     * The last offer rendered. Follow and official account taps are ignored while it is null,
     * which means before the first offer arrives.
     */
    private var offerViewModel: OfferViewModel? = null
    /**
     * The URL that dialog 0 opens on confirmation. It is saved in onSaveInstanceState, so
     * confirming after recreation still opens it.
     */
    private var urlToNavigate: String? = null

    private val closeButton: ImageView by findView(R.id.content_offer_with_price_close)
    private val logo: ImageView by findView(R.id.content_offer_with_price_logo_image)
    private val title: TextView by findView(R.id.content_offer_with_price_title)
    private val subtitle: TextView by findView(R.id.content_offer_with_price_subtitle)
    private val price: TextView by findView(R.id.content_offer_with_price_price)
    private val details: TextView by findView(R.id.content_offer_with_price_details_text)
    private val termsTitle: TextView by findView(R.id.content_offer_with_price_terms_and_conditions_title)
    private val terms: TextView by findView(R.id.content_offer_with_price_terms_and_conditions_text)
    private val errorText: TextView by findView(R.id.content_offer_with_price_error_text)
    private val progress: ProgressBar by findView(R.id.content_offer_with_price_progress)
    private val shareButton: TextView by findView(R.id.content_offer_with_price_share_button)
    private val buyButton: TextView by findView(R.id.content_offer_with_price_buy_button)
    private val ordersHistoryButton: TextView by findView(R.id.content_offer_with_price_orders_history_button)
    private val followOfficialAccountWidget: FollowOfficialAccountWidget by findView(R.id.content_offer_with_price_follow_official_account_widget)
    private val officialAccountSummaryWidget: OfficialAccountSummaryWidget by findView(R.id.content_offer_with_price_official_account_summary_widget)

    /**
     * Carries intentions from the widgets, from link taps and from the dialog. Because it is a
     * PublishSubject, anything pushed while nothing is subscribed (before onStart or after onStop)
     * is lost.
     */
    private val intentionsSubject = PublishSubject.create<OfferWithPriceIntention>()
    private val dialogDelegate = DialogDelegate()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        urlToNavigate = savedInstanceState?.getString(KEY_NAVIGATE_URL)
        // The scope key survives recreation, so the same component (and presenter) is reused.
        scopeKey = savedInstanceState?.getString(KEY_SCOPE)
                ?: "${OfferWithPriceComponent::class.java}::$contentId::${UUID.randomUUID()}"
        // The key built above joins the component class, the content id and a random UUID. Two
        // screens for the same offer therefore get separate components.
        val daggerService = VeonDagger.getInstance(context!!)
        // The lambda builds this offer's component, passing the content id and the official
        // account id to the builder.
        daggerService.getScopeTrackable(scopeKey) {
            (daggerService.builderFor(OfferWithPriceComponent::class.java) as OfferWithPriceComponent.Builder)
                    .offerIdSetter(contentId)
                    .offerNameSetter(contentOfficialAccountId)
                    .build()
        }.injectOfferWithPrice(this)
        // The router finds the navigator by the offer's screen name.
        navigatorHolder.setNavigator(OfferWithPriceRouter.screenName(contentId), AndroidNavigator(activity as FragmentActivity))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.content_offer_with_price_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Id 0 is the external link dialog; confirming it opens the stored URL.
        dialogDelegate.register(0, ActionBinder.bind(context!!) {
            // With no stored URL, confirming the dialog sends nothing.
            urlToNavigate?.let { intentionsSubject.onNext(OfferWithPriceIntention.ForceOpenUrl(it)) }
        })
        // The fragment itself handles official account and follow taps from both widgets.
        followOfficialAccountWidget.setOnClickListener(this)
        officialAccountSummaryWidget.setOnClickListener(this)
        // The screen shows its loading layout until the first state arrives.
        renderLoading()
    }

    override fun onStart() {
        super.onStart()
        // Each start calls intentions() again, so Init, and FetchContent when asked for, are sent
        // again after every stop and restart.
        disposables = CompositeDisposable(
                presenter.states()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { render(it) },
                presenter.bind(intentions())
        )
    }

    /**
     * onCreate reads both values back. A missing URL is saved as null and restored as null.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(KEY_SCOPE, scopeKey)
        outState.putString(KEY_NAVIGATE_URL, urlToNavigate)
        super.onSaveInstanceState(outState)
    }

    override fun onStop() {
        disposables?.dispose()
        super.onStop()
    }

    /**
     * Removes the navigator under the same screen name used in onCreate, releases the presenter,
     * then drops the component kept under scopeKey.
     */
    override fun onScopeFinished() {
        navigatorHolder.removeNavigator(OfferWithPriceRouter.screenName(contentId))
        presenter.release()
        VeonDagger.getInstance(context!!).remove(scopeKey)
        super.onScopeFinished()
    }

    override fun onOfficialAccountClick() {
        offerViewModel?.let { intentionsSubject.onNext(OfferWithPriceIntention.OpenOfficialAccount(it.officialAccountHeader.id)) }
    }

    override fun onFollowButtonClick(followState: Boolean) {
        // The intention carries the requested state, the opposite of the shown one.
        offerViewModel?.let { intentionsSubject.onNext(OfferWithPriceIntention.ToggleFollowOfficialAccount(it.officialAccountHeader.id, !followState)) }
    }

    /**
     * Init starts observing the stored offer; FetchContent loads it again from the server, only when
     * ContentActivity asks for it.
     */
    private fun intentions(): Observable<OfferWithPriceIntention> {
        // Observable.just emits in order, so Init always comes before FetchContent. With
        // shouldUpdateOnOpen false, only Init is sent.
        val opening: Observable<OfferWithPriceIntention> = if (shouldUpdateOnOpen)
            Observable.just(OfferWithPriceIntention.Init, OfferWithPriceIntention.FetchContent)
        else Observable.just(OfferWithPriceIntention.Init)
        // The merged sources interleave in arrival order. Tapping the error text sends
        // FetchContent, which retries a failed load.
        return Observable.merge(listOf(
                opening,
                intentionsSubject,
                RxView.clicks(closeButton).map { OfferWithPriceIntention.GoBack },
                RxView.clicks(shareButton).map { OfferWithPriceIntention.ShareOffer },
                RxView.clicks(buyButton).map { OfferWithPriceIntention.RequestOrder },
                RxView.clicks(ordersHistoryButton).map { OfferWithPriceIntention.ViewOrdersHistory },
                RxView.clicks(errorText).map { OfferWithPriceIntention.FetchContent }
        ))
    }

    /**
     * First, an unconsumed external URL opens the confirmation dialog. Next, one of three layouts
     * is chosen. Finally, an unconsumed error shows a snackbar and reloads both widgets, and an
     * unconsumed toast error shows a toast.
     */
    private fun render(state: OfferWithPriceState) {
        Logger.log("State is: $state")
        state.openExternalUrl.getIfNotConsumed(state)?.let {
            // Stored before the dialog opens, because the dialog's confirm action reads
            // urlToNavigate.
            urlToNavigate = it
            dialogDelegate.show(0)
        }
        val content = state.content
        // The offer wins over loading, so a state with both an offer and isLoading keeps showing
        // the offer. The error layout appears only with no offer and no loading.
        when {
            content != null -> renderOffer(content)
            state.isLoading -> renderLoading()
            else -> renderError()
        }
        state.error.getIfNotConsumed(state)?.let {
            // SUBSCRIBE_FAILED gets the action error text. Any other value, such as NETWORK_ERROR,
            // gets the content loading error text.
            val message = if (it == Error.SUBSCRIBE_FAILED) R.string.offer_fragment_action_error else R.string.offer_fragment_content_loading_error
            Snackbar.make(details, getString(message), Snackbar.LENGTH_LONG).show()
            // Both widgets are reloaded on every reported error, not only on SUBSCRIBE_FAILED.
            followOfficialAccountWidget.reload()
            officialAccountSummaryWidget.reload()
        }
        state.toastError.getIfNotConsumed(state)?.let {
            // Shows the same no-internet text whatever the value holds.
            Toast.makeText(context, R.string.no_internet, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Details, terms and the logo are left as they are, because only the views listed here are
     * hidden.
     */
    private fun renderLoading() {
        progress.makeVisible()
        errorText.setGone()
        title.setGone()
        subtitle.setGone()
        price.setGone()
        buyButton.setGone()
        shareButton.setGone()
        officialAccountSummaryWidget.setGone()
        followOfficialAccountWidget.hideContent()
    }

    /**
     * Only swaps the progress bar for the retry text. The other views keep whatever they last
     * showed.
     */
    private fun renderError() {
        progress.setGone()
        errorText.makeVisible()
        errorText.text = getString(R.string.offer_fragment_content_loading_error)
    }

    private fun renderOffer(offer: OfferViewModel) {
        offerViewModel = offer
        progress.setGone()
        errorText.setGone()
        title.text = offer.title
        title.makeVisible()
        // The subtitle and the terms with their title appear only when present and are hidden
        // otherwise.
        offer.subtitle?.let {
            subtitle.text = it
            subtitle.makeVisible()
        } ?: subtitle.setGone()
        price.text = offer.price
        price.makeVisible()
        // LinkMovementMethod makes the link spans that linkify adds respond to taps. A null or
        // empty text leaves the view empty.
        details.text = linkify(offer.text)
        details.movementMethod = LinkMovementMethod.getInstance()
        offer.termsConditions?.let {
            termsTitle.makeVisible()
            terms.makeVisible()
            terms.text = linkify(it)
            terms.movementMethod = LinkMovementMethod.getInstance()
        } ?: run {
            termsTitle.setGone()
            terms.setGone()
        }
        buyButton.makeVisible()
        shareButton.makeVisible()
        // Both widgets get the same header, carrying the follow status that was given to the
        // mapper.
        followOfficialAccountWidget.setupOfficialAccountInfo(offer.officialAccountHeader)
        officialAccountSummaryWidget.setupOfficialAccountInfo(offer.officialAccountHeader)
        officialAccountSummaryWidget.makeVisible()
        // With a null backgroundUrl the logo is not loaded and keeps its earlier image.
        offer.backgroundUrl?.let { Glide.with(context).load(it).into(logo) }
    }

    /** Link taps inside the offer's HTML become OpenUrl intentions. */
    private fun linkify(text: String?): Spanned? = if (text.isNullOrEmpty()) null
    else UrlSpanUtils.applyClickListener(
            HtmlListTagHandler.toSpanned(text) as Spanned,
            UrlSpanUtils.OnLinkClickListener { _, url ->
                intentionsSubject.onNext(OfferWithPriceIntention.OpenUrl(url))
            }
    )
}
