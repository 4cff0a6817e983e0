/*
 * Keeps an OkHttp websocket to a msgpack endpoint, matches numbered requests to their replies, and
 * drives a connection state machine with delayed reconnects. init builds the socket and subscribes
 * to request timeouts. send assigns an id, stores the callback, encodes the event and starts its
 * timeout. Incoming frames are decoded: replies go to the stored callback by id, and other events
 * go to the processors and restart the appearance-ready timer. Opening the socket may start an
 * auto-login, while close, failure or three straight timeouts lead toward reconnecting. Each state
 * change goes through setState, which tells every listener.
 */
package com.solrevik.button.websocket;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.solrevik.button.db.model.User;
import com.solrevik.button.db.model.callhistory.UserStore;
import com.solrevik.button.eventbus.common.network.BENetworkConnectionChanged;
import com.solrevik.button.websocket.events.BaseEvent;
import com.solrevik.button.websocket.events.ReplyEvent;
import com.solrevik.button.websocket.processors.ProcessorRegistry;
import com.solvarel.PrefsModule;
import com.solvarel.common.NullSafeChecks;
import com.solvarel.common.Preconditions;
import com.solvarel.common.prefs.Prefs;
import com.solvarel.legacy.session.CreateSessionUseCaseImpl;
import com.solvarel.legacy.session.usecase.SessionStepConversionUseCaseImpl;
import com.solvarel.legacy.session.usecase.SessionStepOneUseCaseImpl;
import com.solvarel.legacy.session.usecase.SessionStepTwoUseCaseImpl;
import com.solvarel.legacy.socket.LegacyEvent;
import com.solvarel.legacy.socket.SocketConnection;
import com.solvarel.network.socket.ConnectionParams;
import com.solvarel.network.socket.EventFactory;
import com.solvarel.network.socket.EventSerializer;
import com.solvarel.network.socket.HttpClientFactory;
import com.solvarel.network.socket.TimeoutRepository;
import com.jaldatro.common.logging.Logger;
import com.jaldatro.common.rx.utils.RxSubscriber;
import com.solvarel.common.rx.RxUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.disposables.Disposable;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;

public class WebsocketManager implements SocketConnection {

	public enum WebSocketManagerState {
		DISCONNECTED,
		CONNECTING,
		LOGIN,
		CONNECTED,
		DISCONNECTING,
		RECONNECTION, // set after a socket failure
		RECONNECTING;

		/**
		 * Compares by ordinal, so it can label a plain int. Any value without a branch,
		 * RECONNECTING included, returns "?".
		 */
		public static String getConnectionTypeString(int state) {
			if (state == DISCONNECTED.ordinal()) {
				return "Disconnected";
			} else if (state == CONNECTING.ordinal()) {
				return "Connecting";
			} else if (state == LOGIN.ordinal()) {
				return "Login";
			} else if (state == CONNECTED.ordinal()) {
				return "Connected";
			} else if (state == DISCONNECTING.ordinal()) {
				return "Disconnecting";
			} else if (state == RECONNECTION.ordinal()) {
				return "Reconnection";
			}
			return "?";
		}
	}

	public interface StateListener {
		void onStateChanged(WebSocketManagerState state);
	}

	/**
	 * Makes a second init a no-op until doReconnect clears it to force a fresh socket.
	 */
	private final AtomicBoolean initialized = new AtomicBoolean(false);
	/**
	 * Drives the backoff delay in scheduleReconnect. It is capped at 15 and reset to zero when a
	 * socket opens or the network returns.
	 */
	private final AtomicInteger reconnectAttempts = new AtomicInteger();
	/**
	 * The first id handed out is 1, and onMessage matches only ids above zero.
	 */
	private final AtomicInteger requestIdCounter = new AtomicInteger();
	private final CopyOnWriteArrayList<StateListener> stateListeners = new CopyOnWriteArrayList<>();
	/**
	 * Holds one callback per outstanding id. An entry leaves on its reply or timeout, or when the
	 * socket closes or disconnect runs.
	 */
	private final Map<Integer, ResponseCallback> pendingRequests = new ConcurrentHashMap<>();
	private final EventSerializer messageCodec = new EventSerializer();
	private final TimeoutRepository requestTracker = new TimeoutRepository();

	private WebSocket webSocket;
	private Context context;
	private ConnectionParams connectionParams;
	private Subscription reconnectSubscription;
	/**
	 * Counts timeouts since the last frame carrying an id; the third one forces a reconnect.
	 */
	private int timeoutCount;
	private Disposable disposable;
	/**
	 * Set by markNoReconnect. connect checks it only when leaving RECONNECTION and clears it on
	 * its disconnected and disconnecting paths.
	 */
	private boolean noReconnect;
	private WebSocketManagerState state = WebSocketManagerState.DISCONNECTED;

	public WebSocketManagerState getState() {
		return state;
	}

	public void unsubscribeFromBus() {
		Logger.debug("unsubscribe: %s", this);
		EventBus.getDefault().unregister(this);
	}

	public void subscribeToBus() {
		Logger.debug("subscribe: %s", this);
		EventBus.getDefault().register(this);
	}

	/**
	 * ASYNC delivery runs this on an EventBus background thread. Only a regained network while in
	 * RECONNECTION, after a socket failure, starts an immediate reconnect.
	 */
	@Subscribe(threadMode = ThreadMode.ASYNC)
	public void on(BENetworkConnectionChanged boolHolder) {
		Logger.debug("BENetworkConnectionChanged: %b, %d", boolHolder.getValue(), state);
		if (boolHolder.getValue()
				&& state == WebSocketManagerState.RECONNECTION) {
			reconnectOnNetworkChange();
		}
	}

	/**
	 * Resetting the count makes the next delay the shortest, 1500 ms. Cancelling the old timer
	 * keeps only one reconnect queued.
	 */
	public void reconnectOnNetworkChange() {
        Logger.debug("Direct connect by connection change");
		this.setState(WebSocketManagerState.RECONNECTING);
		reconnectAttempts.set(0);
		RxUtils.unsubscribe(reconnectSubscription);
		scheduleReconnect();
	}


	/**
	 * Returns true both when already initialized and after setup. The state is left to connect and
	 * the socket callbacks.
	 */
	public boolean init(Context context, ConnectionParams params) {
		Logger.debug("init: %b", initialized.get());
		if (initialized.get()) {
			return true;
		}
		this.context = context.getApplicationContext();
		this.connectionParams = params;
		this.webSocket = createWebSocket(params);

		// Disposing the old subscription on re-init leaves one handler per timeout.
		if (this.disposable != null) {
			this.disposable.dispose();
		}
		this.disposable = requestTracker.timeouts()
				.subscribe(this::onRequestTimeout);

		initialized.set(true);
		return initialized.get();
	}

	private void onRequestTimeout(Integer requestId) {
		Logger.debug("SENDING TIMEOUT FOR REQUEST %s", requestId);
		timeoutCount++;
		// Code -4929 with "Timeout" goes to the waiting callback, if one is still stored.
		BaseEvent event = new ReplyEvent(false, -4929, "Timeout", null);
		final ResponseCallback responseCallback = pendingRequests.remove(requestId);
		if (responseCallback != null) {
			responseCallback.response(event);
		}

		// The streak resets only on a frame with an id. Three timeouts without one tear the socket
		// down and rebuild it.
		if (timeoutCount >= 3) {
			Logger.debug("doReconnect: %d", timeoutCount);
			timeoutCount = 0;
			disconnect();
			doReconnect();
		}
	}

	/**
	 * Returns true when a connection is already under way or was started. Returns false with no
	 * socket, while disconnecting, or when reconnects were turned off.
	 */
	public boolean connect() {
		Logger.debug("NEW CONNECT: %s, %b", state, webSocket == null);
		if (webSocket == null) {
			return false;
		}

		switch (state) {
			case CONNECTED:
			case LOGIN:
			case CONNECTING:
			case RECONNECTING:
				Logger.debug("Network Director: In Progress");
				return true;
			case DISCONNECTING:
				Logger.debug("Network Director: Disconnecting");
				break;
			case DISCONNECTED:
			case RECONNECTION:
				if (state == WebSocketManagerState.RECONNECTION && noReconnect) {
					Logger.debug("No reconnect");
					setState(WebSocketManagerState.DISCONNECTED);
					return false;
				}

				noReconnect = false;
				// check if we was in reconnecting state before
				RxUtils.unsubscribe(reconnectSubscription);

				if (!initialized.get()) {
					return true;
				}

				// CONNECTING is set before the network check. The state moves on to LOGIN or
				// CONNECTED only when the socket's onOpen fires.
				setState(WebSocketManagerState.CONNECTING);
				Logger.debug("Network Director: Connecting");
				final boolean hasConnection = hasNetworkConnection();
				if (hasConnection) {
					return true;
				}

				Logger.debug("Network Director: No connection");
				scheduleReconnect();
				return true;
			default:
				break;
		}

		noReconnect = false;
		return false;
	}


	/**
	 * The same as send; the name the event senders use.
	 */
	public void sendEvent(BaseEvent event, ResponseCallback callback) {
		send(event, callback);
	}

	/**
	 * The same as send; the name the request senders use.
	 */
	public void sendRequest(BaseEvent event, ResponseCallback callback) {
		send(event, callback);
	}

	@Override
	public void send(BaseEvent event, ResponseCallback callback) {
		Preconditions.requireNonNull(event, "event");

		int requestId = requestIdCounter.incrementAndGet();
		Logger.debug("SENDING MESSAGE: %s", messageCodec.describe(requestId, event));

		if (this.webSocket != null) {
			pendingRequests.put(requestId, callback);
			final byte[] payload = messageCodec.encode(requestId, event);
			this.webSocket.send(ByteString.of(payload));
			requestTracker.submitTimeout(requestId);
		} else {
			final ReplyEvent replyEvent = new ReplyEvent(false, -2929, "No Connection", null);
			callback.response(replyEvent);
		}
	}

	/**
	 * Moves to DISCONNECTING and cancels any pending reconnect, even before init. After init it
	 * closes with code 1000, stops timeouts, and drops outstanding requests without calling their
	 * callbacks. When the close completes, onClosed moves the state to DISCONNECTED.
	 */
	public void disconnect() {
		Logger.debug("disconnect");
		setState(WebSocketManagerState.DISCONNECTING);
		RxUtils.unsubscribe(reconnectSubscription);

		if (!initialized.get()) {
			return;
		}

		if (this.webSocket != null) {
			this.webSocket.close(1000, "client started socket closure"); // normal close
		}
		requestTracker.reset();
		disposable.dispose();
		pendingRequests.clear();
	}

	public boolean isConnected() {
		return webSocket != null && state == WebSocketManagerState.CONNECTED;
	}

	public boolean hasNoWebSocket() {
		return webSocket == null;
	}

	/**
	 * With callDelegate, the new listener gets the current state at once on the caller's thread.
	 */
	public void addStateListener(StateListener listener, boolean callDelegate) {
		if (listener == null) {
			return;
		}

		stateListeners.add(listener);
		if (callDelegate) {
			listener.onStateChanged(state);
		}
	}

	public void removeStateListener(StateListener listener) {
		if (listener == null) {
			return;
		}

		stateListeners.remove(listener);
	}

	public void markNoReconnect() {
		noReconnect = true;
	}

	/**
	 * A null context gives false. Any exception from the system service is logged and also counts
	 * as no connection.
	 */
	private boolean hasNetworkConnection() {
		boolean isNetworkAvailable = false;
		if (context != null) {
			try {
				ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
				isNetworkAvailable = (networkInfo != null) && networkInfo.isAvailable() && networkInfo.isConnectedOrConnecting();
			} catch (Throwable e) {
				Logger.error(e);
			}
		}
		return isNetworkAvailable;
	}

	private WebSocket createWebSocket(ConnectionParams params) {
		final Request request = new Request.Builder().header("sec-websocket-protocol", "msgpack").url(params.getUrl()).build();

		return HttpClientFactory.create(params)
				.newWebSocket(request, new WebSocketListener() {
					@Override
					public void onOpen(final WebSocket webSocket, final Response response) {
						onSocketOpen();
					}

					@Override
					public void onMessage(WebSocket webSocket, ByteString bytes) {
						final LegacyEvent legacyEvent = messageCodec.decode(bytes.toByteArray());
						final BaseEvent event;
						if (EventFactory.isReply(legacyEvent)) {
							event = messageCodec.parseResponse(legacyEvent.getPayload(), ReplyEvent.class);
						} else {
							// Each non-reply event restarts the 5-second appearance-ready timer
							// before it is processed.
							AppearanceReadyHandler.getInstance(context).scheduleReadyDelayed();
							event = EventFactory.fromLegacy(legacyEvent);
							ProcessorRegistry.processEvent(context, event);
						}

						Logger.debug("RECEIVING MESSAGE: %s", messageCodec.describe(legacyEvent.getRequestId(), event));
						EventFactory.recordTimestamp(event);

						// Any frame with an id above zero cancels that id's timeout and resets the
						// timeout streak. Because remove takes the stored callback out, it is
						// answered only once.
						final int requestId = legacyEvent.getRequestId();
						if (requestId > 0) {
							requestTracker.removeTimeout(requestId);
							timeoutCount = 0;
							final ResponseCallback responseCallback = pendingRequests.remove(requestId);
							if (responseCallback != null) {
								responseCallback.response(event);
							}
						}
					}

					@Override
					public void onClosed(WebSocket webSocket, int code, String reason) {
						Logger.debug("CONNECTION MANAGER CLOSED - CLEANING UP: %d, reason %s", code, reason);
						// Events from a replaced socket are ignored, so a late close of an old
						// socket cannot reset the current one.
						if (webSocket != WebsocketManager.this.webSocket) {
							return;
						}
						onSocketClosed(code, reason, WebSocketManagerState.DISCONNECTED);
					}

					@Override
					public void onFailure(WebSocket webSocket, Throwable t, Response response) {
						Logger.debug(t, "CONNECTION MANAGER FAILURE");
						if (webSocket != WebsocketManager.this.webSocket) {
							return;
						}
						// A failure leads to RECONNECTION, the state that connect and
						// network-change events treat as waiting to reconnect; a clean close leads
						// to DISCONNECTED.
						onSocketClosed(-1, t.getMessage(), WebSocketManagerState.RECONNECTION);
					}
				});
	}

	/**
	 * Callbacks run over a copy, so changes to the map during a callback don't disturb the loop.
	 * Each one gets the close code and reason, or -1 and the exception message on failure. Setting
	 * webSocket to null afterwards is what lets scheduleReconnect go ahead.
	 */
	private void onSocketClosed(int code, String responseText, WebSocketManagerState state) {
		setState(state);
		Map<Integer, ResponseCallback> pendingRequestsCopy = new HashMap<>(pendingRequests);
		for (Map.Entry<Integer, ResponseCallback> pair : pendingRequestsCopy.entrySet()) {
			ResponseCallback responseCallback = pair.getValue();
			if (responseCallback != null) {
				responseCallback.response(new ReplyEvent(false, code, responseText, null));
			}
		}
		pendingRequests.clear();
		requestTracker.reset();
		webSocket = null;
	}

	/**
	 * Auto-login runs only when the current user has a sequence equal to the "SEQ" pref. The
	 * session steps send through this manager, and success moves to CONNECTED and requests
	 * appearance readiness. Otherwise the state becomes CONNECTED at once, with no session.
	 */
	private void onSocketOpen() {
		Logger.debug("CONNECTION MANAGER OPEN");
		reconnectAttempts.set(0);
		UserStore.reloadCurrentUser(context);
		final User user = UserStore.getCurrentUser();
		boolean needAutoLogin = user != null
				&& user.getSequence() != null
				&& NullSafeChecks.equal(PrefsModule.getPrefs().getString("SEQ", null), user.getSequence());

		if (needAutoLogin) {
			setState(WebSocketManagerState.LOGIN);
			final Prefs prefs = PrefsModule.getPrefs();
			new CreateSessionUseCaseImpl(
					new SessionStepConversionUseCaseImpl(prefs, user.getSequence()),
					new SessionStepOneUseCaseImpl(messageCodec, this, user.getSequence()),
					new SessionStepTwoUseCaseImpl(messageCodec, prefs, this)
			)
					.execute()
					.subscribe(this::onLoginSuccess, this::onConnectionFailure);
		} else {
			Logger.debug("Unable to login as no user sequence - try to onboard new user");
			setState(WebSocketManagerState.CONNECTED);
		}
	}

	private void onLoginSuccess() {
		setState(WebSocketManagerState.CONNECTED);
		AppearanceReadyHandler.getInstance(context).onReadyRequested();
	}

	/**
	 * Only a failure during LOGIN tears the socket down. Nulling webSocket keeps scheduleReconnect
	 * from returning early.
	 */
	private void onConnectionFailure(Throwable throwable) {
		if (state == WebSocketManagerState.LOGIN) {
			disconnect();
			webSocket = null;
		}
		scheduleReconnect();
	}

	/**
	 * Does nothing while a socket exists. With null params, reconnects are unlimited. With a
	 * finite limit, going past getMaxReconnectAttempts ends in DISCONNECTED.
	 */
	private void scheduleReconnect() {
		if (webSocket != null) {
			return;
		}

		if (connectionParams == null || connectionParams.isReconnectAllowed()) {
			if (reconnectAttempts.get() < 15) {
				reconnectAttempts.incrementAndGet();
			}

			if (connectionParams == null || connectionParams.isUnlimitedReconnect() || reconnectAttempts.get() <= connectionParams.getMaxReconnectAttempts()) {
				// Example: attempts 1 to 4 each wait 1500 ms, and attempt 7 waits (7-4)*1500 =
				// 4500 ms. Since the count stops at 15, the longest wait is 16500 ms.
				RxUtils.unsubscribe(reconnectSubscription);
				Logger.debug("RECONNECT NUM: %d", reconnectAttempts.get());
				// back off linearly after the first attempts
				reconnectSubscription = rx.Observable.timer(
						reconnectAttempts.get() < 5 ? 1_500 : (reconnectAttempts.get() - 4) * 1_500,
						TimeUnit.MILLISECONDS
				)
						.subscribeOn(rx.schedulers.Schedulers.computation())
						.subscribe(new RxSubscriber<Long>() {
							@Override
							public void onCompleted() {
								// The timer completes on a computation thread, so the reconnect
								// runs there.
								doReconnect();
							}
						});

				setState(WebSocketManagerState.RECONNECTING);
			} else {
				setState(WebSocketManagerState.DISCONNECTED);
				Logger.debug("handle reconnect break. is dead: %b", webSocket == null);
				RxUtils.unsubscribe(reconnectSubscription);
			}
		} else {
			setState(WebSocketManagerState.DISCONNECTED);
			Logger.debug("Reconnect is not allowed");
			RxUtils.unsubscribe(reconnectSubscription);
			reconnectAttempts.set(0);
		}
	}

	/**
	 * Clearing initialized makes init build a new socket and timeout subscription before connect
	 * updates the state.
	 */
	private void doReconnect() {
		Logger.debug("doReconnect");
		initialized.set(false);
		init(context, connectionParams);
		connect();
	}

	/**
	 * Listeners run synchronously on whichever thread changes the state: a socket callback, the
	 * reconnect timer, the timeout stream or an EventBus thread.
	 */
	private void setState(WebSocketManagerState state) {
		Logger.debug("new WebSocket state: %s", state);
		this.state = state;
		for (StateListener stateListener : stateListeners) {
			stateListener.onStateChanged(state);
		}
	}

	public interface ResponseCallback {
		void response(BaseEvent event);
	}
}
