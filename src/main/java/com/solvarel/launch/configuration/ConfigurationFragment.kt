/*
 * Binds the screen to ConfigurationPresenter between onStart and onStop: presenter.states() is
 * observed on the main thread and drawn by render, and presenter.bind receives intentions, which
 * begin with Initial and then carry each Retry from the retry button. onStop clears both
 * subscriptions, so a later onStart binds again and starts once more with Initial. Progress and
 * error each have a container and a text view, and render switches between them.
 */
package com.solvarel.launch.configuration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.solvarel.common.android.fragment.BaseFragment
import com.solvarel.common.android.utils.ViewDelegates
import com.solvarel.di.VeonDagger
import com.solvarel.launch.di.LaunchComponent
import com.solvarel.veon.russia.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

/**
 * Shown on the first start after an install or an upgrade while the app fetches its remote
 * configuration and endpoints; on success the interactor routes back to the splash.
 */
class ConfigurationFragment : BaseFragment() {

    /**
     * Injected in onCreate, before onStart first reads it.
     */
    @Inject
    lateinit var presenter: ConfigurationPresenter

    private val progressContainer by ViewDelegates.bindView<View>(this, R.id.launch_configuration_progress_container)
    private val progressText by ViewDelegates.bindView<TextView>(this, R.id.launch_configuration_progress_text)
    private val errorContainer by ViewDelegates.bindView<View>(this, R.id.launch_configuration_error_container)
    private val errorText by ViewDelegates.bindView<TextView>(this, R.id.launch_configuration_error_text)
    private val retry by ViewDelegates.bindView<View>(this, R.id.launch_configuration_retry)

    /**
     * Holds the two onStart subscriptions; clear() disposes them but leaves the container reusable
     * for the next onStart.
     */
    private val disposables = CompositeDisposable()
    /**
     * A PublishSubject replays nothing, so a Retry sent while no binding is active is dropped.
     */
    private val retrySubject = PublishSubject.create<ConfigurationIntention>()

    /** Each binding starts with Initial, so the work starts without a tap. */
    private val intentions = retrySubject.startWith(ConfigurationIntention.Initial)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs after the fragment is attached, so context is non-null here.
        VeonDagger.getInstance(context!!)
                .get(LaunchComponent::class.java)
                .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.launch_configuration_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        retry.setOnClickListener { retrySubject.onNext(ConfigurationIntention.Retry) }
    }

    override fun onStart() {
        super.onStart()
        disposables.addAll(
                presenter.states().observeOn(AndroidSchedulers.mainThread()).subscribe(::render),
                presenter.bind(intentions))
    }

    override fun onStop() {
        disposables.clear()
        super.onStop()
    }

    /**
     * Both FAILED states share one message, and IDLE and SUCCEEDED hide both containers; e.g.
     * UPGRADE_FAILED shows the error views with launch_configuration_failed and hides the progress
     * views.
     */
    private fun render(state: ConfigurationState) {
        when (state) {
            ConfigurationState.INSTALL_PROGRESS -> showProgress(R.string.launch_configuration_installing)
            ConfigurationState.UPGRADE_PROGRESS -> showProgress(R.string.launch_configuration_upgrading)
            ConfigurationState.INSTALL_FAILED,
            ConfigurationState.UPGRADE_FAILED -> showError(R.string.launch_configuration_failed)
            ConfigurationState.NO_NETWORK -> showError(R.string.launch_configuration_no_network)
            ConfigurationState.IDLE,
            ConfigurationState.SUCCEEDED -> {
                progressContainer.visibility = View.GONE
                errorContainer.visibility = View.GONE
            }
        }
    }

    /**
     * Each helper shows one container and hides the other, so after any render at most one of them
     * is visible.
     */
    private fun showProgress(text: Int) {
        progressText.setText(text)
        progressContainer.visibility = View.VISIBLE
        errorContainer.visibility = View.GONE
    }

    private fun showError(text: Int) {
        errorText.setText(text)
        errorContainer.visibility = View.VISIBLE
        progressContainer.visibility = View.GONE
    }
}
