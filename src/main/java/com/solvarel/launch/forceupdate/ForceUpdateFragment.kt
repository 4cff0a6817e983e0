/*
 * Shows the forced-update screen and connects its two buttons. Dependencies are injected in
 * onCreate, and click listeners are set once the view exists. onStart subscribes to presenter
 * states and binds the intention stream, keeping both handles so onStop can dispose them. Skip
 * clicks reach the presenter as intentions through a subject, while the update button skips the
 * presenter and calls the router directly.
 */
package com.solvarel.launch.forceupdate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solvarel.common.android.fragment.BaseFragment
import com.solvarel.common.android.utils.bindView
import com.solvarel.di.VeonDagger
import com.solvarel.launch.LaunchRouter
import com.solvarel.launch.di.LaunchComponent
import com.solvarel.launch.providers.ForceUpdateProvider
import com.solvarel.launch.providers.ForceUpdateStatus
import com.solvarel.veon.russia.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

class ForceUpdateFragment : BaseFragment() {
    @Inject
    internal lateinit var presenter: ForceUpdatePresenter;

    @Inject
    internal lateinit var forceUpdateProvider: ForceUpdateProvider

    @Inject
    internal lateinit var router: LaunchRouter

    private var disposables: CompositeDisposable? = null

    private val skipUpdate by bindView<View>(R.id.launch_force_update_launch)
    private val performUpdate by bindView<View>(R.id.launch_force_update_update)

    private val intentionSubject = PublishSubject.create<ForceUpdateIntention>()

    /**
     * Every subscriber to this stream receives Init first, followed by any skip clicks.
     */
    private val intentions: Observable<ForceUpdateIntention> = intentionSubject.startWith(ForceUpdateIntention.Init)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills the lateinit fields before onViewCreated and onStart read them. The !! throws if
        // the fragment has no context yet.
        VeonDagger.getInstance(context!!)
                .get(LaunchComponent::class.java)
                .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.launch_force_update_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        skipUpdate.setOnClickListener { intentionSubject.onNext(ForceUpdateIntention.SkipUpdate) }
        performUpdate.setOnClickListener { router.routeToPlayStore() }
    }

    override fun onStart() {
        super.onStart()
        // States are moved to the main thread because render changes view visibility.
        val statesDisposable = presenter.states().observeOn(AndroidSchedulers.mainThread()).subscribe(::render)
        val intentionsDisposable = presenter.bindIntentions(intentions)
        disposables = CompositeDisposable(statesDisposable, intentionsDisposable)
    }

    override fun onStop() {
        disposables?.dispose()
        // Clearing the field makes a second onStop without an onStart in between a no-op.
        disposables = null
        super.onStop()
    }

    // A hard update cannot be skipped, so the skip button is hidden.
    private fun render(forceUpdateState: ForceUpdateState) {
        // Visibility is only ever set to GONE here, so a later non-HARD state leaves the button
        // hidden.
        if(forceUpdateState.status == ForceUpdateStatus.HARD) {
            skipUpdate.visibility = View.GONE
        }
    }
}
