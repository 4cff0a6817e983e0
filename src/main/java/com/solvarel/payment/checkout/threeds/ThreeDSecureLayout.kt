/*
 * Shows a 3-D Secure page in a WebView and connects it to a presenter in an MVI loop. The caller
 * must set presenter, paymentId and threeDSecure before the view is attached. On attach, a Start
 * intention and every URL reported by the request-intercepting web client go to the presenter. Its
 * states come back to render, which loads or posts the next page. Detaching unbinds the presenter
 * and drops the attach-time subscriptions.
 */
package com.solvarel.payment.checkout.threeds

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import com.lorrovia.sdk.ubform.utils.a.ScreenshotBlocker
import com.solvarel.common.android.utils.bindView
import com.solvarel.common.android.view.getColorCompat
import com.solvarel.common.android.view.selfInflate
import com.solvarel.common.mvi.MVIView
import com.solvarel.common.rx.plusAssign
import com.solvarel.common.rx.toV2Observable
import com.solvarel.components.toolbars.VeonToolbarFilter
import com.solvarel.components.toolbars.VeonToolbar
import com.solvarel.payment.model.ThreeDSecure
import com.solvarel.veon.russia.R
import com.jaldatro.common.navigation.Navigator
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

class ThreeDSecureLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), MVIView {

    /**
     * Inflation runs first so that the bound toolbar and webView exist when the later init block
     * configures them, because init blocks and property initializers run in declaration order.
     */
    init {
        selfInflate(R.layout.checkout_three_d_secure)
        setBackgroundColor(getColorCompat(R.color.white))
    }

    private val toolbar: VeonToolbar by bindView(R.id.checkout_three_d_secure_toolbar)
    private val webView: WebView by bindView(R.id.checkout_three_d_secure_webview)

    lateinit var presenter: ThreeDSecurePresenter
    lateinit var threeDSecure: ThreeDSecure
    lateinit var paymentId: String

    private val disposables = CompositeDisposable()
    /**
     * Holds only the subscriptions made on attach. Calling clear() on detach disposes them but
     * keeps the container usable for the next attach.
     */
    private val attachedDisposables = CompositeDisposable()
    /**
     * A PublishSubject does not replay, so URLs intercepted while no presenter is bound are not
     * delivered to it.
     */
    private val intentionSubject: PublishSubject<ThreeDSecureIntention> = PublishSubject.create()
    private lateinit var interceptorWebViewClient: RequestInterceptorWebClient

    init {
        ScreenshotBlocker.blockWhileAttached(this)

        // setup webview
        webView.settings?.let {
            it.javaScriptEnabled = true
            it.loadWithOverviewMode = true
            it.useWideViewPort = true
            // Makes every load go to the network instead of the WebView cache.
            it.cacheMode = WebSettings.LOAD_NO_CACHE
        }

        interceptorWebViewClient = RequestInterceptorWebClient(webView)
        disposables += interceptorWebViewClient.observeUrl()
            .map(ThreeDSecureIntention::UrlIntercepted)
            .subscribe(intentionSubject::onNext)

        webView.webViewClient = interceptorWebViewClient
        webView.webChromeClient = WebChromeClient()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        attachedDisposables.addAll(
            presenter.states()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::render),
            presenter.bind(getIntentions()),
            toolbar.actions
                .filter(VeonToolbarFilter())
                .toV2Observable()
                .subscribe { Navigator.goBack(context) }
        )
    }

    override fun onDetachedFromWindow() {
        presenter.detach()
        attachedDisposables.clear()
        super.onDetachedFromWindow()
    }

    /**
     * Start is emitted once per subscription, so each attach restarts the flow with the current
     * paymentId and threeDSecure, which must be set by then.
     */
    private fun getIntentions(): Observable<ThreeDSecureIntention> {
        return Observable.merge(
            listOf(
                intentionSubject,
                Observable.just(ThreeDSecureIntention.Start(paymentId, threeDSecure))
            )
        )
    }

    private fun render(threeDSecureState: ThreeDSecureState) {
        // A null result means the state carries no pending navigation, and the WebView is left as
        // it is.
        val navigation = threeDSecureState.navigationEvent.get(threeDSecureState)

        if (navigation != null) {

            // only POST navigation has its requests intercepted
            interceptorWebViewClient.setInterceptPostOnly(navigation is ThreeDSecureNavigation.PostNavigation)

            // The intercept mode is set before this branch, so it already applies when the load or
            // post begins.
            when (navigation) {
                is ThreeDSecureNavigation.LoadNavigation -> {
                    webView.loadUrl(navigation.url)
                }
                is ThreeDSecureNavigation.PostNavigation -> {
                    webView.postUrl(navigation.url, navigation.postData.toByteArray())
                }
            }
        }
    }
}
