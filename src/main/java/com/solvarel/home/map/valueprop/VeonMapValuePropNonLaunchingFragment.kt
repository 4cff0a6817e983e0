/*
 * Shows a map value-proposition screen with share and not-now buttons and a linkified privacy
 * statement, and links it to an injected presenter in a loop. Button clicks, link taps and
 * permission results merge into one intention stream that is bound to the presenter in onStart.
 * Presenter states come back on the main thread into render, which may request the visibility
 * permission set. Subscriptions live from onStart to onStop and the navigator from onViewCreated
 * to onDestroyView. When the scope finishes, the presenter is detached and an interactor is
 * removed from the dependency graph.
 */
package com.solvarel.home.map.valueprop

import com.solvarel.home.map.MapComponent
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.jakewharton.rxbinding2.view.RxView
import com.solrevik.button.utils.HtmlListTagHandler
import com.solvarel.common.android.fragment.BaseFragment
import com.solvarel.common.android.context.NetworkConnectionProvider
import com.solvarel.common.android.utils.viewById
import com.solvarel.common.android.view.setDrawableLeftFromResCompat
import com.solvarel.common.android.view.setVisible
import com.solvarel.common.rx.plusAssign
import com.solvarel.di.VeonDagger
import com.solvarel.home.map.VeonMapRouter
import com.solvarel.home.map.valueprop.VeonMapValuePropLaunchingInteractor
import com.solvarel.navigation.AndroidNavigator
import com.solvarel.navigation.NavigatorHolder
import com.solvarel.results.permissions.PermissionSets
import com.solvarel.results.permissions.PermissionsManager
import com.solvarel.veon.russia.R
import com.jaldatro.veon.sdk.utils.HtmlUtils
import com.jaldatro.veon.sdk.utils.UrlSpanUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

class VeonMapValuePropNonLaunchingFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.map_value_prop_non_launching_layout, container, false)

    private val buttonShare by viewById<TextView>(R.id.map_value_prop_be_seen_share_button)
    private val buttonNotNow by viewById<TextView>(R.id.map_value_prop_be_seen_not_now_button)

    private val privacyStatement by viewById<TextView>(R.id.map_value_prop_privacy_statement)

    @Inject internal lateinit var presenter: VeonMapValuePropNonLaunchingPresenter

    @Inject internal lateinit var navigatorHolder: NavigatorHolder
    @Inject lateinit var networkConnectionProvider: NetworkConnectionProvider

    private val disposables = CompositeDisposable()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.let {
            // Injection runs only while an activity is attached, and onStart reads presenter, so
            // onStart depends on this step having run.
            VeonDagger.getInstance(it).get(MapComponent::class.java).inject(this)
            navigatorHolder.setNavigator(VeonMapRouter.SCREEN_NAME, AndroidNavigator(it))
        }

        buttonShare.setDrawableLeftFromResCompat(R.drawable.ic_visible, R.dimen.width_20dp)
        // When toSpanned yields null, the else branch hides the statement view instead of showing
        // raw markup.
        val privacyStatement = HtmlListTagHandler.toSpanned(getString(R.string.map_value_proposition_privacy_statement))
        if (privacyStatement != null) {
            val clickableText = HtmlUtils.linkifyWithUrlSpans(HtmlUtils.linkifyWithUrlSpans(android.text.SpannedString(privacyStatement), 15), 15)
            // Each link tap is sent to the presenter as an OpenLink intention with its URL, so the
            // presenter decides what opening a link means.
            this.privacyStatement.text = UrlSpanUtils.applyClickListener(clickableText, object : UrlSpanUtils.OnLinkClickListener {
                override fun onClick(clickedView: View?, url: String) {
                    intentionSubject.onNext(VeonMapValuePropNonLaunchingIntention.OpenLink(url))
                }
            })
        } else {
            this.privacyStatement.visibility = View.GONE
        }
        // Without LinkMovementMethod the clickable spans would not receive taps; it is set whether
        // or not the view is hidden.
        this.privacyStatement.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onStart() {
        super.onStart()
        // States are observed on the main thread because render touches views and starts a
        // permission request.
        disposables += presenter.states()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::render)
        // The binding's Disposable joins the same composite, so clearing it in onStop ends both
        // the state and intention directions.
        disposables += presenter.bindIntentions(intentions())
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The isInitialized check covers calls that arrive before onViewCreated injects; the call
        // is made only when the fragment becomes visible while not connected.
        if (isVisibleToUser && ::networkConnectionProvider.isInitialized) {
            if (!networkConnectionProvider.isConnected) {
                (activity as? com.solrevik.button.Button)?.launchVoIpCall()
            }
        }
    }

    override fun onStop() {
        // clear, not dispose, leaves the composite usable for the next onStart.
        disposables.clear()
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with setNavigator in onViewCreated under the same screen name.
        navigatorHolder.removeNavigator(VeonMapRouter.SCREEN_NAME)
    }

    override fun onScopeFinished() {
        super.onScopeFinished()
        // The presenter outlives stop and start and is detached only when the whole scope ends.
        presenter.detach()
        context?.let {
            VeonDagger.getInstance(it).remove(VeonMapValuePropLaunchingInteractor::class.java)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // For MAP_REQUEST_CODE, RESULT_OK becomes PermissionGranted and result code 2 becomes
        // PermissionDenied; other result codes are ignored, and other request codes go to super.
        when (requestCode) {
            MAP_REQUEST_CODE -> {
                when (resultCode) {
                    Activity.RESULT_OK -> intentionSubject.onNext(VeonMapValuePropNonLaunchingIntention.PermissionGranted)
                    2 -> {
                        intentionSubject.onNext(VeonMapValuePropNonLaunchingIntention.PermissionDenied)
                    }
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * A PublishSubject does not replay, so events pushed while nothing is subscribed (before
     * onStart or after onStop) are dropped.
     */
    private val intentionSubject = PublishSubject.create<VeonMapValuePropNonLaunchingIntention>()
    /**
     * RxView.clicks attaches listeners on subscription, so each onStart binding gets fresh click
     * sources.
     */
    private fun intentions(): Observable<VeonMapValuePropNonLaunchingIntention> =
            Observable.merge(listOf(
                    RxView.clicks(buttonShare).map { VeonMapValuePropNonLaunchingIntention.EnableShareLastSeen },
                    RxView.clicks(buttonNotNow).map { VeonMapValuePropNonLaunchingIntention.NotNowEnableShareLastSeen },
                    intentionSubject
            ))

    private fun render(state: VeonMapValuePropNonLaunchingState) {
        // any pending share request, whatever its value, triggers the permission request
        state.shareRequired()
                .consume(state)
                ?.let { _ ->
                    context?.let {
                        // Passing this fragment routes the outcome back to onActivityResult with
                        // MAP_REQUEST_CODE; nothing is requested when consume returns null or no
                        // context exists.
                        PermissionsManager.requestPermissions(
                                it,
                                this,
                                MAP_REQUEST_CODE,
                                PermissionSets.VISIBILITY)
                    }
                }
    }

    companion object {
        /**
         * Shared by the request in render and the match in onActivityResult.
         */
        private const val MAP_REQUEST_CODE = 1234
    }
}
