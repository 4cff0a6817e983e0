/*
 * Shows a sync-contacts prompt whose visibility the presenter drives. While attached, it injects
 * its presenter, feeds it user intentions that start with an Initial one, and renders the state
 * stream on the main thread. A button tap or a granted permission result pushes a Sync intention.
 * An Error state starts a contacts permission request, and its outcome returns through
 * onActivityResultReceived. onClearScope tears down the presenter and its injection component.
 */
package com.solvarel.sharing.synccontacts

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import com.jakewharton.rxbinding2.view.RxView
import com.solvarel.common.android.utils.bindView
import com.solvarel.common.android.view.getColor
import com.solvarel.common.android.view.getDrawable
import com.solvarel.common.android.view.selfInflate
import com.solvarel.common.rx.plusAssign
import com.solvarel.di.VeonDagger
import com.solvarel.results.ActivityResultReceiver
import com.solvarel.results.permissions.PermissionSets
import com.solvarel.results.requestPermissions
import com.solvarel.veon.russia.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

class SyncContactsView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), ActivityResultReceiver {

    private companion object {
        /**
         * Matched in onActivityResultReceived to recognise the reply to the contacts permission
         * request.
         */
        const val REQUEST_CODE_PERMISSION_CONTACTS = 1
        val permissions = listOf(Manifest.permission.READ_CONTACTS)
    }

    @Inject
    lateinit var presenter: SyncContactsPresenter

    private val intentionsPublisher: PublishSubject<SyncContactsIntention> = PublishSubject.create()
    private val compositeDisposable = CompositeDisposable()
    private val syncButton by bindView<Button>(R.id.button_sync)

    init {
        selfInflate(R.layout.view_sync)
        // This subscription is created once at construction and kept outside compositeDisposable,
        // so taps keep feeding the subject across detach and reattach.
        RxView.clicks(syncButton).subscribe { intentionsPublisher.onNext(SyncContactsIntention.Sync(permissions)) }
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Layout previews skip injection and subscriptions, which leaves presenter uninitialized.
        if (isInEditMode) {
            return
        }

        val veonDagger = VeonDagger.getInstance(context)
        // Injection must come before bindIntentions below, because presenter is lateinit and
        // throws if it is read first.
        veonDagger[SyncContactsComponent::class.java].inject(this)

        // The view stays hidden until the first rendered state that is not Loading.
        visibility = View.GONE

        // startWith makes each attach send Initial first, so reattaching runs the synced check
        // again.
        val initial = intentionsPublisher.startWith(SyncContactsIntention.Initial)
        val subscription = presenter.bindIntentions(initial)
        compositeDisposable += subscription

        compositeDisposable += presenter
                .viewStates()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { renderView(it) }

        // setBackgroundColor then replaces this drawable, so the view ends up plain white.
        background = getDrawable(context, R.drawable.bg_onboarding)
        setBackgroundColor(getColor(R.color.white))
        syncButton.setText(R.string.sync_contacts_title)
    }

    /**
     * Clears presenter state and drops the injection component, whereas detaching only disposes
     * the subscriptions.
     */
    fun onClearScope() {
        presenter.clear()
        VeonDagger.getInstance(context).remove(SyncContactsComponent::class.java)
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Releases the subscriptions made in onAttachedToWindow
        compositeDisposable.clear()
    }

    private fun renderView(state: SyncContactsViewState) {
        // Loading hides the view, and every other state, Error included, shows it.
        visibility = if (state == SyncContactsViewState.Loading) GONE else View.VISIBLE
        // Error asks for contacts permission, and a grant comes back through
        // onActivityResultReceived as a new Sync.
        if (state == SyncContactsViewState.Error) askForPermissions()
    }

    private fun askForPermissions() {
        with(PermissionSets.PermissionGroups.requestContacts()) {
            this@SyncContactsView.requestPermissions(REQUEST_CODE_PERMISSION_CONTACTS, this)
        }
    }

    override fun onActivityResultReceived(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Only an OK result for this request code retries the sync, and other codes or results
            // are ignored.
            REQUEST_CODE_PERMISSION_CONTACTS -> if (Activity.RESULT_OK == resultCode) {
                intentionsPublisher.onNext(SyncContactsIntention.Sync(permissions))
            }
        }
    }

}
