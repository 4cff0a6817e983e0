/*
 * Shows one story and turns taps into StoryIntention events. Click listeners push intentions into
 * a subject. onStart merges that subject behind an Init intention, binds it to the presenter and
 * renders the presenter's states on the main thread. Listeners read the last rendered state to get
 * the account id or video URL a tap needs. The navigator is registered only between onStart and
 * onStop. The component and presenter are removed only in onScopeFinished.
 */
package com.solvarel.content.content.story

import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.v4.app.FragmentActivity
import android.support.v7.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.bumptech.glide.Glide
import com.solvarel.common.android.fragment.BaseFragment
import com.solvarel.common.android.utils.bindView
import com.solvarel.common.android.view.visible
import com.solvarel.content.content.story.di.StoryComponent
import com.solvarel.content.content.story.mvi.Error
import com.solvarel.content.content.story.mvi.StoryIntention
import com.solvarel.content.content.story.mvi.StoryPresenter
import com.solvarel.content.content.story.mvi.StoryState
import com.solvarel.content.model.business.OfficialAccountFollowStatus
import com.solvarel.di.VeonDagger
import com.solvarel.navigation.AndroidNavigator
import com.solvarel.navigation.NavigatorHolder
import com.solvarel.utils.FragmentArgumentDelegate
import com.solvarel.veon.russia.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.util.UUID
import javax.inject.Inject

/**
 * A story's details: its official account, title, texts, cover and, when it has one, its video.
 * The component lives under scopeKey until the scope finishes; the router finds this screen's
 * navigator under the same key.
 */
class StoryFragment : BaseFragment() {

    @Inject lateinit var presenter: StoryPresenter

    /** The navigator holder the story's router reads; named so by the component's injector. */
    @Inject lateinit var analyticsProvider: NavigatorHolder

    /**
     * Set only through newInstance; onCreate needs contentId and sourceContentType to build the
     * component.
     */
    private var contentId: String by FragmentArgumentDelegate()
    private var sourceContentType: String by FragmentArgumentDelegate()
    private var shouldUpdateOnOpen: Boolean by FragmentArgumentDelegate()

    private val backgroundView by bindView<ImageView>(R.id.content_story_background)
    private val backView by bindView<View>(R.id.content_story_back)
    private val shareView by bindView<View>(R.id.content_story_share)
    private val headerView by bindView<View>(R.id.content_story_header)
    private val headerTitleView by bindView<TextView>(R.id.content_story_header_title)
    private val followView by bindView<TextView>(R.id.content_story_header_follow)
    private val titleView by bindView<TextView>(R.id.content_story_title)
    private val descriptionView by bindView<TextView>(R.id.content_story_description)
    private val textView by bindView<TextView>(R.id.content_story_text)
    private val playView by bindView<View>(R.id.content_story_play)
    private val progressView by bindView<ProgressBar>(R.id.content_story_progress)

    /**
     * Saved in onSaveInstanceState and read back in onCreate, so a recreated fragment asks for the
     * component under the same key.
     */
    private lateinit var scopeKey: String
    /**
     * Holds the state and intention subscriptions made in onStart. It is cleared rather than
     * disposed in onStop, so it accepts new subscriptions on the next start.
     */
    private val disposables = CompositeDisposable()
    /**
     * A PublishSubject keeps no values, so an intention emitted while nothing is subscribed to it
     * is dropped.
     */
    private val intentionsSubject = PublishSubject.create<StoryIntention>()
    /**
     * Last state received. It stays null until the first render, so before then the header, follow
     * and play taps emit nothing.
     */
    private var state: StoryState? = null

    companion object {
        private const val KEY_SCOPE = "STORY_SCOPE_KEY"

        fun newInstance(contentId: String, sourceContentType: String, shouldUpdateOnOpen: Boolean): StoryFragment =
                StoryFragment().apply {
                    this.contentId = contentId
                    this.sourceContentType = sourceContentType
                    this.shouldUpdateOnOpen = shouldUpdateOnOpen
                }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On a first open of story 42, the key is the component class's string, then ::42::, then
        // a random UUID. The UUID gives two open screens of the same story different keys.
        scopeKey = savedInstanceState?.getString(KEY_SCOPE)
                ?: "${StoryComponent::class.java}::$contentId::${UUID.randomUUID()}"

        VeonDagger.getInstance(context!!).apply {
            get<StoryComponent>(scopeKey) {
                (builderFor(StoryComponent::class.java) as StoryComponent.StoryComponentBuilder)
                        .withStoryId(contentId)
                        .withScreenId(scopeKey)
                        .sourceContentType(sourceContentType)
                        .build()
            }.inject(this@StoryFragment)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.content_story_fragment, container, false)

    /**
     * Listeners only emit intentions. Those that need the account id or video URL emit nothing
     * when no story is loaded or the story has no video.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        backView.setOnClickListener { intentionsSubject.onNext(StoryIntention.GoBack) }
        // ShareStory carries the id of the share button's view.
        shareView.setOnClickListener { intentionsSubject.onNext(StoryIntention.ShareStory(it.id)) }
        headerView.setOnClickListener {
            state?.storyViewModel?.header?.let { intentionsSubject.onNext(StoryIntention.OpenOfficialAccount(it.id)) }
        }
        // The requested state is "follow" exactly when the status is FALSE; any other status asks
        // to unfollow. The button is hidden when the status is ALWAYS, so that case gets no tap.
        followView.setOnClickListener {
            state?.storyViewModel?.header?.let {
                intentionsSubject.onNext(StoryIntention.ToggleFollowOfficialAccount(
                        it.id, it.followStatus == OfficialAccountFollowStatus.FALSE))
            }
        }
        playView.setOnClickListener {
            state?.storyViewModel?.videoUrl?.let { intentionsSubject.onNext(StoryIntention.OpenVideo(it)) }
        }
    }

    override fun onStart() {
        super.onStart()
        // A new navigator wrapping the current activity is registered on each start, because the
        // activity can be recreated while the screen lives.
        analyticsProvider.setNavigator(scopeKey, AndroidNavigator(activity as FragmentActivity))
        // The states subscription is made before bind. Observable.just emits Init as soon as merge
        // is subscribed, so the presenter sees Init before any tap.
        disposables.addAll(
                presenter.states().observeOn(AndroidSchedulers.mainThread()).subscribe(::render),
                presenter.bind(Observable.merge(
                        Observable.just(StoryIntention.Init(shouldUpdateOnOpen)),
                        intentionsSubject))
        )
        // Once shown, the story is not fetched again on the next start.
        shouldUpdateOnOpen = false
    }

    /**
     * Undoes onStart: the navigator is unregistered and both subscriptions are dropped, so a
     * stopped screen neither navigates nor receives states.
     */
    override fun onStop() {
        analyticsProvider.removeNavigator(scopeKey)
        disposables.clear()
        super.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(KEY_SCOPE, scopeKey)
        super.onSaveInstanceState(outState)
    }

    /**
     * Runs when the screen's scope ends, not on each onDestroy. Only here are the component under
     * scopeKey and the presenter released.
     */
    override fun onScopeFinished() {
        VeonDagger.getInstance(context!!).remove(scopeKey)
        presenter.destroy()
        super.onScopeFinished()
    }

    /**
     * The state is stored before the view check, so listeners see the newest state even if it
     * arrived while there was no view.
     */
    private fun render(state: StoryState) {
        this.state = state
        if (view == null) return

        // The spinner shows for a first load and for a refresh alike.
        progressView.visible = state.isLoading || state.isRefreshing

        // Views are written only when a story is present; a null storyViewModel leaves the
        // previous texts on screen.
        state.storyViewModel?.let { story ->
            titleView.text = story.title
            descriptionView.text = story.description
            descriptionView.visible = !story.description.isNullOrEmpty()
            textView.text = story.text
            playView.visible = story.videoUrl != null
            headerTitleView.text = story.header.title
            // ALWAYS hides the button; TRUE shows Unfollow, and any other status shows Follow.
            followView.visible = story.header.followStatus != OfficialAccountFollowStatus.ALWAYS
            followView.setText(
                    if (story.header.followStatus == OfficialAccountFollowStatus.TRUE) R.string.common_unfollow
                    else R.string.common_follow)
            Glide.with(this).load(story.background ?: "").centerCrop().into(backgroundView)
        }

        state.error.consume(this)?.let { error ->
            Snackbar.make(view!!,
                    if (error == Error.Data) R.string.network_error else R.string.generic_error_message_body_text_one,
                    Snackbar.LENGTH_LONG)
                    .apply {
                        // Only a Data error offers Try again, which emits FetchData; every other
                        // error shows the generic message with no action.
                        if (error == Error.Data) setAction(R.string.try_again) { intentionsSubject.onNext(StoryIntention.FetchData) }
                    }
                    .show()
        }

        // A link that leaves the app is opened only once the user confirms it.
        state.event.consume(this)?.let { url ->
            AlertDialog.Builder(context!!)
                    .setMessage(url)
                    .setPositiveButton(R.string.common_ok) { _, _ -> intentionsSubject.onNext(StoryIntention.ForceOpenUrl(url)) }
                    .setNegativeButton(R.string.common_cancel, null)
                    .show()
        }
    }
}
