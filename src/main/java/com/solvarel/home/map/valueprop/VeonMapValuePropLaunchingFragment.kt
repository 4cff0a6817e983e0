/*
 * Shows a screen that offers location sharing on the map, checks location permission and requests
 * it when the presenter's state calls for it. Share and not-now clicks, privacy-link clicks and
 * permission results are merged into one intention stream that the presenter consumes, and its
 * states come back to render. Dependencies are injected in onViewCreated, before onStart
 * subscribes. Subscriptions last from onStart to onStop and the navigator from view creation to
 * view destruction. The presenter and map component are torn down only when the scope finishes.
 */
package com.solvarel.home.map.valueprop

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.jakewharton.rxbinding2.view.RxView
import com.solrevik.button.Button
import com.solrevik.button.utils.HtmlListTagHandler
import com.solvarel.common.android.fragment.BaseFragment
import com.solvarel.common.android.context.NetworkConnectionProvider
import com.solvarel.common.android.utils.bindView
import com.solvarel.common.android.view.setDrawableLeftFromResCompat
import com.solvarel.common.android.view.setGone
import com.solvarel.common.android.view.setVisible
import com.solvarel.common.rx.plusAssign
import com.solvarel.di.VeonDagger
import com.solvarel.home.map.MapComponent
import com.solvarel.home.map.VeonMapRouter
import com.solvarel.navigation.AndroidNavigator
import com.solvarel.navigation.NavigatorHolder
import com.solvarel.providers.LocationProvider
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

class VeonMapValuePropLaunchingFragment : BaseFragment() {

    private val buttonShare: TextView by bindView(R.id.map_value_prop_be_seen_share_button)
    private val buttonNotNow: TextView by bindView(R.id.map_value_prop_be_seen_not_now_button)
    private val privacyStatement: TextView by bindView(R.id.map_value_prop_privacy_statement)
    private val disposables = CompositeDisposable()
    /**
     * Feeds intentions that do not come from button clicks (link clicks, permission results) into
     * the merged stream; being a PublishSubject, anything emitted while nothing is subscribed,
     * outside onStart to onStop, is lost.
     */
    private val intentionSubject = PublishSubject.create<VeonMapValuePropLaunchingIntention>()

    @Inject
    internal lateinit var presenter: VeonMapValuePropLaunchingPresenter

    @Inject
    internal lateinit var navigatorHolder: NavigatorHolder

    @Inject
    lateinit var locationProvider: LocationProvider

    @Inject
    lateinit var networkConnectionProvider: NetworkConnectionProvider

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.map_value_prop_launching_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity = activity

        // Injection and navigator registration both need the activity, so both are skipped
        // together when it is absent.
        if (activity != null) {
            VeonDagger.getInstance(activity)
                    .get(MapComponent::class.java)
                    .inject(this)

            navigatorHolder.setNavigator(
                    VeonMapRouter.SCREEN_NAME,
                    AndroidNavigator(activity))
        }

        buttonShare.setDrawableLeftFromResCompat(R.drawable.ic_visible, R.dimen.width_20dp)

        // With permission already granted there is nothing to decline, so the not-now button is
        // hidden and the share button is relabelled as continue.
        if (locationProvider.isPermissionGranted) {
            buttonNotNow.setGone()
            buttonShare.setText(R.string.map_value_proposition_launching_continue)
        }

        val htmlText = HtmlListTagHandler.toSpanned(getString(R.string.map_value_proposition_privacy_statement))

        if (htmlText != null) {
            val styledText =
                    HtmlUtils.linkifyWithUrlSpans(HtmlUtils.linkifyWithUrlSpans(android.text.SpannedString(htmlText), 15), 15)

            // Each URL span gets a listener that sends its URL as a LinkClick intention rather
            // than opening the link directly, leaving the presenter to decide what happens.
            privacyStatement.text = UrlSpanUtils.applyClickListener(styledText, object : UrlSpanUtils.OnLinkClickListener {
                override fun onClick(view: View, url: String) {
                    intentionSubject.onNext(VeonMapValuePropLaunchingIntention.LinkClick(url))
                }
            })
        } else {
            // A null parse result hides the statement instead of showing empty text.
            privacyStatement.visibility = View.GONE
        }

        // Without LinkMovementMethod the TextView would not dispatch clicks to its URL spans.
        privacyStatement.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onStart() {
        super.onStart()

        // States are moved to the main thread because render uses the fragment and its context to
        // start a permission request.
        disposables += presenter.states()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::render)

        // The binding's disposable joins the same composite, so both directions stop together in
        // onStop.
        disposables += presenter.bindIntentions(intentions())
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // The visibility hint can arrive before onViewCreated has injected the provider, so the
        // check is skipped until it is initialized.
        if (!isVisibleToUser || !::networkConnectionProvider.isInitialized) return

        if (!networkConnectionProvider.isConnected()) {
            (activity as? Button)?.showNoConnectionError()
        }
    }

    override fun onStop() {
        // clear, not dispose, keeps the composite usable for the next onStart.
        disposables.clear()

        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Pairs with the setNavigator call in onViewCreated under the same screen name.
        navigatorHolder.removeNavigator(VeonMapRouter.SCREEN_NAME)
    }

    override fun onScopeFinished() {
        super.onScopeFinished()

        // Clearing the presenter and removing the component here, not in onDestroyView, keeps them
        // across view recreation within the same scope.
        presenter.clear()

        val context = context

        if (context != null) {
            VeonDagger.getInstance(context)
                    .remove(MapComponent::class.java)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // RESULT_OK maps to granted and result code 2 to canceled; any other result code for
            // this request is ignored.
            MAP_REQUEST_CODE -> when (resultCode) {
                Activity.RESULT_OK -> {

                    intentionSubject.onNext(VeonMapValuePropLaunchingIntention.PermissionAskingGranted)
                }
                2 -> {

                    intentionSubject.onNext(VeonMapValuePropLaunchingIntention.PermissionAskingCanceled)
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun intentions(): Observable<VeonMapValuePropLaunchingIntention> {
        return Observable.merge(
                listOf(
                        RxView.clicks(buttonShare).map { VeonMapValuePropLaunchingIntention.Continue },
                        RxView.clicks(buttonNotNow).map { VeonMapValuePropLaunchingIntention.NotNow },
                        intentionSubject
                )
        )
    }

    private fun render(state: VeonMapValuePropLaunchingState) {

        // The state's rule yields a request only when permission must be asked for; a null result,
        // or a missing context, means no request is made.
        val permissionsRequest = state.permissionRule().check(state)

        if (permissionsRequest != null) {
            val context = context
            if (context != null) {
                PermissionsManager.requestPermissions(
                        context,
                        this,
                        MAP_REQUEST_CODE,
                        PermissionSets.PermissionGroups.location())
            }
        }
    }

    companion object {

        /**
         * Links the permission request made in render to the branch in onActivityResult that
         * handles its result.
         */
        private const val MAP_REQUEST_CODE = 1234
    }
}
