/*
 * Runs an ongoing call notification as a foreground service, driven by start, update and stop
 * intents. A start intent parses the peer JID from its extras. It then loads the contact name on
 * an IO thread, stores the current call user in the repository, and on the main thread posts the
 * first notification. Update intents carry a SessionState, which becomes the status text and turns
 * on a chronometer once the call is accepted. Stop cancels any pending name load, removes the
 * notification, stops the service and clears the repository's current user. The fields peerJid,
 * isOutboundCall and nameOfUser are set by start and read by every later notification.
 */
package com.solvarel.voip.rtc

import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.support.v4.app.NotificationCompat
import android.support.v4.app.TaskStackBuilder
import com.solrevik.button.Button
import com.solvarel.contacts.LoadContactNameUseCase
import com.solvarel.di.VeonDagger
import com.solvarel.jingle.JingleSession.SessionState
import com.solvarel.utils.createNotificationChannel
import com.solvarel.veon.russia.R
import com.solvarel.voip.VoipActivity
import com.solvarel.voip.VoipRepository
import com.solvarel.voip.VoipUserModel
import com.solvarel.xmpp.model.Jid
import com.solvarel.xmpp.model.JidFactory
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import javax.inject.Inject

class VoipService : Service() {

  /**
   * Incremented on each notification build, so every PendingIntent gets a fresh request code.
   */
  private var pendingIntentId: Int = 0

  private var peerJid: Jid? = null
  private var isOutboundCall = false

  /**
   * Title of every notification. It starts as the localized unknown string and is replaced when
   * the contact name arrives.
   */
  private var nameOfUser: String = ""

  private var contactNameDisposable: Disposable? = null

  @Inject
  lateinit var voipRepository: VoipRepository

  @Inject
  lateinit var jidFactory: JidFactory

  @Inject
  lateinit var loadContactNameUseCase: LoadContactNameUseCase

  override fun onCreate() {
    super.onCreate()
    // Injection must finish before any command is handled, since the handlers use the lateinit
    // fields.
    VeonDagger.getInstance(this).appComponent.inject(this)
    nameOfUser = getString(R.string.common_unknown)
  }

  override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
    when (intent?.action) {
      VoipService.ACTION_START_CALL_SERVICE  -> startVoipService(intent!!)
      VoipService.ACTION_UPDATE_CALL_SERVICE -> updateNotification(intent!!)
      VoipService.ACTION_STOP_CALL_SERVICE   -> stopVoipService()
    }
    // A sticky restart delivers a null intent, which matches no action and then returns
    // START_NOT_STICKY.
    return if (intent != null) Service.START_STICKY else Service.START_NOT_STICKY
  }

  private fun validateJid(intent: Intent) {
    try {
      val peerJidValue = intent.getStringExtra(EXTRA_PEER_JID) ?: ""
      // A '/' means the JID carries a resource part
      peerJid = when {
        // For example, "user@host/res" goes to createFullJid, while "user@host" goes to
        // createBareJid.
        peerJidValue.contains("/") -> jidFactory.createFullJid(peerJidValue)
        else -> jidFactory.createBareJid(peerJidValue)
      }
    } catch (e: IOException) {
      throw RuntimeException("Failed to parse jid $peerJid. Reason: ${e.stackTrace}")
    }
  }

  private fun startVoipService(intent: Intent) {
    validateJid(intent)
    isOutboundCall = intent.getBooleanExtra(EXTRA_IS_OUTBOUND_CALL, false)
    // The local copy gives the lambdas below a stable non-null value.
    val peer = peerJid
    if (peer != null) {
      // A failed lookup yields an empty name, so the repository update and notification still
      // happen. The notification is posted only after the repository update completes.
      contactNameDisposable = loadContactNameUseCase.execute(peer.bareJid)
          .onErrorReturnItem("")
          .map { name -> VoipUserModel(peer.bareJid, name) }
          .flatMap { voipRepository.updateCurrentVoipUser(it).toSingleDefault(it) }
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe {
            nameOfUser = it.name
            createNotificationAndStartService(SessionState.NEW, false)
          }
    }
  }

  private fun getNotificationBuilder(
      context: Context,
      message: String,
      pendingIntent: PendingIntent,
      summary: Boolean
  ): NotificationCompat.Builder {
    return NotificationCompat.Builder(context, "call")
        .setSmallIcon(R.drawable.ic_veon_call)
        .setContentTitle(nameOfUser)
        .setContentText(message)
        .setShowWhen(false)
        .setOngoing(true)
        .setGroupSummary(summary)
        .setWhen(System.currentTimeMillis())
        .setContentIntent(pendingIntent)
  }

  private fun updateNotification(intent: Intent) {
    val status = intent.getSerializableExtra(EXTRA_CALL_STATUS) as SessionState
    // Only ACCEPTED enables the chronometer, so elapsed time appears just for an ongoing call.
    createNotificationAndStartService(status, status == SessionState.ACCEPTED)
  }

  private fun getCallStatusString(status: SessionState): String {
    // For example, OFFER_ACK shows connecting, REMOTE_RINGING shows ringing, and OFFER_TIMEOUT
    // shows ended.
    return when (status) {
      SessionState.NEW,
      SessionState.OFFERED,
      SessionState.OFFER_READY,
      SessionState.OFFER_ACK       -> getString(R.string.voip_call_status_connecting)
      SessionState.LOCAL_RINGING,
      SessionState.ACCEPT_READY    -> getString(R.string.voip_call_status_is_calling)
      SessionState.REMOTE_RINGING  -> getString(R.string.voip_call_status_ringing)
      SessionState.ACCEPTED        -> getString(R.string.voip_call_status_ongoing)
      SessionState.OFFER_TIMEOUT,
      SessionState.TERMINATED      -> getString(R.string.voip_call_status_ended)
    }
  }

  private fun stopVoipService() {
    // Cancelling first keeps a late name result from calling startForeground after the service
    // stops.
    contactNameDisposable?.dispose()
    stopForeground(true)
    stopSelf()
    // Clearing runs on an IO thread and its result is not observed.
    voipRepository.clearCurrentVoipUser()
        .subscribeOn(Schedulers.io())
        .subscribe()
  }

  private fun createNotificationAndStartService(sessionState: SessionState, usesChronometer: Boolean) {
    // The back stack is Button's parent stack followed by the VoipActivity intent for the current
    // peer.
    val pendingIntent: PendingIntent? = TaskStackBuilder.create(this)
        .addParentStack(Button::class.java)
        .addNextIntent(getNotificationIntent())
        .getPendingIntent(pendingIntentId++, PendingIntent.FLAG_UPDATE_CURRENT)
    // The channel id "call" matches the id passed to the builder.
    createNotificationChannel(applicationContext, R.string.voip_call_title, "call")
    pendingIntent?.let {
      val message = getCallStatusString(sessionState)
      val notificationBuilder = getNotificationBuilder(
          this,
          message,
          it,
          false
      )
      if (usesChronometer) {
        notificationBuilder.setUsesChronometer(true)
      }
      val notification = notificationBuilder.build()
      // This replaces every flag the builder set with FLAG_ONGOING_EVENT alone.
      notification.flags = Notification.FLAG_ONGOING_EVENT
      // A fixed id makes each update replace the single notification instead of adding another.
      startForeground(442461, notification)
    }
  }

  private fun getNotificationIntent(): Intent =
      VoipActivity.newIntent(this, peerJid?.bareJid, isOutboundCall, fromLockScreen = false)

  /**
   * The service is only started, never bound, so there is no binder.
   */
  override fun onBind(intent: Intent?): IBinder? {
    return null
  }

  companion object {
    const val ACTION_START_CALL_SERVICE = "action.start"
    const val ACTION_UPDATE_CALL_SERVICE = "action.update"
    const val ACTION_STOP_CALL_SERVICE = "action.stop"
    const val EXTRA_CALL_STATUS = "call.status.service"
    const val EXTRA_IS_OUTBOUND_CALL = "is.outbound.call.service"
    const val EXTRA_PEER_JID = "peer.jid.service"
  }
}
