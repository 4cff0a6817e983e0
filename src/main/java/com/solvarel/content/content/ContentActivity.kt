/*
 * Hosts one content item: it reads the content id and source type from the launching Intent, gets
 * a per-screen dependency scope and injects the presenter, then renders presenter states until the
 * content's template id is known. onStart subscribes to presenter states and feeds the presenter a
 * Start intention followed by Retry or UnknownContent. Once a state carries content, its template
 * id picks the fragment that replaces the root view, after which the subscription and navigator
 * are released. contentTemplateId and shouldUpdateOnOpen are saved with instance state, so an
 * activity recreated after a fragment was chosen skips the subscription. Activity results and
 * permission requests are routed through a ViewActivityResultHandler.
 */
package com.solvarel.content.content

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import android.view.View
import com.solvarel.common.android.view.makeVisible
import com.solvarel.common.android.view.setTextColor
import com.solvarel.content.content.di.ContentComponent
import com.solvarel.content.content.mvi.ContentError
import com.solvarel.content.content.mvi.ContentIntention
import com.solvarel.content.content.mvi.ContentPresenter
import com.solvarel.content.content.mvi.ContentState
import com.solvarel.content.content.offerwithpricescreen.OfferWithPriceFragment
import com.solvarel.content.content.story.StoryFragment
import com.solvarel.di.VeonDagger
import com.solvarel.navigation.AndroidNavigator
import com.solvarel.navigation.NavigatorHolder
import com.solvarel.mvi.OpenActivityCommand
import com.solvarel.results.ActivityResultInitiator
import com.solvarel.results.ViewActivityResultHandler
import com.solvarel.results.permissions.PermissionsRequest
import com.solvarel.veon.russia.R
import com.jaldatro.common.logging.Logger
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.util.UUID
import javax.inject.Inject

class ContentActivity : AppCompatActivity(), ActivityResultInitiator {

    companion object {

        private const val KEY_SCOPE = "CONTENT_SCOPE_KEY"

        private const val EXTRA_NAME_CONTENT_ID = "EXTRA_NAME_CONTENT_ID"
        private const val EXTRA_NAME_SOURCE_CONTENT_TYPE = "EXTRA_NAME_SOURCE_CONTENT_TYPE"

        private const val EXTRA_CONTENT_TEMPLATE_ID = "EXTRA_CONTENT_TEMPLATE_ID"

        /**
         * Marks "no fragment chosen yet"; while contentTemplateId holds this value, onStart
         * subscribes to the presenter.
         */
        private const val UNKNOWN_TEMPLATE_ID = "unknownTemplateId"

        private const val EXTRA_SHOULD_UPDATE_ON_START = "EXTRA_SHOULD_UPDATE_ON_START"

        /**
         * Both extras are required, because onCreate reads them with !! and throws if either is
         * absent.
         */
        @JvmStatic
        fun openContentIntent(
                context: Context,
                contentId: String,
                sourceContentType: String
        ): Intent = Intent(context, ContentActivity::class.java).apply {
            putExtra(EXTRA_NAME_CONTENT_ID, contentId)
            putExtra(EXTRA_NAME_SOURCE_CONTENT_TYPE, sourceContentType)
        }

        /**
         * Wraps the same Intent as openContentIntent so a navigator can start this activity.
         */
        @JvmStatic
        fun openContentCommand(
                context: Context,
                contentId: String,
                sourceContentType: String
        ): OpenActivityCommand = OpenActivityCommand(openContentIntent(context, contentId, sourceContentType))
    }

    @Inject
    lateinit var presenter: ContentPresenter
    private val intentionsSubject = PublishSubject.create<ContentIntention>()

    @Inject
    lateinit var navigatorHolder: NavigatorHolder

    /**
     * Only assigned in onStart when the template id is unknown, so it may never be initialized.
     */
    private lateinit var disposables: CompositeDisposable

    private lateinit var scopeKey: String
    private lateinit var contentId: String
    private lateinit var analyticsSourceContentType: String

    /**
     * Each access runs findViewById again rather than caching the view.
     */
    private val rootView get() = findViewById<View>(R.id.activity_content_content_root)
    private val progressView get() = findViewById<View>(R.id.activity_content_content_progress)
    private val viewActivityResultHandler = ViewActivityResultHandler()

    private var contentTemplateId: String = UNKNOWN_TEMPLATE_ID
    /**
     * Stays empty until a state with content arrives; only the offer fragment receives it.
     */
    private var contentOfficialAccountId: String = ""

    /**
     * Inverse of the last state's alreadyLoaded flag and passed to the chosen fragment, e.g.
     * alreadyLoaded=true gives false.
     */
    private var shouldUpdateOnOpen = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_content_content)

        contentId = intent.extras!!.getString(EXTRA_NAME_CONTENT_ID)!!
        analyticsSourceContentType = intent.extras!!.getString(EXTRA_NAME_SOURCE_CONTENT_TYPE)!!
        // Taken from saved state when present there; otherwise built from the component class, the
        // content id and a random UUID, so two screens for the same content get different scopes.
        scopeKey = savedInstanceState
                ?.getString(KEY_SCOPE)
                ?: "${ContentComponent::class.java}::$contentId::${UUID.randomUUID()}}"

        contentTemplateId = savedInstanceState
                ?.getString(EXTRA_CONTENT_TEMPLATE_ID)
                ?: UNKNOWN_TEMPLATE_ID

        shouldUpdateOnOpen = savedInstanceState
                ?.getBoolean(EXTRA_SHOULD_UPDATE_ON_START, true)
                ?: true

        savedInstanceState?.let { viewActivityResultHandler.restoreState(it) }

        // The lambda builds a ContentComponent bound to this content id and source type; the
        // component returned for scopeKey then injects presenter and navigatorHolder.
        with(VeonDagger.getInstance(this)) {
            @Suppress("UNCHECKED_CAST")
            get(scopeKey) {
                (builderFor(ContentComponent::class.java) as ContentComponent.Builder).run {
                    contentId(contentId)
                    analyticsSourceContentType(analyticsSourceContentType)
                    build()
                }
            }.inject(this@ContentActivity)
        }
    }

    override fun onStart() {
        super.onStart()

        // Registered under a name derived from contentId, and removed under the same name in
        // performOnStop.
        navigatorHolder.setNavigator(ContentRouter.screenName(contentId), AndroidNavigator(this))

        // When a template id was restored, no subscription is made and the presenter never
        // receives Start.
        if (contentTemplateId == UNKNOWN_TEMPLATE_ID) {
            presenter.states()
                    .observeOn(AndroidSchedulers.mainThread())
                    .apply {
                        disposables = CompositeDisposable(
                                subscribe(::render),
                                presenter.bindIntentions(intentions())
                        )
                    }
        }
    }

    override fun onStop() {
        performOnStop()
        super.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.apply {
            putString(EXTRA_CONTENT_TEMPLATE_ID, contentTemplateId)
            putBoolean(EXTRA_SHOULD_UPDATE_ON_START, shouldUpdateOnOpen)
        }
        viewActivityResultHandler.saveState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        VeonDagger.getInstance(this).remove(scopeKey)
        super.onDestroy()
    }

    /**
     * Every attached fragment gets every result and filters by request code itself; super is not
     * called.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        supportFragmentManager.fragments.forEach {
            it.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * The data bundle is not passed on to the handler.
     */
    override fun requestActivityResult(
            targetId: Int,
            requestCode: Int,
            intent: Intent,
            data: Bundle?
    ): Boolean = viewActivityResultHandler.requestActivityResult(
            this,
            targetId,
            requestCode,
            intent
    )

    override fun requestPermissions(
            targetId: Int,
            requestCode: Int,
            permissionsRequest: PermissionsRequest
    ): Boolean = viewActivityResultHandler.requestPermissions(
            this,
            targetId,
            requestCode,
            permissionsRequest
    )

    /**
     * Start is emitted first, on subscription, so the presenter begins loading at once; later
     * intentions come from intentionsSubject.
     */
    private fun intentions(): Observable<ContentIntention> =
            Observable.merge(
                    Observable.just(ContentIntention.Start),
                    intentionsSubject
            )

    /**
     * An error is acted on only through what consume returns for this state.
     */
    private fun render(state: ContentState) {
        when (state.error.consume(state)) {
            // The snackbar stays until dismissed, and its action pushes Retry into the same
            // intention stream.
            ContentError.FETCH_FAILED ->
                Snackbar.make(rootView!!, R.string.network_error, Snackbar.LENGTH_INDEFINITE)
                        .setTextColor(R.color.white_text)
                        .setAction(R.string.try_again) { intentionsSubject.onNext(ContentIntention.Retry) }
                        .show()
            else -> Unit
        }
        shouldUpdateOnOpen = !state.alreadyLoaded
        when (state.contentModel) {
            is com.gojuno.koptional.Some -> {
                contentTemplateId = state.contentModel.value.templateId
                contentOfficialAccountId = state.contentModel.value.officialAccountId
                tryCreateContentFragment()
            }
            // With no content yet, the progress view is shown and no fragment is created.
            com.gojuno.koptional.None -> progressView?.makeVisible()
        }
    }

    private fun tryCreateContentFragment() {
        // "offerDetails" and "offerWithPriceDetails" share one fragment; any other id is logged
        // and reported to the presenter.
        when (contentTemplateId) {
            "offerDetails",
            "offerWithPriceDetails"
            -> setFragment(OfferWithPriceFragment.newInstance(
                    contentId = contentId,
                    contentOfficialAccountId = contentOfficialAccountId,
                    shouldUpdateOnOpen = shouldUpdateOnOpen
            ))
            "storyDetails" -> setFragment(StoryFragment.newInstance(
                    contentId = contentId,
                    sourceContentType = analyticsSourceContentType,
                    shouldUpdateOnOpen = shouldUpdateOnOpen
            ))
            else -> {
                Logger.e("Trying to display unknown content details: $contentTemplateId, contentId: $contentId")
                intentionsSubject.onNext(ContentIntention.UnknownContent)
            }
        }
    }

    /**
     * Replacing rather than adding keeps at most one content fragment in the root container.
     */
    private fun setFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
                .replace(R.id.activity_content_content_root, fragment)
                .commit()
        // Once a fragment is shown, the activity stops listening to states and drops its
        // navigator; as contentTemplateId is no longer unknown, later onStart calls do not
        // resubscribe.
        performOnStop()
    }

    /**
     * Runs from both onStop and setFragment, so it may run twice; disposing an already disposed
     * CompositeDisposable has no further effect.
     */
    private fun performOnStop() {
        navigatorHolder.removeNavigator(ContentRouter.screenName(contentId))
        // Nothing was subscribed when the template id was already known in onStart
        if (::disposables.isInitialized) disposables.dispose()
    }
}
