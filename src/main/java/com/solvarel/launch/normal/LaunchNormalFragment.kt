/*
 * Shows the launch screen's progress or error panel and turns retry taps into load requests.
 * Dependencies are injected in onCreate and the retry listener is set in onViewCreated. Between
 * onStart and onStop the fragment renders the presenter's states and binds it to an intention
 * stream that begins with one request, so no tap is needed for the first load.
 */
package com.solvarel.launch.normal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solvarel.common.android.fragment.BaseFragment
import com.solvarel.common.android.utils.ViewDelegates
import com.solvarel.di.VeonDagger
import com.solvarel.launch.di.LaunchComponent
import com.solvarel.veon.russia.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

internal class LaunchNormalFragment : BaseFragment() {

    @Inject
    internal lateinit var presenter: NormalPresenter
    private val errorContainer by ViewDelegates.bindView<View>(this, R.id.launch_normal_error_container)
    private val progressContainer by ViewDelegates.bindView<View>(this, R.id.launch_normal_progress_container)
    private val retry by ViewDelegates.bindView<View>(this, R.id.launch_normal_retry)
    private val disposables = CompositeDisposable()
    private val intentionSubject = PublishSubject.create<NormalIntention>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        VeonDagger
                .getInstance(context!!)
                .get(LaunchComponent::class.java)
                .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.launch_normal_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each tap pushes another intention; the interactor's switchMap drops any still-running
        // load in favour of the new one.
        retry.setOnClickListener { intentionSubject.onNext(NormalIntention) }
    }

    override fun onStart() {
        super.onStart()
        // Both subscriptions go into disposables so onStop can drop them; states are moved to the
        // main thread because the interactor delivers results on its io scheduler.
        disposables.addAll(presenter.states().observeOn(AndroidSchedulers.mainThread()).subscribe(::render), presenter.bind(intentions))
    }

    override fun onStop() {
        // clear, unlike dispose, leaves the CompositeDisposable usable, so the next onStart can
        // add subscriptions again.
        disposables.clear()
        super.onStop()
    }

    /**
     * startWith prepends one intention for each subscriber, so every bind in onStart starts with a
     * load request; it reads intentionSubject, which is initialized earlier in declaration order.
     */
    private val intentions = intentionSubject.startWith(NormalIntention)

    /**
     * Progress shows only the spinner, failure only the error panel with retry, and success hides
     * both because routing to home was already triggered.
     */
    private fun render(upgradeState: NormalState) {
        when (upgradeState.state) {
            State.PROGRESS  -> {
                errorContainer.visibility = View.GONE
                progressContainer.visibility = View.VISIBLE
            }
            State.FAILED    -> {
                errorContainer.visibility = View.VISIBLE
                progressContainer.visibility = View.GONE
            }
            State.SUCCEEDED -> {
                errorContainer.visibility = View.GONE
                progressContainer.visibility = View.GONE
            }
        }
    }
}
