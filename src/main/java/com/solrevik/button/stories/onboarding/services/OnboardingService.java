/*
 * An Android started service that runs an onboarding exchange with the server over a websocket, on
 * its own background HandlerThread. onStartCommand turns intent actions into handler messages:
 * CONNECT_ACTION queues a connect, ONB_SDK_ACTION forwards the intent extras, and
 * DISCONNECT_ACTION schedules a delayed check that disconnects once pendingTasks reaches zero or
 * after repeated retries. MessageHandler owns the WebsocketManager, sends an OnboardingRequest
 * first and then an OnbSdk request, and reports to the caller's ResultReceiver with 100 for
 * success and 101 for failure. A verified reply stores the email, SEQ, a hashed token and the
 * server time in prefs.
 */
package com.solrevik.button.stories.onboarding.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.fasterxml.jackson.databind.JsonNode;
import com.solrevik.button.DeviceInfoReader;
import com.solrevik.button.db.ServerClock;
import com.solrevik.button.db.model.callhistory.InternalContactRawQueries;
import com.solrevik.button.network.ActiveWebsocketHolder;
import com.solrevik.button.stories.onboarding.OnboardingRequest;
import com.solrevik.button.utils.ConnectionState;
import com.solrevik.button.utils.DeviceIds;
import com.solrevik.button.utils.EmptyResultReceiver;
import com.solrevik.button.utils.Sha256Utils;
import com.solrevik.button.utils.ThreadPools;
import com.solrevik.button.websocket.WebsocketAccess;
import com.solrevik.button.websocket.WebsocketManager;
import com.solrevik.button.websocket.events.BaseEvent;
import com.solrevik.button.websocket.events.EventTypes;
import com.solrevik.button.websocket.events.ReplyEvent;
import com.solrevik.button.websocket.events.account.OnbSdk;
import com.solvarel.PrefsModule;
import com.solvarel.common.prefs.Prefs;
import com.solvarel.common.prefs.PrefsBatchEditor;
import com.solvarel.di.AppComponent;
import com.solvarel.di.VeonDagger;
import com.solvarel.firebase.remoteconfig.VeonRemoteConfig;
import com.solvarel.identity.model.Identity;
import com.solvarel.identity.token.TokenRepository;
import com.solvarel.network.socket.ConnectionParams;
import com.solvarel.veon.BaseApplication;
import com.solvarel.veon.russia.R;
import com.jaldatro.common.logging.Logger;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;

public class OnboardingService extends Service {

    /**
     * Runs the delayed disconnect checks off the handler thread; onDestroy shuts it down.
     */
    private ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(2);
    /**
     * The single pending disconnect check; each DISCONNECT_ACTION replaces it, and CONNECT_ACTION
     * cancels it with interruption.
     */
    private ScheduledFuture<?> timeoutTask;

    private Context appContext;

    /**
     * Created and cleared inside MessageHandler on the handler thread, but also read from
     * onStartCommand and from the scheduler thread.
     */
    private WebsocketManager websocketManager;

    /**
     * Set to null by MSG_FINALIZE, which is why the scheduler task and the reply callback check it
     * before use.
     */
    private MessageHandler handler;

    /**
     * Counts disconnect checks that found unfinished work; it goes back to 0 only after it passes
     * 3.
     */
    private int retryCount;

    /**
     * Number of server requests still waiting for a callback; it is incremented before each send
     * and decremented once in each callback, and the disconnect check waits for it to reach zero.
     */
    private AtomicInteger pendingTasks = new AtomicInteger(0);

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // All MessageHandler work runs on this thread, so connect, disconnect and request steps
        // run one at a time and off the main thread.
        HandlerThread thread = new HandlerThread(getClass().getSimpleName(), 0);
        thread.start();
        appContext = getApplicationContext();
        handler = new MessageHandler(thread.getLooper());
        ThreadPools.setHandlerPriority(handler);
    }

    @Override
    public void onDestroy() {
        // Queued work is cleared before MSG_FINALIZE is posted; in the other order the finalize
        // message itself would be removed and the looper would never quit.
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessage(MessageHandler.MSG_FINALIZE);
        scheduler.shutdownNow();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        // A null intent or action carries nothing to do, and START_NOT_STICKY means the system
        // will not recreate the service just to redeliver it.
        if (intent == null) {
            return START_NOT_STICKY;
        }
        final String action = intent.getAction();
        Logger.info("START COMMAND: %s", action);
        if (action == null) {
            return START_NOT_STICKY;
        }

        switch (action) {
            case "CONNECT_ACTION":
                // A new connect cancels any pending disconnect check and drops a queued
                // MSG_DISCONNECT, so a disconnect decided earlier cannot close the connection that
                // is being opened.
                if (timeoutTask != null) {
                    timeoutTask.cancel(true);
                }
                handler.removeMessages(MessageHandler.MSG_DISCONNECT);
                handler.sendEmptyMessage(MessageHandler.MSG_CONNECT);
                break;
            case "ONB_SDK_ACTION":
                sendToHandler(MessageHandler.MSG_ONB_SDK, intent);
                break;
            case "DISCONNECT_ACTION":
                if (websocketManager != null) {
                    // Marking no-reconnect before the delayed disconnect keeps the manager from
                    // reconnecting by itself while the check is pending.
                    websocketManager.markNoReconnect();
                }
                int timeout = intent.getIntExtra("TIMEOUT", -1);
                // A missing TIMEOUT extra reads as -1 and becomes 10 seconds.
                if (timeout == -1) {
                    timeout = 10;
                }
                if (timeoutTask != null) {
                    timeoutTask.cancel(false);
                }
                // Worked example with no TIMEOUT and one request still pending: the checks at 10
                // s, 15 s and 20 s raise retryCount to 1, 2 and 3 and reschedule 5 s later, and at
                // 25 s retryCount reaches 4, so pendingTasks is zeroed and the disconnect is
                // forced. With no pending work the first check disconnects right away.
                timeoutTask = scheduler.schedule(() -> {
                    Logger.info("NOT FINISHED TASKS: %d", pendingTasks.get());
                    if (pendingTasks.get() <= 0) {
                        if (handler != null) {
                            handler.removeMessages(MessageHandler.MSG_CONNECT);
                            handler.sendEmptyMessage(MessageHandler.MSG_DISCONNECT);
                        }
                        return;
                    }
                    retryCount++;
                    if (retryCount > 3) {
                        retryCount = 0;
                        pendingTasks.set(0);
                        if (handler != null) {
                            handler.removeMessages(MessageHandler.MSG_CONNECT);
                            handler.sendEmptyMessage(MessageHandler.MSG_DISCONNECT);
                        } else if (websocketManager != null) {
                            websocketManager.disconnect();
                        }

                        return;
                    }
                    requestDisconnect(5);
                }, timeout, TimeUnit.SECONDS);
                break;
        }

        return START_NOT_STICKY;
    }

    /**
     * The intent extras become the message data, and arg1 stays 0, so onboarding attempts are
     * counted from zero.
     */
    private void sendToHandler(int what, Intent intent) {
        Message message = Message.obtain(handler, what);
        message.setData(intent.getExtras());
        handler.sendMessage(message);
    }

    /**
     * Routing through startService makes onStartCommand cancel the old timeoutTask and store the
     * new one, so only one check is tracked at a time.
     */
    private void requestDisconnect(int timeout) {
        Intent intent = new Intent(appContext, OnboardingService.class);
        intent.putExtra("TIMEOUT", timeout);
        intent.setAction("DISCONNECT_ACTION");
        startService(intent);
    }

    private void sendError(ResultReceiver receiver, int code) {
        Bundle bundle = new Bundle();
        // The error text is always the no_connection string, whatever code is passed.
        bundle.putString("EXTRA_ERROR", getString(R.string.no_connection));
        receiver.send(code, bundle);
    }

    private void registerManager(WebsocketManager manager) {
        // A null manager clears the one registered under the ONBOARDING tag.
        ActiveWebsocketHolder.getInstance().setCurrentWebsocketManager(manager, "ONBOARDING");
    }

    /**
     * Handles the service's messages on the background looper; the arg1 of MSG_ONB_SDK messages
     * counts attempts.
     */
    class MessageHandler extends Handler {

        static final int MSG_CONNECT = 1;
        static final int MSG_DISCONNECT = 2;
        static final int MSG_FINALIZE = 3;

        static final int MSG_ONB_SDK = 11;

        MessageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_ONB_SDK:
                    handleOnbSdk(msg);
                    break;
                case MSG_CONNECT:
                    connect();
                    break;
                case MSG_DISCONNECT:
                    disconnect();
                    break;
                case MSG_FINALIZE:
                    // After the looper quits the handler field is nulled, and the scheduler task
                    // and reply callback check for that null before using it.
                    handler.removeCallbacksAndMessages(null);
                    handler.getLooper().quit();
                    handler = null;
                    break;
            }
        }

        private ResultReceiver getResultReceiver(Bundle bundle) {
            ResultReceiver resultReceiver = bundle.getParcelable("RESULT_RECEIVER");
            // Falling back to EMPTY lets later steps call send without null checks when the caller
            // supplied no receiver.
            if (resultReceiver == null) {
                resultReceiver = EmptyResultReceiver.EMPTY;
            }
            return resultReceiver;
        }

        private void connect() {
            Logger.info("Connect: state: %s",
                websocketManager != null ? websocketManager.getState() : "null");

            if (websocketManager != null) {
                // do not connect if we are already in some connected state
                WebsocketManager.WebSocketManagerState state = websocketManager.getState();
                if (state == WebsocketManager.WebSocketManagerState.CONNECTING || state ==
                    WebsocketManager.WebSocketManagerState.CONNECTED || state ==
                    WebsocketManager.WebSocketManagerState.RECONNECTION || state ==
                    WebsocketManager.WebSocketManagerState.RECONNECTING || state ==
                    WebsocketManager.WebSocketManagerState.LOGIN) {
                    return;
                }
            }

            // A manager that is disconnecting or disconnected is closed and replaced with a new
            // one; a manager in any other state not listed above is reused.
            if (websocketManager == null || websocketManager.getState() ==
                WebsocketManager.WebSocketManagerState.DISCONNECTING ||
                websocketManager.getState() == WebsocketManager.WebSocketManagerState.DISCONNECTED) {
                if (websocketManager != null) {
                    websocketManager.markNoReconnect();
                    websocketManager.disconnect();
                }
                websocketManager = new WebsocketManager();
            }

            registerManager(websocketManager);

            // The host comes from remote config. The last argument is the PING pref, falling back
            // to ConnectionParams.getDefaultPing().
            ConnectionParams connectionParams = new ConnectionParams(VeonRemoteConfig.INSTANCE
                       .getServerHost(), false, PrefsModule.getPrefs().getString("PING", ConnectionParams.getDefaultPing()));

            // If init returns false nothing further happens and no retry is queued. If connect
            // returns false, a new MSG_CONNECT is queued with no delay, so connect repeats until
            // it succeeds or init fails.
            if (websocketManager.init(appContext, connectionParams)) {
                if (!websocketManager.connect()) {
                    // connecting failed: drop the manager and try again
                    websocketManager.markNoReconnect();
                    websocketManager.disconnect();
                    websocketManager = null;

                    registerManager(null);
                    sendEmptyMessage(MSG_CONNECT);
                }
            }
        }

        private void disconnect() {
            if (websocketManager != null) {
                websocketManager.markNoReconnect();
                websocketManager.disconnect();
                registerManager(null);
            }
            // The service stops even when there is no manager, and onDestroy then finalizes the
            // handler thread.
            OnboardingService.this.stopSelf();
        }

        private boolean ensureConnected() {
            // True only with network available and a manager that has a websocket and is in
            // CONNECTED; any other case starts a reconnect as a side effect and returns false.
            boolean connected = ConnectionState.isConnected() && websocketManager != null &&
                !websocketManager.hasNoWebSocket() && websocketManager.getState() ==
                WebsocketManager.WebSocketManagerState.CONNECTED;

            if (!connected) {
                reconnect();
            }

            return connected;
        }

        private void reconnect() {
            Logger.debug("Try to reconnect: %b", ConnectionState.isConnected());

            // Without network nothing is done here, and callers rely on their own delayed retries.
            // With network, a connect is started together with a 10 s disconnect check, so a
            // reconnected but idle socket is closed again.
            if (ConnectionState.isConnected()) {
                Intent intent = new Intent(OnboardingService.this, OnboardingService.class).setAction
                        ("CONNECT_ACTION");
                startService(intent);
                OnboardingService.this.requestDisconnect(10);
            }
        }

        private void handleOnbSdk(Message message) {
            Logger.debug("onbSdk");
            final Bundle extras = message.getData();
            if (extras == null) {
                return;
            }

            final ResultReceiver receiver = getResultReceiver(extras);

            if (!ensureConnected()) {
                // arg1 counts attempts. Attempts 0 to 2 are retried 3 s later, and attempt 3 or
                // later fails with 101, so about 9 s of waiting in total.
                if (message.arg1 >= 3) {
                    receiver.send(101, null);
                } else {
                    Message sendMsg = Message.obtain(handler, MessageHandler.MSG_ONB_SDK);
                    sendMsg.setData(extras);
                    sendMsg.arg1 = message.arg1 + 1;
                    handler.sendMessageDelayed(sendMsg, 3000);
                }
                return;
            }

            // Once connected, every other queued MSG_ONB_SDK is dropped, including delayed
            // retries, so an earlier retry cannot repeat the request.
            if (handler != null)
                handler.removeMessages(MessageHandler.MSG_ONB_SDK);

            // update device info on the server before onbSdk
            Logger.debug("updateDeviceInfo");
            // This second check runs immediately after the first, so a connection lost in between
            // fails with 101 without any retry.
            if (!ensureConnected()) {
                receiver.send(101, null);
                return;
            }


            // The counter rises before the request is sent, so a disconnect check firing meanwhile
            // waits for this request.
            pendingTasks.incrementAndGet();
            final WebsocketAccess websocketAccess = DeviceInfoReader.readDeviceInfo(appContext);

            PackageInfo packageInfo;
            try {
                packageInfo = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                // Looking up the app's own package is expected to succeed, so a failure is raised
                // as an exception on the handler thread rather than reported to the receiver.
                throw new IllegalStateException("Can't get our own package info", e);
            }

            OnboardingRequest onboardingRequest = new OnboardingRequest(appContext, websocketAccess,
                packageInfo, BaseApplication.getPrefs());
            // onFailure ends the flow with 101; onRetry is the path that goes on to startOnbSdk.
            onboardingRequest.send(websocketManager, new OnboardingRequest.Callback2() {

                @Override
                public void onFailure() {
                    pendingTasks.decrementAndGet();
                    receiver.send(101, null);
                }

                @Override
                public void onRetry() {
                    pendingTasks.decrementAndGet();
                    Message msg = Message.obtain();
                    msg.what = MessageHandler.MSG_ONB_SDK;
                    msg.setData(extras);
                    // The attempt count carries forward, so a first pass with arg1 0 reaches
                    // startOnbSdk with arg1 1.
                    msg.arg1 = message.arg1 + 1;

                    startOnbSdk(msg, receiver);
                }
            });
        }

        /**
         * Builds the OnbSdk request from the DEV_ID pref, the current identity and the stored
         * token, then sends it and handles the reply in the callback.
         */
        private void startOnbSdk(Message msg, final ResultReceiver receiver) {
            Logger.debug("startOnbSdk");
            final Bundle extras = msg.getData();
            if (extras == null) {
                return;
            }

            if (!ensureConnected()) {
                // From attempt 3 on this path reports 101 with the error text. Earlier attempts are
                // re-queued as MSG_ONB_SDK, so they restart from handleOnbSdk.
                if (msg.arg1 >= 3) {
                    sendError(receiver, 101);
                } else {
                    Message sendMsg = Message.obtain();
                    sendMsg.what = msg.what;
                    sendMsg.setData(extras);
                    sendMsg.arg1 = msg.arg1 + 1;
                    handler.sendMessageDelayed(sendMsg, 3000);
                }
                return;
            }

            final Prefs prefs = BaseApplication.getPrefs();
            String devId = prefs.getString("DEV_ID", null);
            // A missing or empty DEV_ID fails at once with 101 and is not retried.
            if (TextUtils.isEmpty(devId)) {
                receiver.send(101, null);
                return;
            }

            AppComponent appComponent = VeonDagger.getInstance(appContext).getAppComponent();

            Identity identity = appComponent.getIdentityHolder().getIdentity();
            TokenRepository tokenRepository = appComponent.getTokenRepository();

            final OnbSdk onbSdk = new OnbSdk.OnbSdkBuilder()
                .setDevId(devId)
                .setCountryCode(DeviceIds.getDeviceId(appContext))
                .setIdmCc(identity.getProfileId())
                .setEmail(identity.getEmail())
                .setFirstName(identity.getFirstName())
                .setLastName(identity.getLastName())
                .setMsisdn(identity.getFullPhoneDigits().toString())
                .setIdmId(identity.getNote())
                .setIdmToken(tokenRepository.getToken())
                .setNew(true)
                .setZone(VeonRemoteConfig.INSTANCE.getZone())
                .setMigration(false)
                .build();

            pendingTasks.incrementAndGet();
            WebsocketManager.ResponseCallback callback = new WebsocketManager.ResponseCallback() {

                @Override
                public void response(BaseEvent event) {
                    pendingTasks.decrementAndGet();
                    // A null handler means the service has been finalized, and the receiver gets
                    // no result.
                    if (handler == null) {
                        return;
                    }
                    // A null event or any type other than REPLY counts as failure and carries no
                    // error bundle.
                    if (event == null || event.getType() != EventTypes.REPLY) {
                        receiver.send(101, null);
                        return;
                    }

                    ReplyEvent replyEvent = (ReplyEvent) event;

                    if (replyEvent.getResult()) {
                        JsonNode result = replyEvent.getJsonNode();
                        if (result == null) {
                            receiver.send(101, null);
                            return;
                        }

                        // Missing fields come back from path as missing nodes that are not
                        // textual, so a reply without state, seq or token fails with 101; only a
                        // state of verified with a non-empty seq and a textual token succeeds.
                        JsonNode jsonNode = result.path("state");
                        String state = jsonNode.isTextual() ? jsonNode.asText() : null;
                        if (TextUtils.isEmpty(state) || !state.equals("verified")) {
                            receiver.send(101, null);
                            return;
                        }
                        jsonNode = result.path("seq");
                        String seq = jsonNode.isTextual() ? jsonNode.asText() : null;
                        if (TextUtils.isEmpty(seq)) {
                            receiver.send(101, null);
                            return;
                        }
                        jsonNode = result.path("token");
                        if (!jsonNode.isTextual()) {
                            receiver.send(101, null);
                            return;
                        }
                        // The upper-case hex SHA-256 of the token is stored, not the token itself.
                        String t1 = Sha256Utils.sha256Hex(jsonNode.asText()).toUpperCase();
                        prefs.edit(editor -> saveCredentials(identity, seq, t1, editor));

                        // reset self msisdn contact
                        String msisdn = identity.getFullPhoneDigits().toString();
                        // Only the last 9 digits are used; for example 12345678901 becomes
                        // 345678901, and shorter numbers skip the reset.
                        if (msisdn.length() >= 9) {
                            msisdn = msisdn.substring(msisdn.length() - 9);
                            InternalContactRawQueries.resetSelfMsisdnState(getApplication(), msisdn);
                        }
                        receiver.send(100, null);
                    } else {
                        // An unsuccessful reply passes the server's error text to the receiver
                        // under EXTRA_ERROR with code 101.
                        Bundle bundle = new Bundle();
                        bundle.putString("EXTRA_ERROR", replyEvent.getError());
                        receiver.send(101, bundle);
                    }
                }

                // Writes all four values in one batch edit; S_T2 records the server time at the
                // moment of saving.
                private Unit saveCredentials(Identity identity,
                                          String seq,
                                          String t1,
                                          PrefsBatchEditor editor) {
                    editor.putString("EMAIL", identity.getEmail());
                    editor.putString("SEQ", seq);
                    editor.putString("T1", t1);
                    editor.putLong("S_T2", ServerClock.getServerTime());
                    return Unit.INSTANCE;
                }
            };
            // pendingTasks is decremented again only when this callback fires.
            websocketManager.sendRequest(onbSdk, callback);
        }
    }

}
