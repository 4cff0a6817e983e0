/*
 * Shows a small draggable avatar bubble over other apps while a call is in progress, provided
 * overlay permission is granted. onCreate injects the presenter, adds the bubble window, renders
 * the presenter's states and feeds it an intention stream. onStartCommand fills in the avatar and
 * peer details, overwrites the timer text or stops the service. render starts the call timer once
 * the call is accepted and stops the service when the session ends. A tap on the bubble opens
 * VoipActivity with the stored peer details, and a drag moves the window.
 */
package com.solvarel.voip

import android.annotation.SuppressLint
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.PixelFormat
import android.graphics.Point
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.IBinder
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast

import com.solvarel.common.rx.plusAssign
import com.solvarel.common.text.DateUtils
import com.solvarel.di.VeonDagger
import com.solvarel.jingle.JingleSession
import com.solvarel.veon.russia.R
import com.solvarel.voip.di.CallComponent
import com.jaldatro.common.logging.Logger

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.abs

class OngoingCallService : Service() {

    companion object {
        const val ACTION_START = "action.set.avatar"
        const val ACTION_STOP = "action.stop"
        const val ACTION_UPDATE_TIMER = "action.update.timer"
        const val EXTRA_PEER_AVATAR = "peer.avatar"
        const val EXTRA_SESSION_TIME = "session.time"
        /**
         * Tap threshold in raw screen pixels on each axis: a release 10 px right and 5 px down
         * from the press still counts as a tap, while 16 px on either axis does not.
         */
        private const val MAX_MOVE_DIFF = 16

        /**
         * The avatar extra is added only when non-null; onStartCommand then uses the empty-avatar
         * drawable. The string keys here must match the ones read in onStartCommand.
         */
        fun startSelf(context: Context, peerBareJid: String, isOutboundCall: Boolean, isVideoCall: Boolean, avatarData: ByteArray?) {
            context.startService(
                    Intent(context, OngoingCallService::class.java).apply {
                        action = ACTION_START
                        putExtra(VoipActivity.EXTRA_PEER_JID, peerBareJid)
                        putExtra("voip.call.direction", isOutboundCall)
                        putExtra("voip.is.video.call", isVideoCall)
                        avatarData?.let { putExtra(EXTRA_PEER_AVATAR, it) }
                    }
            )
        }
    }

    @Inject
    lateinit var presenter: VoipPresenter

    private lateinit var windowManager: WindowManager
    private var chatHeadView: View? = null
    private var avatar: AnimatedUserAvatar? = null

    private var sessionTime: TextView? = null

    /**
     * Assigned only while handling ACTION_START, so that intent must arrive before the bubble is
     * tapped, because reading an unassigned lateinit property throws.
     */
    private lateinit var peerBareJid: String
    private var isOutboundCall: Boolean = false
    private var isVideoCall: Boolean = false

    /**
     * The random UUID makes the key unique to this service instance, so it cannot match a key
     * built by another instance.
     */
    private val scopeKey = CallComponent::class.java.canonicalName + ":" + UUID.randomUUID()
    private val disposable = CompositeDisposable()
    /**
     * Kept apart from disposable so renderCallTimer can clear just the running timer without
     * dropping the presenter subscriptions.
     */
    private val timerDisposable = CompositeDisposable()

    /**
     * Turns failures of the state stream into EndCallIntention values inside the stream given to
     * presenter.process.
     */
    private val voipErrorPublisher = PublishSubject.create<Unit>()

    override fun onCreate() {
        super.onCreate()

        val ctx = this
        with(VeonDagger.getInstance(ctx)) {
            get(scopeKey, { builderFor(CallComponent::class.java).build() }).inject(ctx)
        }
        // Without overlay permission on API 23+, the service stops before inflating anything, so
        // chatHeadView stays null and onDestroy never touches the unassigned windowManager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            stopSelf()
            return
        }
        chatHeadView = LayoutInflater.from(this).inflate(R.layout.ongoing_call_view, null)
        avatar = chatHeadView?.findViewById(R.id.component_chathead_avatar)
        sessionTime = chatHeadView?.findViewById(R.id.component_chathead_call_duration)


        // TYPE_APPLICATION_OVERLAY exists only from API 26, so older releases use TYPE_PHONE.
        // FLAG_NOT_FOCUSABLE leaves key input to the windows behind the bubble.
        val params = WindowManager.LayoutParams(
                this.resources.getDimensionPixelSize(R.dimen.height_68dp),
                this.resources.getDimensionPixelSize(R.dimen.width_68dp),
                (if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_PHONE else WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY),
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT).apply {
            // With START|TOP gravity, x and y are offsets from the top-left corner, which the drag
            // arithmetic in setTouchListener relies on.
            gravity = Gravity.START or Gravity.TOP
            x = this@OngoingCallService.resources.getDimensionPixelSize(R.dimen.margin_16dp)
            y = this@OngoingCallService.resources.getDimensionPixelSize(R.dimen.margin_16dp)
        }
        windowManager = this.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val metrics = this.resources.displayMetrics
        val realSize = Point()
        // Example: a real height of 2340 px and heightPixels of 2200 px add 140 px plus the 44dp
        // dimension to y.
        windowManager.defaultDisplay.getRealSize(realSize)
        // Shift down by the screen height not covered by the display metrics
        params.y += realSize.y - metrics.heightPixels + this.resources.getDimensionPixelSize(R.dimen.height_44dp)

        windowManager.addView(chatHeadView, params)

        // Observed on the main thread because render updates views. On error, the end-call
        // intention is emitted before stopSelf, while the process subscription is still live,
        // since onDestroy disposes it.
        disposable += presenter.states()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ render(it) },
                        {
                            Logger.error(it, "Failed to communicate over VoIP")
                            Toast.makeText(this, R.string.voip_call_connection_problem, Toast.LENGTH_LONG).show()
                            voipErrorPublisher.onNext(Unit)
                            stopSelf()
                        })
        disposable += presenter.process(intentions())
        // The same params object is mutated by the touch listener and passed back to
        // updateViewLayout.
        setTouchListener(params)
    }

    /**
     * An error in the state only logs and shows a toast; the service stops only on TERMINATED or
     * OFFER_TIMEOUT.
     */
    private fun render(state: VoipState) {
        state.error()?.let {
            Logger.error(it, "VoIP communication error")
            Toast.makeText(this, R.string.voip_call_connection_problem, Toast.LENGTH_LONG).show()
        }
        if (state.isAccepted()) {
            avatar?.stopSteadyBeat()
            // Runs for every accepted state, and each run restarts the timer from the accepted
            // time.
            renderCallTimer(state.acceptedCallTime())
        }
        if (state.sessionState() in listOf(JingleSession.SessionState.TERMINATED, JingleSession.SessionState.OFFER_TIMEOUT)) {
            stopSelf()
        }
    }

    private fun renderCallTimer(acceptedCallTime: Long) {
        // Integer division truncates: a call accepted 65,500 ms ago starts at 65 seconds.
        val startSeconds = (System.currentTimeMillis() - acceptedCallTime) / 1000
        timerDisposable.clear()
        // The count of Long.MAX_VALUE - startSeconds keeps the last value from overflowing. The
        // zero initial delay shows the elapsed value at once, then adds one each second. Clearing
        // first stops timers from stacking across repeated accepted states.
        timerDisposable += Observable.intervalRange(startSeconds, Long.MAX_VALUE - startSeconds, 0, 1, TimeUnit.SECONDS, io.reactivex.schedulers.Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { callDurationSeconds = it; sessionTime?.text = DateUtils.formatSecondsTime(callDurationSeconds) }
    }


    /**
     * Reset by ACTION_START and overwritten on every timer tick.
     */
    private var callDurationSeconds = 0L
    override fun onDestroy() {
        super.onDestroy()

        // The view is removed only if it was added; onCreate leaves it null when permission is
        // missing.
        chatHeadView?.let { windowManager.removeView(it) }
        disposable.dispose()
        timerDisposable.dispose()
    }

    override fun onBind(intent: Intent): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        when (intent?.action) {
            ACTION_START -> {

                callDurationSeconds = 0L
                // A missing or null extra becomes an empty array, which selects the default avatar
                // drawable.
                val avatarPhoto = if (intent.hasExtra(EXTRA_PEER_AVATAR))
                    intent.getByteArrayExtra(EXTRA_PEER_AVATAR) ?: ByteArray(0) else ByteArray(0)

                if (avatarPhoto.isNotEmpty()) {
                    val bitmap = BitmapFactory.decodeByteArray(avatarPhoto, 0, avatarPhoto.size)
                    avatar?.setDrawable(BitmapDrawable(resources, bitmap))
                } else {
                    avatar?.setDrawable(getDrawable(R.drawable.bg_empty_avatar)!!)
                }
                avatar?.startSteadyBeat()

                // A missing peer id becomes an empty string.
                peerBareJid = intent.getStringExtra(VoipActivity.EXTRA_PEER_JID) ?: ""
                isOutboundCall = intent.getBooleanExtra("voip.call.direction", false)
                isVideoCall = intent.getBooleanExtra("voip.is.video.call", false)
            }
            ACTION_UPDATE_TIMER -> {
                // The running timer's next tick overwrites this text again.
                sessionTime?.text = intent.getStringExtra(EXTRA_SESSION_TIME)
            }
            ACTION_STOP ->
                stopSelf()
        }

        // A null intent, as on a system restart, returns START_NOT_STICKY; any delivered intent
        // requests START_STICKY.
        return if (intent == null) Service.START_NOT_STICKY else Service.START_STICKY
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setTouchListener(params: WindowManager.LayoutParams) {
        chatHeadView?.setOnTouchListener(object : View.OnTouchListener {

            // These fields hold the window position and raw touch point from ACTION_DOWN; MOVE and
            // UP measure against them.
            private var startWindowX = 0
            private var startWindowY = 0

            private var touchDownRawX = 0f
            private var touchDownRawY = 0f

            override fun onTouch(view: View, event: MotionEvent): Boolean {
                when (event.action) {

                    MotionEvent.ACTION_DOWN -> {

                        startWindowX = params.x
                        startWindowY = params.y

                        // Raw screen coordinates are used because the view itself moves during a
                        // drag, which would shift view-relative coordinates.
                        touchDownRawX = event.rawX
                        touchDownRawY = event.rawY
                        return true
                    }
                    MotionEvent.ACTION_UP -> {
                        val xDiff = (event.rawX - touchDownRawX).toInt()
                        val yDiff = (event.rawY - touchDownRawY).toInt()

                        // A release close to the press point counts as a tap
                        if (abs(xDiff) < MAX_MOVE_DIFF && abs(yDiff) < MAX_MOVE_DIFF) {
                            // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a
                            // Service context.
                            startActivity(VoipActivity.createIntent(this@OngoingCallService, peerBareJid, isOutboundCall, isVideoCall).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                            stopSelf()
                        }
                        return true
                    }
                    MotionEvent.ACTION_MOVE -> {

                        // Example: window x = 40, press at rawX = 300, move to rawX = 350, giving
                        // params.x = 90.
                        params.x = startWindowX + (event.rawX - touchDownRawX).toInt()
                        params.y = startWindowY + (event.rawY - touchDownRawY).toInt()

                        windowManager.updateViewLayout(chatHeadView, params)
                        return true
                    }
                }
                // Other actions, such as ACTION_CANCEL, are not consumed.
                return false
            }
        })
    }

    /**
     * Idle is emitted first so the presenter gets an intention as soon as it subscribes. After
     * that, each state-stream error adds an end-call with FAILED_APPLICATION.
     */
    private fun intentions(): Observable<VoipIntention> {
        return Observable.mergeArray(
                Observable.just(VoipIntention.Idle),
                voipErrorPublisher.map {
                    VoipIntention.EndCallIntention(JingleSession.Reason.FAILED_APPLICATION)
                }
        )
    }

}
