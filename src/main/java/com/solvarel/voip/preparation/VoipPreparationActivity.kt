/*
 * Runs a presenter check on the contact given by a jid or seq extra, showing a full-screen loader
 * while it works and an accept dialog when the presenter's state asks for one. User actions go as
 * PreparationIntention values through a PublishSubject into presenter.process, and
 * presenter.state() is rendered on the main thread. Injection must come before the subscriptions
 * in onCreate, and onDestroy releases them all. The user name behind an open dialog is saved so a
 * recreated activity can reattach to the dialog still on screen.
 */
package com.solvarel.voip.preparation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import com.solvarel.common.android.delegate.DelegateActivity
import com.solvarel.common.android.extraOrNull
import com.solvarel.common.dialog.AcceptDialog
import com.solvarel.common.mvi.MVIView
import com.solvarel.common.rx.plusAssign
import com.solvarel.components.loaders.VeonOverlayLoader
import com.solvarel.di.VeonDagger
import com.solvarel.mvi.FragmentActivityNavigator
import com.solvarel.navigation.NavigatorHolder
import com.solvarel.veon.russia.R
import com.jaldatro.common.logging.Logger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

class VoipPreparationActivity : DelegateActivity(), MVIView {

    companion object {
        private const val EXTRA_JID = "VoipPreparationActivity.EXTRA_JID"
        private const val EXTRA_SEQ = "VoipPreparationActivity.EXTRA_SEQ"
        private const val STATE_USER_NAME = "VoipPreparationActivity.STATE_USER_NAME"
        private const val DIALOG_TAG = "VoipPreparationActivity.DIALOG_TAG"

        /**
         * Only builds the Intent and does not start it; each builder sets one extra, and onCreate
         * checks jid before seq.
         */
        @JvmStatic
        fun startWithJid(context: Context, bareJid: String): Intent =
                Intent(context, VoipPreparationActivity::class.java)
                        .putExtra(EXTRA_JID, bareJid)

        @JvmStatic
        fun startWithSeq(context: Context, seq: String): Intent =
                Intent(context, VoipPreparationActivity::class.java)
                        .putExtra(EXTRA_SEQ, seq)
    }

    @Inject
    lateinit var presenter: PreparationPresenter
    @Inject
    lateinit var navigationHolder: NavigatorHolder
    lateinit var overlayLoading: VeonOverlayLoader

    // Name of the user the upgrade dialog was shown for, kept across recreation
    private var userName: String? = null

    private val intentions = PublishSubject.create<PreparationIntention>()
    private val disposables = CompositeDisposable()

    private val jid by extraOrNull<String>(EXTRA_JID)
    private val seq by extraOrNull<String>(EXTRA_SEQ)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        VeonDagger
                .getInstance(this)
                .get(CallPreparationComponent::class.java)
                .inject(this)

        overlayLoading = VeonOverlayLoader(this)
        setContentView(overlayLoading)

        disposables += presenter.state()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    render(it)
                }, {
                    Toast.makeText(this, R.string.voip_call_failed, Toast.LENGTH_LONG).show()
                    Logger.error(it, "Failed to get user capabilities.")
                })

        // Initial reaches the presenter first, at subscription; process must be subscribed before
        // the onNext calls below, because a PublishSubject drops items sent before anyone
        // subscribes.
        val internalState = intentions.startWith(PreparationIntention.Initial)
        disposables += presenter.process(internalState)

        navigationHolder.setNavigator("PreparationRouter", FragmentActivityNavigator(this))

        val jid = this.jid
        val seq = this.seq
        // With both extras present only jid is used; with neither, nothing follows Initial. This
        // also runs after recreation, so the check is sent again.
        if (jid != null) {
            intentions.onNext(PreparationIntention.CheckByJid(jid))
        } else if (seq != null) {
            intentions.onNext(PreparationIntention.CheckBySeq(seq))
        }

        // The fragment manager restores the dialog fragment but not the button subscription, which
        // lived in the old instance, so the subscription is made again here with the saved name.
        savedInstanceState?.getString(STATE_USER_NAME)?.let { name ->
            userName = name
            val fragment = supportFragmentManager.findFragmentByTag(DIALOG_TAG) as? AcceptDialog
            disposables += fragment?.observeDialogButtons()?.subscribe { handleDialogResult(it, name) }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(STATE_USER_NAME, userName)
    }

    override fun onDestroy() {
        // Clearing stops state delivery and intentions to the presenter once the activity is gone.
        disposables.clear()
        super.onDestroy()
    }

    private fun render(dataObject: PreparationState) {
        if (dataObject.isLoading) {
            overlayLoading.start()
        } else {
            overlayLoading.stop()
        }

        // A non-null result from consume shows the dialog and stores its user name so it can be
        // saved on recreation.
        dataObject.dialogInfo.consume(dataObject)?.let {
            userName = it.userName
            val dialog = AcceptDialog.newInstance(
                    getString(R.string.legacy_client_call_dialog_message, it.userName),
                    getString(R.string.legacy_client_call_dialog_title, it.userName),
                    getString(R.string.common_yes_btn),
                    getString(R.string.cancel),
                    acceptButtonBgColorId = R.color.veon_yellow,
                    acceptButtonTextColorId = R.color.primary_text)
            // Inside this lambda, it is still the dialog info from consume, because the button
            // result is named dialogResult.
            disposables += dialog.observeDialogButtons().subscribe { dialogResult -> handleDialogResult(dialogResult, it.userName) }
            dialog.show(supportFragmentManager, DIALOG_TAG)
        }
    }

    /**
     * NEGATIVE sends Cancel. POSITIVE sends an invite for the same extra onCreate used, jid first,
     * carrying the name the dialog was shown for rather than the current userName field.
     */
    private fun handleDialogResult(result: AcceptDialog.DialogResult, checkedUserName: String) {
        when (result) {
            AcceptDialog.DialogResult.NEGATIVE -> intentions.onNext(PreparationIntention.Cancel)
            AcceptDialog.DialogResult.POSITIVE -> run {
                val jid = this.jid
                val seq = this.seq
                if (jid != null) {
                    intentions.onNext(PreparationIntention.InviteJid(jid, checkedUserName))
                } else if (seq != null) {
                    intentions.onNext(PreparationIntention.InviteSeq(seq, checkedUserName))
                }
            }
        }
    }
}
