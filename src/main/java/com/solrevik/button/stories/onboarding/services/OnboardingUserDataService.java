/*
 * Runs onboarding requests against the server over a short-lived websocket. The service is driven
 * by started intents: the action picks the request, and the extras carry the parameters and a
 * ResultReceiver. If a connection kept by an earlier ACTION_CONNECT is still open, the action runs
 * on it directly. Otherwise startConnection opens a new WebsocketManager, creates a session once
 * the manager reports CONNECTED, and then dispatches the action. Each request sends one event, and
 * its reply handler reports a result code, updates local user storage and calls disconnect, which
 * closes the socket, clears the shared fields and stops the service. ACTION_CONNECT instead keeps
 * the connection in the websocketManager field and in ActiveWebsocketHolder, and schedules a
 * 30-second timer that disconnects unless something clears it first.
 */
package com.solrevik.button.stories.onboarding.services;

import android.accounts.AccountManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteConstraintException;
import android.os.Bundle;
import android.os.IBinder;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.fasterxml.jackson.databind.JsonNode;
import com.solrevik.button.db.model.User;
import com.solrevik.button.db.model.callhistory.ChatDao;
import com.solrevik.button.db.model.callhistory.UserStore;
import com.solrevik.button.network.ActiveWebsocketHolder;
import com.solrevik.button.stories.authorization.account.ButtonAccount;
import com.solrevik.button.stories.onboarding.OnboardingState;
import com.solrevik.button.utils.ConnectionState;
import com.solrevik.button.utils.EmptyResultReceiver;
import com.solrevik.button.utils.ThreadPools;
import com.solrevik.button.websocket.WebsocketManager;
import com.solrevik.button.websocket.events.BaseEvent;
import com.solrevik.button.websocket.events.EventTypes;
import com.solrevik.button.websocket.events.ReplyEvent;
import com.solrevik.button.websocket.events.SetUserEvent;
import com.solrevik.button.websocket.events.friend.GetUsers;
import com.solrevik.button.websocket.processors.UserProcessor;
import com.solvarel.PrefsModule;
import com.solvarel.common.NullSafeChecks;
import com.solvarel.common.prefs.Prefs;
import com.solvarel.di.VeonDagger;
import com.solvarel.firebase.remoteconfig.VeonRemoteConfig;
import com.solvarel.identity.model.Identity;
import com.solvarel.legacy.session.CreateSessionUseCaseImpl;
import com.solvarel.legacy.session.usecase.SessionStepConversionUseCaseImpl;
import com.solvarel.legacy.session.usecase.SessionStepOneUseCaseImpl;
import com.solvarel.legacy.session.usecase.SessionStepTwoUseCaseImpl;
import com.solvarel.network.socket.ConnectionParams;
import com.solvarel.network.socket.EventSerializer;
import com.solvarel.veon.BaseApplication;
import com.solvarel.veon.russia.R;
import com.jaldatro.common.logging.Logger;

public class OnboardingUserDataService extends Service {

    /**
     * Shared preferences handed to the session steps and used for the MEDIA_BUCKET default in
     * handleAvatarSet.
     */
    private final Prefs prefs = BaseApplication.getPrefs();

    /**
     * Set in onCreate. The database, account and string calls all use it, so they rely on onCreate
     * having run before any command.
     */
    private Context appContext;
    /**
     * Holds only the most recent listener, so disconnect can detach it from the manager before
     * closing.
     */
    private WebsocketManager.StateListener stateListener;
    /**
     * Non-null only after ACTION_CONNECT has kept a connection for later commands. disconnect
     * resets it to null.
     */
    private WebsocketManager websocketManager;
    /**
     * Pending timer runnable posted on ThreadPools.backgroundHandler. Every path that cancels the
     * timer also nulls this field, so a non-null value means a timer may still fire.
     */
    private Runnable disconnectTimeout;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, or one without extras, does nothing, because the receiver and every
        // request parameter come from the extras. START_NOT_STICKY is returned on all paths, so
        // the system does not recreate the service after killing it.
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle == null) return Service.START_NOT_STICKY;

            String action = intent.getAction();
            Logger.forTag("ONB_DATA").info(action);

            // When a connection is kept, disconnect closes it and cancels its timer. When there is
            // no connection, only a pending timer is cancelled.
            if ("ACTION_DISCONNECT".equals(action)) {
                if (websocketManager != null) {
                    disconnect(websocketManager);
                    websocketManager = null;
                } else if (disconnectTimeout != null) {
                    ThreadPools.backgroundHandler.removeCallbacks(disconnectTimeout);
                    disconnectTimeout = null;
                }
                return Service.START_NOT_STICKY;
            }

            // check if we already have connection
            WebsocketManager websocketManager = this.websocketManager;
            // The kept connection is reused only while it still reports connected. For example,
            // once the 30 s timer has fired, the field is null and a fresh connection is built.
            if (websocketManager != null && websocketManager.isConnected()) {
                Logger.forTag("ONB_DATA").info("already connected");
                dispatchAction(action, bundle, extractReceiver(bundle), websocketManager);
                // get data
            } else {
                startConnection(bundle, action);
            }
        }
        return Service.START_NOT_STICKY;
    }

    /**
     * Validates the action and the network, then opens a new connection. The request itself is
     * deferred to the state listener, which runs continueLogin on CONNECTED.
     */
    private void startConnection(Bundle bundle, String action) {
        ResultReceiver receiver = extractReceiver(bundle);
        // check action
        if (!NullSafeChecks.isAnyOf(
                action,
                "SIGN_IN_USER_GET",
                "SIGN_IN_USER_SET",
                "SIGN_IN_SET_AVATAR",
                "ACTION_CONNECT"
        )) {
            // Unknown actions are rejected before any socket is opened: code 52 goes to the
            // receiver and the service stops.
            receiver.send(52, null);
            stopSelf();
            return;
        }
        // clear disconnect timeout
        if (disconnectTimeout != null) {
            ThreadPools.backgroundHandler.removeCallbacks(disconnectTimeout);
            disconnectTimeout = null;
        }
        // check connectivity
        if (!ConnectionState.isConnected()) {
            // No network at all: code 49 with the no_connection text, and no socket is created.
            Bundle resultData = new Bundle();
            resultData.putString("ERROR", getString(R.string.no_connection));
            receiver.send(49, resultData);
            stopSelf();
            return;
        }
        // setup connection
        WebsocketManager websocketManager = new WebsocketManager();
        // Host comes from remote config, and the ping value from the PING pref, falling back to
        // ConnectionParams.getDefaultPing().
        ConnectionParams connectParams = new ConnectionParams(
                VeonRemoteConfig.INSTANCE.getServerHost(),
                false,
                PrefsModule.getPrefs().getString("PING", ConnectionParams.getDefaultPing())
        );
        // connect
        boolean needWait = websocketManager.init(appContext, connectParams);
        // A false return from init is reported the same way as having no network (code 49,
        // no_connection).
        if (needWait) {
            // continue sign in when connection in established
            stateListener = createStateListener(websocketManager, receiver, bundle, action);
            websocketManager.addStateListener(stateListener, false);
            boolean success = websocketManager.connect();
            // If connect() fails immediately, code 49 with connection_error is sent and disconnect
            // stops the service.
            if (!success) {
                // report error and exit service
                Bundle resultData = new Bundle();
                resultData.putString("ERROR", getString(R.string.connection_error));
                receiver.send(49, resultData);
                disconnect(websocketManager);
            }
        } else {
            Bundle resultData = new Bundle();
            resultData.putString("ERROR", getString(R.string.no_connection));
            receiver.send(49, resultData);
            stopSelf();
        }
    }

    private WebsocketManager.StateListener createStateListener(
            WebsocketManager websocketManager,
            ResultReceiver receiver,
            Bundle bundle,
            String action
    ) {
        // The lambda captures this request's receiver, bundle and action, so the deferred dispatch
        // answers the caller that started the connection.
        return state -> onConnectionState(receiver, websocketManager, bundle, action, state);
    }

    private void onConnectionState(
            ResultReceiver receiver,
            WebsocketManager websocketManager,
            Bundle bundle,
            String action,
            WebsocketManager.WebSocketManagerState state
    ) {
        // A null state is answered with code 48. States other than CONNECTED and DISCONNECTED fall
        // through the switch and are ignored while connecting.
        if (state == null) {
            receiver.send(48, null);
            disconnect(websocketManager);
        } else {
            switch (state) {
                case CONNECTED:
                    continueLogin(websocketManager, bundle, action);
                    break;
                case DISCONNECTED:
                    Bundle resultData = new Bundle();
                    resultData.putString("ERROR", getString(R.string.connection_error));
                    receiver.send(49, resultData);
                    disconnect(websocketManager);
                    break;
            }
        }
    }

    /**
     * Builds the session in three steps from the SEQ stored in prefs, not the one in the bundle.
     * On completion the pending action runs on this connection. On error, sendError reports a code
     * chosen by the action, and the connection is closed.
     */
    private void continueLogin(WebsocketManager websocketManager, Bundle bundle, String action) {
        ResultReceiver receiver = extractReceiver(bundle);

        String sequence = BaseApplication.getPrefs().getString("SEQ", null);
        Logger.info("continueLogin: %s", sequence);

        new CreateSessionUseCaseImpl(
                new SessionStepConversionUseCaseImpl(prefs, sequence),
                new SessionStepOneUseCaseImpl(new EventSerializer(), websocketManager, sequence),
                new SessionStepTwoUseCaseImpl(new EventSerializer(), prefs, websocketManager)
        )
                .execute()
                .subscribe(() -> dispatchPendingAction(action, bundle, receiver, websocketManager), error -> {
                    onLoginError(receiver, action, error);
                    disconnect(websocketManager);
                });
    }


    private void dispatchPendingAction(String action, Bundle bundle, ResultReceiver receiver, WebsocketManager websocketManager) {
        dispatchAction(action, bundle, receiver, websocketManager);
    }

    private void onLoginError(ResultReceiver receiver, String action, Throwable error) {
        // The Throwable is not forwarded. The receiver gets the action's error code with a null
        // ERROR value.
        sendError(receiver, action, null);
    }


    /**
     * Routes the action to its handler. Any action outside these four cases does nothing.
     */
    private void dispatchAction(String action, Bundle bundle, ResultReceiver receiver, WebsocketManager websocketManager) {
        switch (action) {
            case "SIGN_IN_USER_GET":
                handleUserGet(bundle, websocketManager);
                break;
            case "SIGN_IN_USER_SET":
                handleUserSet(bundle, websocketManager);
                break;
            case "SIGN_IN_SET_AVATAR":
                handleAvatarSet(bundle, websocketManager);
                break;
            case "ACTION_CONNECT":
                // The manager is published under "ONBOARDING", code 51 is sent, and the manager is
                // kept for later commands. The timeout is 30000 ms, that is 30 s, after which
                // onDisconnectTimeout closes it.
                ActiveWebsocketHolder.getInstance().setCurrentWebsocketManager(websocketManager, "ONBOARDING");
                receiver.send(51, null);
                this.websocketManager = websocketManager;
                // send disconnect if nothing happened
                disconnectTimeout = () -> onDisconnectTimeout(websocketManager);
                ThreadPools.backgroundHandler.postDelayed(disconnectTimeout, 30000L);
                break;
        }
    }

    /**
     * Runs on backgroundHandler when nothing closed the kept connection in time. disconnect
     * already nulls disconnectTimeout, so the last line only repeats that.
     */
    private void onDisconnectTimeout(WebsocketManager websocketManager) {
        Logger.forTag("ONB_DATA").info("Disconnect timeout");
        disconnect(websocketManager);
        disconnectTimeout = null;
    }


    /**
     * Maps the action to an error code. For example, SIGN_IN_USER_GET gives 21, SIGN_IN_USER_SET
     * or SIGN_IN_SET_AVATAR gives 2, and ACTION_CONNECT gives 0. The message may be null, and it
     * is still put under ERROR.
     */
    private void sendError(ResultReceiver receiver, String action, String message) {
        Bundle resultData = new Bundle();
        resultData.putString("ERROR", message);
        int resultCode;
        if ("SIGN_IN_USER_GET".equals(action)) {
            resultCode = 21;
        } else if ("SIGN_IN_USER_SET".equals(action) || "SIGN_IN_SET_AVATAR".equals(action)) {
            resultCode = 2;
        } else {
            resultCode = 0;
        }
        receiver.send(resultCode, resultData);
    }

    /**
     * Builds a SetUserEvent from the bundle. An empty SEQ is only logged, and the event is still
     * built with it.
     */
    private void handleUserSet(Bundle userData, WebsocketManager websocketManager) {
        ResultReceiver receiver = extractReceiver(userData);
        String sequence = userData.getString("SEQ");
        if (TextUtils.isEmpty(sequence)) {
            Logger.error("userSet with empty seq");
        }
        SetUserEvent.SetUserEventBuilder builder = new SetUserEvent.SetUserEventBuilder()
                .setFrom(sequence);
        // just registered
        boolean just_registered = userData.getBoolean("JUST_REGISTERED", false);
        if (just_registered) builder.setRegistering();
        // location
        Boolean user_location_on;
        // Three-way value: an absent key gives null and leaves the location flag untouched. A
        // present key is passed as it stands to setLocationOff.
        if (userData.containsKey("USER_LOCATION_ON")) {
            user_location_on = userData.getBoolean("USER_LOCATION_ON");
        } else {
            user_location_on = null;
        }
        if (user_location_on != null) {
            builder.setLocationOff(user_location_on);
        }
        double[] user_location;
        // Only an empty array has an effect: new double[0] clears the location, while a non-empty
        // array such as {1.0, 2.0} is ignored here.
        if (userData.containsKey("USER_LOCATION"))
            user_location = userData.getDoubleArray("USER_LOCATION");
        else
            user_location = null;
        if (user_location != null && user_location.length == 0) {
            builder.clearLocation();
        }

        SetUserEvent event = builder.build();
        Logger.info("userSet: %s", event);
        // With nothing to change, success (1) is reported without a round trip, and the connection
        // is closed.
        if (event.getEmpty()) {
            Logger.info("setUserObject empty");
            receiver.send(1, null);
            disconnect(websocketManager);
            return;
        }
        // The captured values are applied locally only in the reply handler, so nothing is saved
        // unless the server accepts the change.
        websocketManager.sendEvent(
                event,
                baseEvent -> onUserSetReply(websocketManager, receiver, sequence, user_location_on, user_location, just_registered, baseEvent)
        );
    }

    private void onUserSetReply(
            WebsocketManager websocketManager,
            ResultReceiver receiver,
            String sequence,
            Boolean user_location_on,
            double[] user_location,
            boolean just_registered,
            BaseEvent baseEvent
    ) {
        handleReply(websocketManager, baseEvent, receiver, () -> saveUserLocally(sequence, user_location_on, user_location, just_registered));
    }

    /**
     * Reuses the current user, or creates one if none exists. It sets the sequence, status 2 and
     * active. An empty location array is applied after USER_LOCATION_ON, so with both present the
     * user ends up with locationOn false and null coordinates.
     */
    private void saveUserLocally(String sequence, Boolean user_location_on, double[] user_location, boolean just_registered) {
        User user = UserStore.getCurrentUser();
        Logger.info("userSet: %s", user);
        if (user == null) {
            user = new User();
        }
        user.setSequence(sequence);
        user.setStatus(2);
        user.setActive(true);
        if (user_location_on != null) {
            user.setLocationOn(user_location_on);
            // Keeps the LOCATION_ENABLED pref in step with the flag just set on the user.
            BaseApplication.getPrefs().putBoolean("LOCATION_ENABLED", user_location_on);
        }
        if (user_location != null && user_location.length == 0) {
            user.setLatitude((Double) null);
            user.setLongitude((Double) null);
            user.setLocationOn(false);
        }
        UserStore.saveUser(appContext, user);

        if (just_registered) {
            BaseApplication.getPrefs().putBoolean("FIRST_SET_USER", true);
        }
    }

    /**
     * A REPLY with a true result runs onSuccess and then sends 1, so local data is saved before
     * the receiver hears success. A false result sends 2 with the server's error text. A null
     * response or any other event type sends 2 with server_error. Every outcome ends in
     * disconnect, so a kept connection is closed after one command.
     */
    private void handleReply(WebsocketManager websocketManager, BaseEvent responseEvent, ResultReceiver receiver, Runnable onSuccess) {
        Logger.forTag("ONB_DATA").debug("Response: %s", responseEvent);
        Bundle resultData;
        if (responseEvent != null) {
            if (responseEvent.getType() == EventTypes.REPLY) {
                ReplyEvent replyEvent = (ReplyEvent) responseEvent;
                if (replyEvent.getResult()) {
                    if (onSuccess != null) {
                        onSuccess.run();
                    }
                    receiver.send(1, new Bundle());
                } else {
                    String error = replyEvent.getError();
                    resultData = new Bundle();
                    resultData.putString("ERROR", error);
                    receiver.send(2, resultData);
                }
            } else {
                resultData = new Bundle();
                resultData.putString("ERROR", getString(R.string.server_error));
                receiver.send(2, resultData);
            }
        } else {
            resultData = new Bundle();
            resultData.putString("ERROR", getString(R.string.server_error));
            receiver.send(2, resultData);
        }
        disconnect(websocketManager);
    }

    /**
     * Unlike handleUserSet, the event is addressed with the stored user's token. The bucket
     * defaults to the MEDIA_BUCKET pref when the bundle has none. An empty event reports 1 and
     * disconnects without sending.
     */
    private void handleAvatarSet(Bundle userData, WebsocketManager websocketManager) {
        ResultReceiver receiver = extractReceiver(userData);
        User user = UserStore.getCurrentUser();
        String avatarId = userData.getString("USER_AVATAR_ID");
        String avatarBucket = userData.getString("USER_AVATAR_BUCKET", prefs.getString("MEDIA_BUCKET", null));
        SetUserEvent event = new SetUserEvent.SetUserEventBuilder()
                .setFrom(user.getToken())
                .setAvatarId(avatarId)
                .setAvatarBucket(avatarBucket)
                .build();
        if (event.getEmpty()) {
            Logger.info("setUserObject empty");
            receiver.send(1, null);
            disconnect(websocketManager);
            return;
        }
        websocketManager.sendEvent(
                event,
                baseEvent -> onAvatarReply(websocketManager, receiver, avatarBucket, avatarId, baseEvent)
        );
    }

    private void onAvatarReply(WebsocketManager websocketManager, ResultReceiver receiver, String avatarBucket, String avatarId, BaseEvent baseEvent) {
        handleReply(websocketManager, baseEvent, receiver, () -> saveAvatar(avatarBucket, avatarId));
    }

    private void saveAvatar(String avatarBucket, String avatarId) {
        // Reads the current user again at reply time rather than reusing the one read when the
        // event was built.
        User user = UserStore.getCurrentUser();
        user.setAvatarBucket(avatarBucket);
        user.setAvatarId(avatarId);
        UserStore.saveUser(appContext, user);
    }


    /**
     * On a first insert that hits a constraint conflict, the row with the same token is deleted,
     * the main user id is reset, and the insert is retried once. If the retry throws, the
     * onboarding state is set to 0 and the exception propagates. A user that already has an id is
     * simply saved.
     */
    private void createMainUser(final User user, int state) {
        Logger.info("createMainUser: %s, %d", user, state);

        Prefs prefs = BaseApplication.getPrefs();

        // save user
        if (user.getId() == null) {
            try {
                UserStore.insertUser(appContext, user);
            } catch (final SQLiteConstraintException e) {
                Logger.logException(e);

                try {
                    UserStore.deleteUserAsync(appContext, user.getToken());
                    UserStore.resetMainUserId();
                    UserStore.insertUser(appContext, user);
                } catch (Exception ep) {
                    OnboardingState.getInstance(appContext).setState(0);
                    throw ep;
                }
            }

            UserStore.publishUser(user);
        } else {
            UserStore.saveUser(appContext, user);
        }
        // Runs after the insert or save above, and MAIN_USER_ID is then read from the same user
        // object.
        ChatDao.updateUserChats(appContext, user);
        // store user ID
        prefs.putLong("com.solrevik.button.pref.MAIN_USER_ID", user.getId());

        // add account to system
        final AccountManager am = AccountManager.get(appContext);
        final Bundle result = new Bundle();
        // The account is named by the identity's full phone digits.
        String accountName = VeonDagger.getInstance(appContext)
                                       .getAppComponent()
                                       .getIdentityComponent()
                                       .getIdentity()
                                       .getFullPhoneDigits()
                                       .toString();
        final ButtonAccount account = new ButtonAccount(accountName, appContext.getPackageName());
        // The account is added with an empty password. The auth token is set only when the account
        // is new; otherwise only the already-exists message is put into the result.
        if (am.addAccountExplicitly(account, "", new Bundle())) {
            result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
            result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
            result.putString(AccountManager.KEY_AUTHTOKEN, user.getToken());
            am.setAuthToken(account, account.type, user.getToken());
        } else {
            result.putString(AccountManager.KEY_ERROR_MESSAGE, appContext.getString(R.string.account_already_exists));
        }

        OnboardingState onboardingState = OnboardingState.getInstance(appContext);
        // Set last, after the user, chats and account are stored.
        onboardingState.setState(state);
    }

    /**
     * Asks the server for the user with the bundle's SEQ. The reply is handled in onUserGetReply.
     */
    private void handleUserGet(Bundle bundle, WebsocketManager websocketManager) {
        ResultReceiver receiver = extractReceiver(bundle);
        String sequence = bundle.getString("SEQ");
        GetUsers.GetUsersBuilder builder = new GetUsers.GetUsersBuilder();
        builder.setSequence(sequence);
        websocketManager.sendEvent(builder.build(), responseEvent -> onUserGetReply(receiver, websocketManager, responseEvent));
    }

    /**
     * A true REPLY with a non-empty users array parses only the first element. An empty array
     * sends 20 with an empty Bundle, while a parsed user sends 20 with null. A missing JSON body,
     * a false result or a non-REPLY response goes through failLogin, and so ends with code 21.
     */
    private void onUserGetReply(ResultReceiver receiver, WebsocketManager websocketManager, BaseEvent responseEvent) {
        Logger.debug("Response: %s", responseEvent);
        if (responseEvent != null && responseEvent.getType() == EventTypes.REPLY) {
            ReplyEvent replyEvent = (ReplyEvent) responseEvent;
            if (replyEvent.getResult()) {
                if (replyEvent.getJsonNode() == null) {
                    failLogin(receiver, null, websocketManager);
                    return;
                }

                // parse user
                JsonNode usersNode = replyEvent.getJsonNode().path("users");
                if (usersNode.isArray() && usersNode.size() > 0) {
                    new UserProcessor(8).process(appContext, null, usersNode.get(0), (UserProcessor.UserParsedListener) user -> {
                        parseMainUser(receiver, websocketManager, user);
                    });
                } else {
                    receiver.send(20, new Bundle());
                    disconnect(websocketManager);
                }
            } else {
                failLogin(receiver, replyEvent.getError(), websocketManager);
            }
        } else {
            failLogin(receiver, getString(R.string.server_error), websocketManager);
        }
    }


    private void parseMainUser(ResultReceiver receiver, WebsocketManager websocketManager, User user) {
        if (user == null) {
            failLogin(receiver, null, websocketManager);
            return;
        }
        // set email
        Identity identity = VeonDagger.getInstance(appContext).getAppComponent().getIdentityComponent().getIdentity();
        user.setEmail(identity.getEmail());
        boolean phoneVerified = identity.isPhoneVerified();
        Logger.info("Parsed main user: %b, %s", phoneVerified, user);
        // The state passed on depends only on whether the identity's phone is verified: 14 if
        // verified, 11 if not.
        int state = (phoneVerified) ? 14 : 11;
        // Runs before code 20 is sent, so the user and account are stored before the receiver is
        // told.
        createMainUser(user, state);
        // success
        receiver.send(20, null);
        disconnect(websocketManager);
    }

    /**
     * Always uses the SIGN_IN_USER_GET mapping, so every failure here reports code 21 and then
     * closes the connection.
     */
    private void failLogin(ResultReceiver receiver, String errorText, WebsocketManager websocketManager) {
        sendError(receiver, "SIGN_IN_USER_GET", errorText);
        disconnect(websocketManager);
    }

    /**
     * Single teardown path for every outcome. It cancels the timer, forgets the kept manager,
     * detaches the listener, closes the socket, clears the holder's "ONBOARDING" entry and stops
     * the service. A null manager skips only the socket steps.
     */
    private void disconnect(WebsocketManager websocketManager) {
        Logger.forTag("ONB_DATA").info("Disconnect");
        if (disconnectTimeout != null) {
            ThreadPools.backgroundHandler.removeCallbacks(disconnectTimeout);
            disconnectTimeout = null;
        }
        this.websocketManager = null;
        if (websocketManager != null) {
            websocketManager.removeStateListener(stateListener);
            websocketManager.disconnect();
        }
        ActiveWebsocketHolder.getInstance().setCurrentWebsocketManager(null, "ONBOARDING");
        stopSelf();
    }

    private ResultReceiver extractReceiver(Bundle bundle) {
        // Falls back to EmptyResultReceiver.INSTANCE, so callers can send results without checking
        // for a missing receiver.
        ResultReceiver receiver = bundle.getParcelable("RESULT_RECEIVER");
        return receiver == null ? EmptyResultReceiver.INSTANCE : receiver;
    }


    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes the service start-only: callers talk to it through intents and get
        // answers through the ResultReceiver.
        return null;
    }
}
