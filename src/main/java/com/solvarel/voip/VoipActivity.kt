/*
 * Runs a call's screen on top of a presenter. Button taps become VoipIntention values on a
 * subject, and the presenter takes that stream with one start intention in front. Each VoipState
 * the presenter emits is rendered on the main thread. The injected call component is held under a
 * scope key that is carried through saved state, and that key is removed only when the screen
 * finishes. A TERMINATED or OFFER_TIMEOUT state finishes the screen; leaving it while the call
 * runs starts the ongoing-call overlay service.
 */
package com.solvarel.voip

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import com.solvarel.common.prefs.Prefs
import com.solvarel.common.text.DateUtils
import com.solvarel.di.VeonDagger
import com.solvarel.jingle.JingleSession
import com.solvarel.veon.russia.R
import com.solvarel.voip.di.CallComponent
import com.solvarel.voip.rtc.AudioManager
import com.solvarel.xmpp.model.JidFactory
import com.jaldatro.common.logging.Logger
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * The call screen: the peer, the call state and its duration, and the buttons to answer, decline,
 * hang up, mute and switch the speaker. Started for an outbound call (from the call preparation)
 * or for an incoming one (from the call notification or the lock screen).
 */
class VoipActivity : AppCompatActivity() {

    /**
     * Both builders carry the peer and the direction. createIntent also carries the video flag,
     * which is read only to pass it on to the overlay. newIntent carries the lock-screen flag and
     * SINGLE_TOP, so an instance already at the top of the task is reused instead of another being
     * stacked.
     */
    companion object {
        const val EXTRA_PEER_JID = "voip.peer.jid"
        const val EXTRA_IS_OUTBOUND_CALL = "voip.call.direction"
        const val EXTRA_IS_VIDEO_CALL = "voip.is.video.call"
        const val EXTRA_FROM_LOCK_SCREEN = "voip.from.lock.screen"
        private const val STATE_SCOPE_KEY = "VoipActivity.STATE_SCOPE_KEY"

        @JvmStatic
        fun createIntent(context: Context, peerBareJid: String, isOutboundCall: Boolean, isVideoCall: Boolean): Intent =
                Intent(context, VoipActivity::class.java)
                        .putExtra(EXTRA_PEER_JID, peerBareJid)
                        .putExtra(EXTRA_IS_OUTBOUND_CALL, isOutboundCall)
                        .putExtra(EXTRA_IS_VIDEO_CALL, isVideoCall)

        /**
         * The peer may be null here. onCreate then shows the unknown-name text and never sends
         * StartCall.
         */
        @JvmStatic
        fun newIntent(context: Context, peerBareJid: String?, isOutboundCall: Boolean, fromLockScreen: Boolean): Intent =
                Intent(context, VoipActivity::class.java)
                        .putExtra(EXTRA_PEER_JID, peerBareJid)
                        .putExtra(EXTRA_IS_OUTBOUND_CALL, isOutboundCall)
                        .putExtra(EXTRA_FROM_LOCK_SCREEN, fromLockScreen)
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
    }

    /**
     * Receives the intention stream in process() and emits the states that render() draws.
     */
    @Inject
    lateinit var controller: VoipPresenter

    @Inject
    lateinit var userModel: JidFactory

    @Inject
    lateinit var audioManager: AudioManager

    @Inject
    lateinit var prefs: Prefs

    /**
     * Names this screen's call component in VeonDagger and is saved in onSaveInstanceState, so a
     * recreated screen asks for the same key.
     */
    private lateinit var scopeKey: String
    private lateinit var nameView: TextView
    private lateinit var statusView: TextView
    private lateinit var durationView: TextView
    private lateinit var acceptButton: View
    private lateinit var declineButton: View
    private lateinit var hangupButton: View
    private lateinit var muteButton: ImageButton
    private lateinit var speakerButton: ImageButton

    /**
     * A PublishSubject keeps no past values, so only taps made after process() subscribes reach
     * the presenter.
     */
    private val intentions = PublishSubject.create<VoipIntention>()
    private val disposables = CompositeDisposable()
    /**
     * Kept apart from disposables so that an ended call can clear just the duration ticker.
     * startTimer also checks its size to tell whether a ticker is already running.
     */
    private val timer = CompositeDisposable()
    /**
     * Local toggles that both start off. Each tap flips one, applies it to the audio manager, then
     * reports the new value to the presenter.
     */
    private var muted = false
    private var speakerOn = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A new key looks like the component's canonical class name, a colon and a random UUID, so
        // every new screen gets its own scope.
        scopeKey = savedInstanceState?.getString(STATE_SCOPE_KEY)
                ?: CallComponent::class.java.canonicalName + ":" + UUID.randomUUID()
        val activity = this
        // Gets the call component under scopeKey, with the lambda building one if needed, and
        // injects the fields above. This must run before any of those fields are used below.
        with(VeonDagger.getInstance(activity)) {
            get(scopeKey, { builderFor(CallComponent::class.java).build() }).inject(activity)
        }
        // Only a screen opened from the lock screen shows over the keyguard and turns the display
        // on.
        if (intent.getBooleanExtra(EXTRA_FROM_LOCK_SCREEN, false)) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
        }
        setContentView(R.layout.activity_voip)
        // The !! turns a view missing from activity_voip into an immediate failure here.
        nameView = findViewById<TextView>(R.id.voip_peer_name)!!
        statusView = findViewById<TextView>(R.id.voip_call_status)!!
        durationView = findViewById<TextView>(R.id.voip_call_duration)!!
        acceptButton = findViewById<View>(R.id.voip_accept)!!
        declineButton = findViewById<View>(R.id.voip_decline)!!
        hangupButton = findViewById<View>(R.id.voip_hangup)!!
        muteButton = findViewById<ImageButton>(R.id.voip_mute)!!
        speakerButton = findViewById<ImageButton>(R.id.voip_speaker)!!

        // A missing peer becomes the empty string. That shows the unknown-name text and rules out
        // StartCall below.
        val peerJid = intent.getStringExtra(EXTRA_PEER_JID) ?: ""
        val outbound = intent.getBooleanExtra(EXTRA_IS_OUTBOUND_CALL, false)
        nameView.text = if (peerJid.isEmpty()) getString(R.string.common_unknown) else userModel.bareJid(peerJid).localPart
        // An outbound call shows only hang-up; an incoming one shows accept and decline until
        // render() sees ACCEPTED.
        acceptButton.visibility = if (outbound) View.GONE else View.VISIBLE
        declineButton.visibility = if (outbound) View.GONE else View.VISIBLE
        hangupButton.visibility = if (outbound) View.VISIBLE else View.GONE

        acceptButton.setOnClickListener { intentions.onNext(VoipIntention.Accept(true)) }
        declineButton.setOnClickListener { intentions.onNext(VoipIntention.Decline(true)) }
        hangupButton.setOnClickListener { intentions.onNext(VoipIntention.Hangup) }
        // The microphone is muted directly through the audio manager. The presenter's isMuted then
        // drives the button's selected look.
        muteButton.setOnClickListener {
            muted = !muted
            audioManager.setMicrophoneMute(muted)
            intentions.onNext(VoipIntention.SetMuted(muted))
        }
        speakerButton.setOnClickListener {
            speakerOn = !speakerOn
            audioManager.setAudioDevice(if (speakerOn) AudioManager.AudioDevice.SPEAKER else AudioManager.AudioDevice.EARPIECE)
            intentions.onNext(VoipIntention.SetSpeakerEnabled(speakerOn))
        }

        // Any stream error ends the screen after logging it and showing the connection-problem
        // toast.
        disposables.add(controller.states()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ render(it) }, {
                    Logger.error(it, "Failed to communicate over VoIP")
                    Toast.makeText(this, R.string.voip_call_connection_problem, Toast.LENGTH_LONG).show()
                    finish()
                }))
        // StartCall goes out only on first creation of an outbound screen with a known peer, so a
        // recreated screen does not place the call again. The profile uses the shown name, with
        // the JID as its number and no avatar. Every other case asks the presenter for its last
        // state.
        val start: VoipIntention = if (outbound && savedInstanceState == null && peerJid.isNotEmpty()) {
            VoipIntention.StartCall(peerJid, VoipProfile(nameView.text.toString(), peerJid, null))
        } else {
            VoipIntention.LoadLastState
        }
        // startWith puts the start intention ahead of every tap, so the presenter sees it first.
        disposables.add(controller.process(intentions.startWith(start)))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Without this, a recreated screen would make a fresh key and a new component.
        outState.putString(STATE_SCOPE_KEY, scopeKey)
    }

    private fun render(state: VoipState) {
        // The toast shows for each rendered state that still carries an error.
        state.error()?.let {
            Toast.makeText(this, R.string.voip_call_connection_problem, Toast.LENGTH_LONG).show()
        }
        // An empty remote name leaves the name set in onCreate in place.
        if (state.remoteName.isNotEmpty()) {
            nameView.text = state.remoteName
        }
        // With no session state, the status, buttons and timer keep what they already show.
        val sessionState = state.sessionState() ?: return
        // This when has no else branch, so it must name every SessionState. A new enum value stops
        // this from compiling until it is mapped to a status.
        statusView.text = getString(when (sessionState) {
            JingleSession.SessionState.NEW,
            JingleSession.SessionState.OFFERED,
            JingleSession.SessionState.OFFER_READY,
            JingleSession.SessionState.OFFER_ACK -> R.string.voip_call_status_connecting
            JingleSession.SessionState.LOCAL_RINGING,
            JingleSession.SessionState.ACCEPT_READY -> R.string.voip_call_status_is_calling
            JingleSession.SessionState.REMOTE_RINGING -> R.string.voip_call_status_ringing
            JingleSession.SessionState.ACCEPTED -> R.string.voip_call_status_ongoing
            JingleSession.SessionState.OFFER_TIMEOUT,
            JingleSession.SessionState.TERMINATED -> R.string.voip_call_status_ended
        })
        muteButton.isSelected = state.isMuted
        // Every ACCEPTED render reaches startTimer, which starts the ticker only on the first one.
        if (state.isAccepted()) {
            acceptButton.visibility = View.GONE
            declineButton.visibility = View.GONE
            hangupButton.visibility = View.VISIBLE
            startTimer(state.acceptedCallTime())
        }
        // Both end states stop the ticker and close the screen. Because isFinishing is then true,
        // onStop skips the overlay and onDestroy drops the scope.
        if (sessionState == JingleSession.SessionState.TERMINATED || sessionState == JingleSession.SessionState.OFFER_TIMEOUT) {
            timer.clear()
            finish()
        }
    }

    private fun startTimer(acceptedTime: Long) {
        // Returns early while a ticker already runs, so repeated ACCEPTED states never stack
        // tickers.
        if (timer.size() > 0) {
            return
        }
        // Ticks at once and then every second. Elapsed seconds come from the accept time: accepted
        // 65,400 ms ago gives 65. The interval runs off the main thread, so results switch to it
        // before the text is set.
        timer.add(Observable.interval(0, 1, TimeUnit.SECONDS)
                .map { (System.currentTimeMillis() - acceptedTime) / 1000 }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { durationView.text = DateUtils.formatSecondsTime(it) })
    }

    override fun onStart() {
        super.onStart()
        // Back on the call screen: the floating overlay is no longer needed.
        stopService(Intent(this, OngoingCallService::class.java))
    }

    override fun onStop() {
        super.onStop()
        // Left while the call runs (an ended call finishes this screen): the floating overlay leads back to it.
        if (!isFinishing) {
            OngoingCallService.startSelf(this, intent.getStringExtra(EXTRA_PEER_JID) ?: "",
                    intent.getBooleanExtra(EXTRA_IS_OUTBOUND_CALL, false), intent.getBooleanExtra(EXTRA_IS_VIDEO_CALL, false), null)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the ticker and the state and intention streams, so no callbacks reach the
        // destroyed views.
        timer.dispose()
        disposables.dispose()
        // A screen destroyed only for recreation keeps its component for the next instance under
        // the same key.
        if (isFinishing) {
            VeonDagger.getInstance(this).remove(scopeKey)
        }
    }
}
