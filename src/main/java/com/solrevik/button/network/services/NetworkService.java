/*
 * Runs a started Android service that owns one websocket connection and sends chat, contact and
 * account requests through it. onStartCommand maps each intent action to an integer code and
 * queues a Message that carries the intent extras. ServiceHandler then handles those codes one at
 * a time on its own HandlerThread: it builds server events, sends them through WebsocketManager
 * and reports numeric result codes to a ResultReceiver taken from the extras. Each send that
 * awaits a reply raises pendingTasks and its callback lowers it, and the delayed disconnect waits
 * on that counter.
 */
package com.solrevik.button.network.services;

import android.annotation.SuppressLint;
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
import android.os.PowerManager;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.util.Pair;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.solrevik.button.ConnectionManager;
import com.solrevik.button.DeviceInfoReader;
import com.solrevik.button.contacts.ContactSyncManager;
import com.solrevik.button.db.DatabaseManager;
import com.solrevik.button.db.DbScheduler;
import com.solrevik.button.db.LocalContactsChecker;
import com.solrevik.button.db.PhoneMaskManager;
import com.solrevik.button.db.ServerClock;
import com.solrevik.button.db.model.ChatMember;
import com.solrevik.button.db.model.Conversation;
import com.solrevik.button.db.model.MediaContentItem;
import com.solrevik.button.db.model.MessageItem;
import com.solrevik.button.db.model.NewsItem;
import com.solrevik.button.db.model.User;
import com.solrevik.button.db.model.callhistory.ChatDao;
import com.solrevik.button.db.model.callhistory.ConversationQueries;
import com.solrevik.button.db.model.callhistory.ConversationUserQueries;
import com.solrevik.button.db.model.callhistory.MediaContentItemHelper;
import com.solrevik.button.db.model.callhistory.MessageItemHelper;
import com.solrevik.button.db.model.callhistory.UserStore;
import com.solrevik.button.db.model.dao.NewsItemDao;
import com.solrevik.button.eventbus.users.BEInviteReceived;
import com.solrevik.button.ui.conversation.ConversationEmpty;
import com.solrevik.button.events.messages.MessageStatusEvent;
import com.solrevik.button.network.ActiveWebsocketHolder;
import com.solrevik.button.network.services.contacts.ScanContactsService;
import com.solrevik.button.stories.onboarding.OnboardingRequest;
import com.solrevik.button.utils.ConnectionState;
import com.solrevik.button.utils.EmptyResultReceiver;
import com.solrevik.button.utils.ThreadPools;
import com.solrevik.button.websocket.AppearanceReadyHandler;
import com.solrevik.button.websocket.ChatUtils;
import com.solrevik.button.websocket.ContactsSender;
import com.solrevik.button.websocket.SyncHandler;
import com.solrevik.button.websocket.WebsocketAccess;
import com.solrevik.button.websocket.WebsocketManager;
import com.solrevik.button.websocket.WebsocketManager.WebSocketManagerState;
import com.solrevik.button.websocket.events.BaseEvent;
import com.solrevik.button.websocket.events.EventTypes;
import com.solrevik.button.websocket.events.ReplyEvent;
import com.solrevik.button.websocket.events.SetUserEvent;
import com.solrevik.button.websocket.events.TypingEvent;
import com.solrevik.button.websocket.events.account.CancelAccount;
import com.solrevik.button.websocket.events.account.Logout;
import com.solrevik.button.websocket.events.friend.AcceptFriend;
import com.solrevik.button.websocket.events.friend.GetMsisdn;
import com.solrevik.button.websocket.events.friend.GetUsers;
import com.solrevik.button.websocket.events.friend.InviteFriend;
import com.solrevik.button.websocket.events.messaging.AddUsersToChatEvent;
import com.solrevik.button.websocket.events.messaging.DeleteMessageEvent;
import com.solrevik.button.websocket.events.messaging.GetPhoneMasksEvent;
import com.solrevik.button.websocket.events.messaging.LeaveChatEvent;
import com.solrevik.button.websocket.events.messaging.MuteChatEvent;
import com.solrevik.button.websocket.events.messaging.SendMessageEvent;
import com.solrevik.button.websocket.events.messaging.SetChatEvent;
import com.solrevik.button.websocket.events.messaging.UpdateMessageStatusEvent;
import com.solrevik.button.websocket.events.storage.SignS3UrlEvent;
import com.solrevik.button.websocket.processors.UserMsisdnProcessor;
import com.solrevik.button.websocket.processors.UserProcessor;
import com.solvarel.PrefsModule;
import com.solvarel.common.EnrichedList;
import com.solvarel.common.NullSafeChecks;
import com.solvarel.common.prefs.Prefs;
import com.solvarel.di.VeonDagger;
import com.solvarel.firebase.remoteconfig.VeonRemoteConfig;
import com.solvarel.network.socket.ConnectionParams;
import com.solvarel.spotlight.AppIndexingComponent;
import com.solvarel.spotlight.Indexer;
import com.solvarel.veon.BaseApplication;
import com.jaldatro.common.logging.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.joda.time.DateTime;

public class NetworkService extends Service {

	/**
	 * Countdown created by handleDisconnect. A CONNECT_ACTION cancels it, each new disconnect
	 * request replaces it, and disconnect() and sendStatusResult clear it. It is read and written
	 * on both the main thread and the handler thread.
	 */
	private ScheduledFuture<?> disconnectTask;

	/**
	 * Counts delayed-disconnect checks that found replies still outstanding. It is kept across
	 * disconnect requests and reset to zero only when it passes three and the disconnect is
	 * forced.
	 */
	private int retryCount;

	/**
	 * Outer preference store. Handler code reaches it as NetworkService.this.prefs for the
	 * MEDIA_BUCKET default, because ServiceHandler declares its own prefs field with the same
	 * name.
	 */
	private final Prefs prefs = BaseApplication.getPrefs();

	/**
	 * Current connection. Only connect() replaces it, on the handler thread; onStartCommand and
	 * the scheduler thread also read it.
	 */
	private WebsocketManager websocketManager;

	/**
	 * Created in onCreate, so it exists before onStartCommand runs; every request becomes a
	 * message on it.
	 */
	private ServiceHandler handler;

	/**
	 * Runs only the delayed disconnect checks from handleDisconnect; shutdownNow in onDestroy
	 * drops any that are still waiting.
	 */
	private final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(2);

	/**
	 * Partial wake lock, created once by acquireWakeLock, acquired with a timeout in
	 * forceConnection and released in disconnect() if it is still held.
	 */
	private PowerManager.WakeLock wakeLock;

	/**
	 * Number of sent requests whose reply callback has not run yet. Each send increments it just
	 * before the call, and the callback decrements it first. The delayed disconnect proceeds only
	 * at zero or after its retry limit, which sets the counter back to zero.
	 */
	private final AtomicInteger pendingTasks = new AtomicInteger(0);

	/**
	 * Messages stored with a Long key. flushPendingMessages resends copies of them after the login
	 * sync, and a forced disconnect clears the list.
	 */
	private final ArrayList<Pair<Long, Message>> pendingMessages = new ArrayList<>();

	@Override
	public void onCreate() {
		super.onCreate();
		// Every queued request is handled on this single thread, so no two handler methods ever
		// run at the same time.
		final HandlerThread thread = new HandlerThread(getClass().getSimpleName(), 1);
		thread.start();
		final Looper looper = thread.getLooper();
		handler = new ServiceHandler(looper);
		ThreadPools.setHandlerPriority(handler);
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Used only in case of bound services.
		return null;
	}

	@Override
	public void onDestroy() {
		// Quitting the looper discards any requests still queued, including delayed retries.
		// shutdownNow cancels a waiting disconnect countdown.
		handler.getLooper().quit();
		scheduler.shutdownNow();
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A restart with a null intent, or an intent without an action, does nothing. Every path
		// returns START_NOT_STICKY, so the system does not recreate the service on its own after
		// killing it.
		if (intent == null) {
			return Service.START_NOT_STICKY;
		}
		final String action = intent.getAction();
		if (action == null) {
			return START_NOT_STICKY;
		}
		Logger.debug("START COMMAND %s", action);
		switch (action) {
			case "CONNECT_ACTION":
				// A connect request during a disconnect countdown keeps the connection. The
				// countdown is cancelled, and any queued disconnect message (code 2) is removed
				// before the connection check.
				if (disconnectTask != null) {
					disconnectTask.cancel(true);
					disconnectTask = null;
				}
				handler.removeMessages(2);
				// Returns early, without queueing code 1, when the existing manager already
				// reports a connection.
				if (websocketManager != null &&
					websocketManager.isConnected()) {
					Logger.debug("ALREADY CONNECTED");
					return START_NOT_STICKY;
				}
				handler.sendEmptyMessage(1);
				break;

			case "DISCONNECT_ACTION":
				handleDisconnect(intent);
				break;

			case "SEND_MESSAGES_ACTION":
				// The message's database id travels in obj as a Long, or -1 when the extra is
				// absent. arg1 starts at 0 and is the attempt count that retryLater increases.
				final long messageId = intent.getLongExtra("MESSAGE_ID", -1);
				final Message msg = handler.obtainMessage(3);
				msg.arg1 = 0;
				msg.obj = messageId;
				msg.setData(intent.getExtras());
				msg.sendToTarget();
				break;

			case "UPDATE_USER_INFO_ACTION":
				// The remaining actions go through sendMessage, which only copies the extras. The
				// code each action uses must match a case in ServiceHandler.handleMessage.
				sendMessage(5, intent);
				break;

			case "UPDATE_DEVICE_INFO_ACTION":
				sendMessage(6, intent);
				break;

			case "REQUEST_GET_ALL_USERS_INFO_ACTION":
				sendMessage(7, intent);
				break;

			case "GET_USERS_ACTION":
				sendMessage(8, intent);
				break;

			case "REQUEST_GET_MSISDNS":
				sendMessage(49, intent);
				break;

			// Queues code 55, the phone-mask handler, exactly as GET_PHONE_MASKS does below. The
			// contacts themselves are sent by code 12, which that handler queues when the mask
			// request ends, whether it succeeds or fails.
			case "SEND_CONTACTS_ACTION":
				sendMessage(55, intent);
				break;

			case "UPDATE_READ_MESSAGES_STATUS_ACTION":
				sendMessage(13, intent);
				break;

			case "UPDATE_DELIVERED_MESSAGES_STATUS_ACTION":
				sendMessage(14, intent);
				break;

			case "REQUEST_INVITE_USER_ACTION":
				sendMessage(17, intent);
				break;

			case "REQUEST_ACCEPT_INVITE_USER_ACTION":
				sendMessage(18, intent);
				break;

			case "REQUEST_ADD_USERS_TO_CHAT_ACTION":
				sendMessage(20, intent);
				break;

			case "REQUEST_LEAVE_CHAT_ACTION":
				sendMessage(21, intent);
				break;

			case "PUSH_NOTIFICATION":
				// Push notifications queue code 48. That code sends no request; it opens the
				// connection for a 20-second countdown through forceConnection.
				sendMessage(48, intent);
				break;

			case "TYPING":
				sendMessage(23, intent);
				break;

			case "REQUEST_UPDATE_CHAT_ACTION":
				sendMessage(19, intent);
				break;

			case "MUTE_CONVERSATION":
				sendMessage(26, intent);
				break;

			case "KICK_USER":
				sendMessage(27, intent);
				break;

			case "INIT_GROUP":
				sendMessage(35, intent);
				break;

			case "DELETE_MESSAGES":
				sendMessage(36, intent);
				break;

			case "SIGN_S3_URL":
				sendMessage(39, intent);
				break;

			case "LOGOUT":
				sendMessage(40, intent);
				break;

			case "REQUEST_CANCEL_ACCOUNT":
				sendMessage(43, intent);
				break;

			case "GET_STATE_ACTION":
				sendMessage(47, intent);
				break;

			case "GET_PHONE_MASKS":
				sendMessage(55, intent);
				break;

			// Unknown actions are ignored, and the service still returns START_NOT_STICKY.
			default:
				break;
		}
		return START_NOT_STICKY;
	}

	/**
	 * obtainMessage returns a reset Message, so arg1 is 0 and obj is null. The intent extras,
	 * including an optional RESULT_RECEIVER, become its data; with no extras, the handler later
	 * gets an empty Bundle from getData().
	 */
	private void sendMessage(final int what, final Intent intent) {
		final Message message = handler.obtainMessage(what);
		message.setData(intent.getExtras());
		message.sendToTarget();
	}

	private void handleDisconnect(Intent intent) {
		// TIMEOUT is in seconds. A missing extra gives 10, so a plain DISCONNECT_ACTION waits 10
		// seconds and the retries from scheduleDisconnect(5) wait 5.
		int timeout = intent.getIntExtra("TIMEOUT", -1);

		if (timeout == -1) {
			timeout = 10;
		}
		Logger.debug("disconnect, timeout: %d", timeout);

		// Each request restarts the countdown. The previous task is cancelled and replaced, so
		// only the latest request decides when the check runs.
		if (disconnectTask != null) {
			disconnectTask.cancel(true);
		}

		// The check runs on a scheduler thread, not on the handler thread, and passes the actual
		// disconnect to the handler as code 2.
		disconnectTask = scheduler.schedule(new Runnable() {
			@Override
			public void run() {
				// While the app is in the foreground the request is dropped entirely, and no later
				// check is scheduled.
				if (((BaseApplication) getApplicationContext()).getServiceHelper().isForeground()) {
					Logger.debug("Disconnect canceled: app is in foreground");
					return;
				}

				if (websocketManager != null) {
					// The manager is told not to reconnect even when the disconnect ends up
					// postponed below.
					websocketManager.markNoReconnect();
				}
				Logger.debug("NOT FINISHED TASKS: %d", pendingTasks.get());
				// With no replies outstanding, any queued connect (code 1) is removed first, so it
				// cannot reopen the socket after the disconnect message runs.
				if (pendingTasks.get() <= 0) {
					if (handler != null) {
						handler.removeMessages(1);
						handler.sendEmptyMessage(2);
					}
				} else {
					// Replies are still outstanding. Example with two replies that never arrive
					// and the default 10 seconds: checks at 10, 15, 20 and 25 seconds raise
					// retryCount to 1, 2, 3 and 4. The fourth value passes three, so the state is
					// reset and the disconnect is forced.
					retryCount++;
					if (retryCount > 3) {
						retryCount = 0;
						// Forcing abandons the outstanding replies: pendingTasks is set to zero
						// and the stored pendingMessages are dropped. Callbacks that still arrive
						// may push the counter below zero, which the <= 0 test above still treats
						// as idle.
						pendingTasks.set(0);
						pendingMessages.clear();
						if (handler != null) {
							handler.removeMessages(1);
							handler.sendEmptyMessage(2);
						} else if (websocketManager != null) {
							websocketManager.disconnect();
						}
					} else {
						scheduleDisconnect(5);
					}
				}
			}
		}, timeout, TimeUnit.SECONDS);
	}

	/**
	 * Goes through startService rather than calling handleDisconnect directly. The request
	 * therefore passes through onStartCommand on the main thread and replaces disconnectTask
	 * there; a timeout of 0 runs the check at once.
	 */
	private void scheduleDisconnect(int timeout) {
		Logger.verbose("delayedDisconnect: %d", timeout);
		startService(new Intent(getApplicationContext(), NetworkService.class)
			.putExtra("TIMEOUT", timeout)
			.setAction("DISCONNECT_ACTION"));
	}

	/**
	 * Only creates the lock, once, and returns it; forceConnection and disconnect() do the
	 * acquiring and releasing. synchronized keeps two threads from creating two locks.
	 */
	private synchronized PowerManager.WakeLock acquireWakeLock(Context context) {
		if (wakeLock == null) {
			PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
			wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "com.solrevik.button.lock");
		}
		return wakeLock;
	}

	/**
	 * Handles every request code on the service's HandlerThread. A typical handler checks
	 * isConnected, builds an event, raises pendingTasks, sends the event with a callback and
	 * reports a code to the ResultReceiver from the message data. cachedUser is loaded from
	 * UserStore the first time a handler needs it and then kept, because each assignment is
	 * guarded by a null check.
	 */
	public class ServiceHandler extends Handler {

		/**
		 * Application context taken when the handler is built in onCreate, after super.onCreate.
		 * It is used for every database and store call.
		 */
		private final Context context = getApplicationContext();

		/**
		 * Inner preference store. It hides the outer prefs field, which is why MEDIA_BUCKET is
		 * read through NetworkService.this.prefs.
		 */
		private final Prefs prefs = BaseApplication.getPrefs();

		private User cachedUser;

		ServiceHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			// Codes 1 and 2 connect and disconnect. Code 12 is queued only from inside the
			// handler, after the phone-mask request. The other codes mirror the actions in
			// onStartCommand, and codes with no case are logged and dropped.
			switch (msg.what) {
				case 1:
					connect();
					break;

				case 2:
					disconnect();
					break;
				//region socket requests

				case 5:
					handleUpdateUserInfo(msg);
					break;

				case 6:
					handlePostLoginSync(msg);
					break;

				case 7:
					requestUsersData();
					break;

				case 8:
					handleGetUsers(msg);
					break;

				case 49:
					handleGetMsisdns(msg);
					break;

				case 12:
					sendContacts();
					break;

				case 3:
					handleSendMessage(msg);
					break;

				case 13:
					handleUpdateMessagesStatus(msg);
					break;

				case 14:
					handleUpdateDeliveredStatus(msg);
					break;

				case 17:
					handleInviteUser(msg);
					break;

				case 18:
					handleAcceptInvite(msg);
					break;

				case 27:
					handleKickUser(msg);
					break;

				case 20:
					handleAddUsers(msg);
					break;

				case 21:
					handleLeaveChat(msg);
					break;

				case 48:
					forceConnection(false, 20);
					break;

				case 23:
					handleTyping(msg);
					break;

				case 19:
					handleUpdateChat(msg);
					break;

				case 26:
					handleMuteConversation(msg);
					break;

				case 35:
					handleInitGroup(msg);
					break;

				case 36:
					handleDeleteMessages(msg);
					break;

				case 39:
					handleSignS3Url(msg);
					break;

				case 40:
					handleLogout(msg);
					break;

				case 43:
					handleCancelAccount(msg);
					break;

				case 55:
					handleGetPhoneMasks(msg);
					break;

				case 37:
					handleNoop(msg);
					break;

				//endregion
				default:
					Logger.error("Unknown message: %d", msg.what);
			}
		}

		/**
		 * Result codes: 111 when ConnectionState reports no network, 110 in every other case,
		 * whether the socket was already closed or the logout was just sent. The receiver is
		 * answered at once; the reply only lowers pendingTasks.
		 */
		private void handleLogout(final Message msg) {
			final Bundle b = msg.getData();
			final ResultReceiver receiver = getResultReceiver(b);

			if (!ConnectionState.isConnected()) {
				Logger.info("requestLogout: not connected");
				receiver.send(111, null);
				return;
			}
			if (!isConnected()) {
				Logger.info("requestLogout: disconnected already");
				receiver.send(110, null);
				return;
			}
			final Logout event = new Logout.LogoutBuilder().build();
			pendingTasks.incrementAndGet();
			websocketManager.send(event, ServiceHandler.this::onLogoutResponse);
			receiver.send(110, null);
		}

		private void onLogoutResponse(final BaseEvent event) {
			pendingTasks.decrementAndGet();
		}

		/**
		 * Sends the account cancellation. On a reply event it queues a logout (code 40) with the
		 * same Bundle, so the same receiver also gets the logout codes. 121 means no connection or
		 * no reply event; 120 means success.
		 */
		private void handleCancelAccount(final Message msg) {
			final Bundle b = msg.getData();
			final ResultReceiver receiver = getResultReceiver(b);
			if (!isConnected()) {
				receiver.send(121, null);
				return;
			}
			final CancelAccount event = new CancelAccount.CancelAccountBuilder().build();
			pendingTasks.incrementAndGet();
			websocketManager.send(event, new WebsocketManager.ResponseCallback() {
				@Override
				public void response(final BaseEvent event) {
					pendingTasks.decrementAndGet();
					if (event == null || event.getType() != EventTypes.REPLY) {
						receiver.send(121, null);
						return;
					}
					final Message msg = handler.obtainMessage(40);
					msg.setData(b);
					msg.sendToTarget();
					receiver.send(120, null);
				}
			});
		}

		/**
		 * Re-queues the request with arg1 raised by one and a delay of arg1 times 3 seconds,
		 * giving 3, 6 and 9 seconds for attempts 1 to 3. When arg1 is already 3 it returns false
		 * and the caller reports failure. A new Message is built because the looper recycles msg
		 * once handleMessage returns, and peekData copies the data without creating an empty
		 * Bundle.
		 */
		private boolean retryLater(final Message msg) {
			if (msg.arg1 < 3) {
				final Message message = newMessage();
				message.what = msg.what;
				message.arg1 = msg.arg1 + 1;
				message.obj = msg.obj;
				message.setData(msg.peekData());
				handler.sendMessageDelayed(message, message.arg1 * 3000L);
				return true;
			}
			return false;
		}

		/**
		 * Decides whether to retry a failed send. A null reply goes to retryLater. A reply whose
		 * code ChatUtils.isServerError does not accept returns false at once. A server error also
		 * goes to retryLater, which still allows at most three attempts.
		 */
		private boolean shouldRetry(final Message msg, final ReplyEvent reply) {
			if (reply != null) {
				final int code = reply.getCode();
				if (!ChatUtils.isServerError(code)) {
					return false;
				}
			}
			return retryLater(msg);
		}

		/**
		 * Asks the server to sign an upload URL for FILE_NAME in BUCKET. Code 72 carries
		 * SIGNED_URL in the result Bundle. Code 73 covers no connection after three retries, no
		 * reply, a false result, missing JSON or a SIGNED_URL that is not text.
		 */
		private void handleSignS3Url(final Message msg) {
			if (!isConnected()) {
				if (!retryLater(msg)) {
					getResultReceiver(msg.getData()).send(73, null);
				}
				return;
			}
			final Bundle data = msg.getData();
			final ResultReceiver receiver = getResultReceiver(data);
			final String name = data.getString("FILE_NAME");
			final String bucket = data.getString("BUCKET");
			final SignS3UrlEvent.Builder builder = new SignS3UrlEvent.Builder();
			builder.setFileName(name);
			builder.setBucket(bucket);
			final SignS3UrlEvent event = builder.build();
			pendingTasks.incrementAndGet();
			websocketManager.send(event, new WebsocketManager.ResponseCallback() {
				@Override
				public void response(final BaseEvent response) {
					pendingTasks.decrementAndGet();
					Logger.debug("Response: %s", response);
					if (response == null ||
						response.getType() != EventTypes.REPLY) {
						receiver.send(73, null);
						return;
					}
					final ReplyEvent reply = (ReplyEvent) response;
					if (!reply.getResult()) {
						receiver.send(73, null);
						return;
					}
					final JsonNode node = reply.getJsonNode();
					if (node == null) {
						receiver.send(73, null);
						return;
					}
					// path returns a missing node rather than null, so an absent SIGNED_URL key
					// also fails the isTextual test.
					final JsonNode urlNode = node.path("SIGNED_URL");
					if (!urlNode.isTextual()) {
						receiver.send(73, null);
						return;
					}
					final Bundle resultData = new Bundle();
					resultData.putString("SIGNED_URL", urlNode.textValue());
					receiver.send(72, resultData);
				}
			});
		}

		private Message newMessage() {
			return Message.obtain();
		}

		/**
		 * Mutes or unmutes a conversation. Code 32 is sent for failure and 33 for success and for
		 * an unknown conversation, both with CONVERSATION_ID. A Bundle without CONVERSATION_MUTE
		 * ends in 32 at the bottom.
		 */
		private void handleMuteConversation(final Message msg) {
			final Bundle data = msg.getData();
			if (data == null) {
				return;
			}
			final ResultReceiver receiver = getResultReceiver(data);
			final long conversationId = data.getLong("CONVERSATION_ID");
			final Bundle outData = new Bundle();
			outData.putLong("CONVERSATION_ID", conversationId);
			if (data.containsKey("CONVERSATION_MUTE")) {
				final Boolean mute = data.getBoolean("CONVERSATION_MUTE");
				// CONVERSATION_MUTE_EXP is in minutes, since updateMuteOnServer adds it with
				// plusMinutes; it stays null when the key is absent. Muting needs it; unmuting
				// does not.
				final Integer expiration = data.containsKey("CONVERSATION_MUTE_EXP")
					? Integer.valueOf(data.getInt("CONVERSATION_MUTE_EXP")) : null;
				if (expiration == null && mute) {
					//wrong expiration
					receiver.send(32, outData);
					return;
				}
				if (!isConnected()) {
					// This handler counts its own retries in arg1, with a fixed 3-second delay.
					// arg1 values 0 and 1 are re-queued and arg1 2 reports 32, so there are at
					// most two retries here instead of the three allowed by retryLater.
					if (msg.arg1 == 2) {
						receiver.send(32, outData);
					} else {
						final Message outMsg = newMessage();
						outMsg.what = 26;
						outMsg.setData(data);
						outMsg.arg1 = msg.arg1 + 1;
						handler.sendMessageDelayed(outMsg, 3000L);
					}
					return;
				}
				final Conversation conversation = ConversationQueries.getConversationById(context, conversationId);
				if (conversation == null) {
					receiver.send(33, outData);
					return;
				}
				// A conversation gets a random chat id on first use, and the id is stored before
				// any server event refers to it. The other chat handlers repeat this step, so all
				// events use the same id.
				if (conversation.getChatId() == null) {
					conversation.setChatId(UUID.randomUUID().toString());
					ConversationQueries.updateConversation(context, conversation);
				}
				if (cachedUser == null)
					cachedUser = UserStore.getCurrentUser();
				// A null or 0 group state means the chat is not yet registered on the server. The
				// chat is first created with an add-users event listing the current members, and
				// the mute is sent only after that reply.
				if (conversation.getGroupState() == null ||
					conversation.getGroupState().intValue() == 0) {
					//create empty conversation
					final List<ChatMember> conversationUsers = ConversationUserQueries.getConversationUsers(context, conversation.getId());
					final List<User> users = new ArrayList<>();
					if (conversationUsers != null) {
						for (final ChatMember conversationUser : conversationUsers) {
							users.add(conversationUser.getUser());
						}
					}
					final AddUsersToChatEvent.Builder builder = new AddUsersToChatEvent.Builder();
					builder.setChatId(conversation.getChatId());
					builder.setUsers(users);
					final AddUsersToChatEvent event = builder.build();
					if (event == null) {
						Logger.debug("ADD USERS TO CHAT INCORRECT");
						receiver.send(32, outData);
						return;
					}
					pendingTasks.incrementAndGet();
					final boolean muteValue = mute;
					final WebsocketManager.ResponseCallback callback = new WebsocketManager.ResponseCallback() {
						@Override
						public void response(final BaseEvent event) {
							pendingTasks.decrementAndGet();
							if (event == null || event.getType() != EventTypes.REPLY) {
								return;
							}
							final ReplyEvent reply = (ReplyEvent) event;
							Logger.tag("NetworkService").debug(reply.toString());
							// Code 1013 counts as success: the chat already exists on the server,
							// and the members are still written locally.
							final boolean alreadyExist = reply.getCode() == 1013;
							if (reply.getResult() || alreadyExist) {
								//add created chat to database
								processAddUsers(reply.getJsonNode(), alreadyExist, users, conversation, false);
								updateMuteOnServer(outData, conversation, muteValue, expiration, receiver);
							} else {
								receiver.send(32, outData);
							}
						}
					};
					websocketManager.send(event, callback);
					Logger.tag("NetworkService").debug(event.toString());
					return;
				}
				if (!isConnected()) {
					receiver.send(32, outData);
					return;
				}
				updateMuteOnServer(outData, conversation, mute, expiration, receiver);
			} else {
				receiver.send(32, outData);
			}
		}

		/**
		 * Sends the mute change. On a true result it stores the new mute end locally and reports
		 * 33 with CONVERSATION_MUTE; a false result reports 32. Precondition: expiration is
		 * non-null whenever mute is true, because it is unboxed for plusMinutes.
		 */
		private void updateMuteOnServer(final Bundle outData, final Conversation conversation, final boolean mute, final Integer expiration, final ResultReceiver receiver) {
			final MuteChatEvent.Builder builder = new MuteChatEvent.Builder();
			builder.setChatId(conversation.getChatId());
			builder.setMute(mute).setMuteExpiration(expiration);
			pendingTasks.incrementAndGet();
			final WebsocketManager.ResponseCallback callback = new WebsocketManager.ResponseCallback() {
				@Override
				public void response(final BaseEvent event) {
					pendingTasks.decrementAndGet();
					if (event == null || event.getType() != EventTypes.REPLY) {
						return;
					}
					final ReplyEvent reply = (ReplyEvent) event;
					if (reply.getResult()) {
						if (mute) {
							// The end time is taken from the device clock: an expiration of 60
							// stores the current device time plus one hour.
							final DateTime muteUntil = new DateTime().plusMinutes(expiration);
							conversation.setMuteUntil(muteUntil.toDate());
						} else {
							conversation.setMuteUntil(null);
						}

						ConversationQueries.updateConversationAndNotify(context, conversation);

						outData.putBoolean("CONVERSATION_MUTE", mute);
						receiver.send(33, outData);
					} else {
						receiver.send(32, outData);
					}
				}
			};
			websocketManager.send(builder.build(), callback);
		}

		/**
		 * Renames a conversation or changes its avatar. Code 26 reports success and also an
		 * unknown conversation; 27 reports failure after the retries or a false result. Only
		 * CONVERSATION_NAME and AVATAR_ID keys present in the Bundle are sent, and the avatar
		 * bucket always comes from the MEDIA_BUCKET preference.
		 */
		private void handleUpdateChat(final Message msg) {
			final Bundle data = msg.getData();
			if (data == null) {
				return;
			}
			final ResultReceiver receiver = getResultReceiver(data);
			final long conversationId = data.getLong("CONVERSATION_ID");
			if (!isConnected()) {
				if (!retryLater(msg)) {
					final Bundle outData = new Bundle();
					outData.putLong("CONVERSATION_ID", conversationId);
					receiver.send(27, outData);
				}
				return;
			}
			final Conversation conversation = ConversationQueries.getConversationById(context, conversationId);
			if (conversation == null) {
				final Bundle outData = new Bundle();
				outData.putLong("CONVERSATION_ID", conversationId);
				receiver.send(26, outData);
				return;
			}
			if (conversation.getChatId() == null) {
				conversation.setChatId(UUID.randomUUID().toString());
				ConversationQueries.updateConversation(context, conversation);
			}
			if (cachedUser == null)
				cachedUser = UserStore.getCurrentUser();
			final SetChatEvent.Builder builder = new SetChatEvent.Builder();
			final Set<String> keys = data.keySet();
			if (keys == null || keys.size() == 0) {
				final Bundle outData = new Bundle();
				outData.putLong("CONVERSATION_ID", conversationId);
				receiver.send(26, outData);
				return;
			}

			String name = null;
			if (keys.contains("CONVERSATION_NAME")) {
				name = data.getString("CONVERSATION_NAME");
				builder.setName(name);
			}

			String avatarId = null;
			if (keys.contains("AVATAR_ID")) {
				avatarId = data.getString("AVATAR_ID");
				builder.setAvatarId(avatarId);
				builder.setAvatarBucket(NetworkService.this.prefs.getString("MEDIA_BUCKET", null));
			}

			builder.setChatId(conversation.getChatId());
			final SetChatEvent event = builder.build();
			final Bundle outData = new Bundle();
			outData.putLong("CONVERSATION_ID", conversationId);
			// The result Bundle echoes the name and the avatar only when they are non-empty.
			if (!TextUtils.isEmpty(name)) {
				outData.putString("CONVERSATION_NAME", name);
			}
			if (!TextUtils.isEmpty(avatarId)) {
				outData.putString("AVATAR_ID", avatarId);
			}
			pendingTasks.incrementAndGet();
			final WebsocketManager.ResponseCallback callback = new WebsocketManager.ResponseCallback() {
				@Override
				public void response(final BaseEvent event) {
					pendingTasks.decrementAndGet();
					if (event == null || event.getType() != EventTypes.REPLY) {
						return;
					}
					final ReplyEvent reply = (ReplyEvent) event;
					// Only the fields the builder carried are copied onto the local conversation.
					// An avatar change also starts a resend of any media not yet sent.
					if (reply.getResult()) {
						boolean hasAvatar = false;
						if (builder.getAvatarId() != null) {
							conversation.setAvatarId(builder.getAvatarId());
							conversation.setAvatarBucket(builder.getAvatarBucket());
							hasAvatar = true;
						}
						if (builder.getName() != null) {
							conversation.setName(builder.getName());
						}
						ConversationQueries.updateConversationAndNotify(context, conversation);
						receiver.send(26, outData);
						if (hasAvatar) {
							MediaSenderService.sendNotSentMedia(context);
						}
					} else {
						receiver.send(27, outData);
					}
				}
			};
			websocketManager.send(event, callback);
		}

		/**
		 * Registers a group chat on the server without reporting to any receiver. It needs a
		 * current user with a seq. It gives up silently when the conversation is missing or
		 * already has a non-zero group state, and stops after three failed connection retries.
		 */
		private void handleInitGroup(final Message msg) {
			final Bundle data = msg.getData();
			if (data == null) {
				return;
			}
			final long conversationId = data.getLong("CONVERSATION_ID");
			Logger.debug("START INIT GROUP %s", msg);
			final User user = UserStore.getCurrentUser();
			if (user == null || user.getSeq() == null) {
				return;
			}
			Logger.debug("START INIT GROUP");
			if (!isConnected()) {
				Logger.debug("START INIT GROUP %s", msg);
				retryLater(msg);
				return;
			}
			final Conversation conversation = ConversationQueries.getConversationById(context, conversationId);
			if (conversation == null) {
				return;
			}
			final List<ChatMember> conversationUsers = ConversationUserQueries.getConversationUsers(context, conversation.getId());
			final List<User> users = new ArrayList<>();
			if (conversationUsers != null) {
				for (final ChatMember conversationUser : conversationUsers) {
					users.add(conversationUser.getUser());
				}
			}

			if (conversation.getChatId() == null) {
				conversation.setChatId(UUID.randomUUID().toString());
				ConversationQueries.updateConversation(context, conversation);
			}
			if (conversation.getGroupState() != null &&
				conversation.getGroupState().intValue() != 0) {
				return;
			}
			final AddUsersToChatEvent.Builder builder = new AddUsersToChatEvent.Builder();
			builder.setChatId(conversation.getChatId());
			builder.setUsers(users);
			final AddUsersToChatEvent event = builder.build();
			if (event == null) {
				Logger.debug("ADD USERS TO CHAT INCORRECT");
				return;
			}
			pendingTasks.incrementAndGet();
			final WebsocketManager.ResponseCallback callback = new WebsocketManager.ResponseCallback() {
				@Override
				public void response(final BaseEvent event) {
					pendingTasks.decrementAndGet();
					if (event == null || event.getType() != EventTypes.REPLY) {
						return;
					}
					// The reply is handled inside a database transaction, so the member rows and
					// system entries from processAddUsers are written together.
					DbScheduler.runInTransaction(context, new Runnable() {
						@Override
						public void run() {
							onInitGroupResponse((ReplyEvent) event, users, conversation, msg);
						}
					});
				}
			};
			websocketManager.send(event, callback);
			Logger.tag("NetworkService").debug(event.toString());
		}

		/**
		 * Second step of group creation. A false result with a code other than 1013 goes to
		 * shouldRetry, which may re-queue the whole init. Otherwise the members are stored and the
		 * returned SetChatEvent sends the local name and avatar. Only when that succeeds is the
		 * group state set to 1, which stops handleInitGroup and handleSendMessage from creating
		 * the chat again.
		 */
		private void onInitGroupResponse(final ReplyEvent reply, final List<User> users, final Conversation conversation, final Message msg) {
			Logger.tag("NetworkService").debug(reply.toString());
			final boolean alreadyExist = reply.getCode() == 1013;
			if (!reply.getResult() && !alreadyExist) {
				Logger.debug("START INIT GROUP %d", msg.arg1);
				shouldRetry(msg, reply);
				return;
			}
			final SetChatEvent event = processAddUsers(reply.getJsonNode(), alreadyExist, users, conversation, true);
			if (event == null) {
				return;
			}
			pendingTasks.incrementAndGet();
			final WebsocketManager.ResponseCallback callback = new WebsocketManager.ResponseCallback() {
				@Override
				public void response(final BaseEvent event) {
					pendingTasks.decrementAndGet();
					if (event == null || event.getType() != EventTypes.REPLY) {
						return;
					}
					final ReplyEvent reply = (ReplyEvent) event;
					Logger.tag("NetworkService").debug(reply.toString());
					if (reply.getResult()) {
						conversation.setGroupState(Integer.valueOf(1));
						ConversationQueries.updateConversationAndNotify(context, conversation);
					}
				}
			};
			websocketManager.send(event, callback);
			Logger.tag("NetworkService").debug(event.toString());
		}

		/**
		 * Stores new chat members and one system entry per added user, then returns a SetChatEvent
		 * when created is true, or null otherwise. It returns null at once when there is no reply
		 * JSON and the chat was not reported as existing. Timestamps start at the reply's ts, or
		 * the server clock, and rise by one per insert so rows keep their order. Example: ts 1000
		 * and new users A and B: members join at 1000 and 1001, and system entries get 1002 and
		 * 1003.
		 */
		private SetChatEvent processAddUsers(final JsonNode node, final boolean alreadyExist, final List<User> users, final Conversation conversation, final boolean created) {
			Logger.info("processAddUsers: %b", !alreadyExist);
			if (node == null && !alreadyExist) {
				return null;
			}
			final JsonNode tsNode = node == null ? null : node.get("ts");
			long ts = (tsNode == null || !tsNode.canConvertToLong()) ? ServerClock.getServerTime() : tsNode.asLong();
			final ArrayList<User> addedUsers = new ArrayList<>();
			for (final User user :
				users) {
				// Null users and users already in the conversation are skipped, so a repeated
				// reply does not duplicate members or entries.
				if (user == null ||
					ConversationUserQueries.getConversationUser(context, user.getId(), conversation.getId()) != null) {
					continue;
				}
				final ChatMember member = new ChatMember();
				member.setJoinDate(new Date(ts));
				member.setConversationId(conversation.getId());
				member.setUserId(user.getId());
				ConversationUserQueries.insertConversationUser(context, member);
				addedUsers.add(user);
				ts++;
			}
			if (cachedUser == null) {
				cachedUser = UserStore.getCurrentUser();
			}
			// Without a current user no system entries are written. Inside the loop, the current
			// user and users with no id are skipped.
			if (cachedUser != null) {
				for (final User addedUser : addedUsers) {
					final Long userId = addedUser.getId();
					if (userId == null ||
						userId.equals(cachedUser.getId())) {
						continue;
					}
					final MessageItem item = new MessageItem();
					item.setConversationId(conversation.getId());
					item.setDate(new Date(ts));
					item.setExternalId(UUID.randomUUID().toString());
					// Status 7 and type 7, with targetUserId set to the added user. The kick and
					// leave handlers write the same shape with types 10 and 8.
					item.setStatus(Integer.valueOf(7));
					item.setType(Integer.valueOf(7));
					item.setTargetUserId(addedUser.getId());
					item.setAuthorId(cachedUser.getId());
					MessageItemHelper.insert(context, item);
					ts++;
				}
				ConversationQueries.refreshLastMessage(context, conversation);
			}
			// Adding users to an existing chat (created false) stops here. Chat creation returns
			// an event that copies the local name and avatar to the server.
			if (!created) {
				return null;
			}
			final SetChatEvent.Builder builder = new SetChatEvent.Builder();
			builder.setChatId(conversation.getChatId())
				.setAvatarId(conversation.getAvatarId()).setAvatarBucket(conversation.getAvatarBucket())
				.setName(conversation.getName());
			return builder.build();
		}

		/**
		 * Best-effort typing notice with no receiver and no retries. Nothing is sent when offline,
		 * when the conversation has no chat id, when there is no current user or when the
		 * conversation has no members.
		 */
		private void handleTyping(final Message msg) {
			final Bundle data = msg.getData();
			if (data == null) {
				return;
			}
			if (!isConnected()) {
				return;
			}
			final long conversationId = data.getLong("CONVERSATION_ID");
			Logger.debug("TYPING in %d", conversationId);
			final Conversation conversation = ConversationQueries.getConversationById(context, conversationId);
			if (cachedUser == null)
				cachedUser = UserStore.getCurrentUser();
			if (conversation == null ||
				TextUtils.isEmpty(conversation.getChatId()) ||
				cachedUser == null) {
				return;
			}
			final TypingEvent.TypingEventBuilder builder = new TypingEvent.TypingEventBuilder();
			builder.setChatId(conversation.getChatId());
			builder.setFrom(cachedUser);
			final List<ChatMember> conversationUsers = ConversationUserQueries.getConversationUsers(context, conversation.getId());
			final List<User> users = new ArrayList<>();
			if (conversationUsers != null) {
				for (final ChatMember conversationUser : conversationUsers) {
					users.add(conversationUser.getUser());
				}
			}
			if (users.size() == 0) {
				return;
			}
			builder.setTo(users);
			pendingTasks.incrementAndGet();
			final WebsocketManager.ResponseCallback callback = new WebsocketManager.ResponseCallback() {
				@Override
				public void response(final BaseEvent event) {
					pendingTasks.decrementAndGet();
					if (event == null || event.getType() != EventTypes.REPLY) {
						return;
					}
					final ReplyEvent reply = (ReplyEvent) event;
					if (reply.getResult()) {
						Logger.debug("TYPING COMPLETE");
					} else {
						Logger.debug("TYPING ERROR");
					}
				}
			};
			websocketManager.send(builder.build(), callback);
		}

		/**
		 * Wakes the device and opens the connection for a limited time. The partial wake lock is
		 * held for 90 seconds when binded is true, otherwise 60, and is left alone if already
		 * held, so its timeout is not extended. Both the connect and the later disconnect go
		 * through startService; delay is the countdown in seconds, for example 20 for a push,
		 * after which the usual pending-reply checks apply.
		 */
		private void forceConnection(boolean binded, int delay) {
			Logger.info("force connection: %d", delay);
			PowerManager.WakeLock wl = acquireWakeLock(context);
			if (wl != null) {
				if (!wl.isHeld()) {
					wl.acquire(binded ? 90000L : 60000L);
				}
			}
			ConnectionState.setListening(true);
			final Intent service = new Intent(context, NetworkService.class)
				.setAction("CONNECT_ACTION");
			startService(service);
			scheduleDisconnect(delay);
		}

		/**
		 * Publishes the manager to ActiveWebsocketHolder under the NETWORK key; null clears it
		 * there.
		 */
		private void setActiveManager(final WebsocketManager manager) {
			ActiveWebsocketHolder.getInstance().setCurrentWebsocketManager(manager, "NETWORK");
		}

		/**
		 * Needs a current user with a seq. A manager that is connecting, connected, reconnecting
		 * or logging in is kept as it is. A missing, disconnecting or disconnected manager is
		 * stopped and replaced by a new WebsocketManager, and a manager in any other state is kept
		 * and initialised again.
		 */
		private void connect() {
			final User user = UserStore.getCurrentUser();
			if (user == null || user.getSeq() == null) {
				Logger.error("connectToServer: no user");
				return;
			}

			Logger.debug("Connect: state: %s", websocketManager != null ? websocketManager.getState() : "null");
			if (websocketManager != null) {
				final WebSocketManagerState state = websocketManager.getState();
				if (state == WebSocketManagerState.CONNECTING ||
					state == WebSocketManagerState.CONNECTED ||
					state == WebSocketManagerState.RECONNECTION ||
					state == WebSocketManagerState.RECONNECTING ||
					state == WebSocketManagerState.LOGIN) {
					setActiveManager(websocketManager);
					return;
				}
			}

			if (websocketManager == null ||
				websocketManager.getState() == WebSocketManagerState.DISCONNECTING ||
				websocketManager.getState() == WebSocketManagerState.DISCONNECTED) {
				if (websocketManager != null) {
					websocketManager.markNoReconnect();
					websocketManager.disconnect();
				}
				websocketManager = new WebsocketManager();
			}
			setActiveManager(websocketManager);
			// The host comes from remote config. The ping setting comes from the PING preference,
			// with ConnectionParams.defaultPing() when it is unset.
			final ConnectionParams params = new ConnectionParams(VeonRemoteConfig.INSTANCE.getServerHost(), false,
				PrefsModule.getPrefs().getString("PING", ConnectionParams.defaultPing()));
			if (websocketManager.init(context, params)) {
				// Login work starts from this listener: onConnected runs each time the manager
				// reports CONNECTED.
				websocketManager.addStateListener(new WebsocketManager.StateListener() {
					@Override
					public void onStateChanged(final WebSocketManagerState state) {
						if (state == WebSocketManagerState.CONNECTED) {
							onConnected();
						}
					}
				}, true);
				// When connect() fails, the manager is discarded and another connect message is
				// queued 3 seconds later, with no attempt limit. If init() returns false, nothing
				// further is done.
				if (!websocketManager.connect()) {
					websocketManager.markNoReconnect();
					websocketManager.disconnect();
					websocketManager = null;
					setActiveManager(null);
					sendEmptyMessageDelayed(1, 3000L);
				}
			}
		}

		/**
		 * Runs after each connection. In pull mode, or when SyncHandler has no last update, a full
		 * state sync runs first, counted in pendingTasks, and afterLoginSync follows when it
		 * completes. Otherwise the appearance is marked ready and afterLoginSync runs directly.
		 */
		private void onConnected() {
			Logger.debug("STATE CONNECTED!!!");
			if (handler == null) {
				return;
			}
			if (isPullMode() || !SyncHandler.hasLastUpdate()) {
				SyncHandler.getInstance().updateState(context, websocketManager, pendingTasks, new SyncHandler.SyncCallback() {
					@Override
					public void onComplete() {
						afterLoginSync();
					}
				});
			} else {
				final AppearanceReadyHandler readyHandler = AppearanceReadyHandler.getInstance(context);
				readyHandler.markReady();
				afterLoginSync();
			}
		}

		boolean isPullMode() {
			return prefs != null &&
				prefs.getBoolean("PULL_MODE", false);
		}

		/**
		 * Post-login work. It queues the onboarding request (code 6), and queues the phone-mask
		 * request (code 55) when PENDING_SEND_CONTACTS is set; the end of that request queues the
		 * contact upload. It then resends unsent media and pending messages. A contact scan runs
		 * when READ_CONTACTS is granted and NEED_UPDATE_CONTACTS is set or takeFirstRun returns
		 * true. Finally it requests user info when contacts exist, indexes contacts unless an
		 * upload was requested, and re-posts invites.
		 */
		private void afterLoginSync() {
			handler.sendEmptyMessage(6);
			final boolean pending = prefs.getBoolean("PENDING_SEND_CONTACTS", false);
			Logger.info("afterLoginSync, pending=%b", pending);
			if (pending) {
				// Removing any queued code 55 first leaves only one phone-mask request in the
				// queue.
				handler.removeMessages(55);
				handler.sendEmptyMessage(55);
			}

			MediaSenderService.sendNotSentMedia(context);
			flushPendingMessages();

			if (android.support.v4.app.ActivityCompat.checkSelfPermission(context, "android.permission.READ_CONTACTS") == PackageManager.PERMISSION_GRANTED) {
				if (prefs.getBoolean("NEED_UPDATE_CONTACTS", false) ||
					ContactSyncManager.getInstance(context).takeFirstRun()) {
					ScanContactsService.startScanIfDue(context);
				} else {
					Logger.info("afterLoginSync skipped");
				}
			} else {
				Logger.info("afterLoginSync: no permissions");
			}

			if (UserStore.hasContacts(context)) {
				ConnectionManager.requestAllUsersInfo(context);
			}

			if (!ContactsSender.getInstance().isRequested()) {
				startSpotlightSync();
			}
			final NewsItemDao dao = DatabaseManager.getInstance(context.getApplicationContext()).getSession().getNewsItemDao();
			// Each news item of type 1 is announced again as a BEInviteReceived event carrying the
			// seq of the item's user. detachAll afterwards drops the loaded items from the DAO's
			// identity scope.
			final List<NewsItem> newsItems = dao.queryBuilder().where(NewsItemDao.Properties.Type.eq(Integer.valueOf(1)), new org.greenrobot.greendao.query.WhereCondition[0]).list();
			final EnrichedList<NewsItem> items = new EnrichedList<>(newsItems);
			for (final String phone : items.map(item -> extractNumber(item))) {
				org.greenrobot.eventbus.EventBus.getDefault().post(new BEInviteReceived(phone));
			}
			dao.detachAll();
			// ConversationEmpty is posted half a second later, on the handler thread.
			handler.postDelayed(() -> postContactsRefresh(), 500L);
		}

		private String extractNumber(final NewsItem item) {
			return item.getUser().getSeq();
		}

		private void postContactsRefresh() {
			org.greenrobot.eventbus.EventBus.getDefault().post(new ConversationEmpty());
		}

		/**
		 * Indexes all contacts on the Rx io scheduler without observing the result, then checks
		 * local contacts on the current thread.
		 */
		private void startSpotlightSync() {
			final AppIndexingComponent component = VeonDagger.getInstance(context).getComponent(AppIndexingComponent.class);
			final Indexer indexer = component.getIndexer();
			indexer.indexAllContacts()
				.subscribeOn(rx.schedulers.Schedulers.io())
				.subscribe();
			LocalContactsChecker.checkLocalContacts(context);
		}

		/**
		 * The resend runs as a posted task, after the current message. It iterates over a clone
		 * and queues a copy of each stored Message, because a Message cannot be queued twice. It
		 * removes only the entries it copied, so entries added in the meantime stay for the next
		 * flush.
		 */
		private void flushPendingMessages() {
			if (pendingMessages == null ||
				handler == null) {
				return;
			}
			handler.post(new Runnable() {
				@Override
				public void run() {
					final ArrayList<Pair<Long, Message>> clone = (ArrayList<Pair<Long, Message>>) pendingMessages.clone();
					for (Pair<Long, Message> pair : clone) {
						if (pair.second != null) {
							handler.sendMessage(Message.obtain(pair.second));
						}
					}
					pendingMessages.removeAll(clone);
				}
			});
		}

		/**
		 * Sends one stored chat message, looked up by the Long id in obj. Status moves to 2 when
		 * the event goes out, 4 when the server accepts it and 3 on failure. A chat not yet
		 * registered (group state null or 0) is first created with an add-users event and a
		 * SetChatEvent and marked with group state 1; only then is the message sent. Without a
		 * current user, a Long id or the stored message, nothing happens.
		 */
		private void handleSendMessage(final Message msg) {
			final Object messageId = msg.obj;
			final int attempt = msg.arg1;
			Logger.debug("START SEND MESSAGE 1 %s", msg);
			final User user = UserStore.getCurrentUser();
			if (user == null || user.getSeq() == null)
				return;
			if (msg.obj == null || !(msg.obj instanceof Long)) {
				return;
			}
			final MessageItem messageItem = MessageItemHelper.findById(context, ((Long) msg.obj).longValue());
			if (messageItem == null) {
				return;
			}
			Logger.debug("START SEND MESSAGE 2");
			if (!isConnected()) {
				Logger.debug("START SEND MESSAGE 2 NO CONNECTION %s", msg);
				// Offline, the whole send gets up to three delayed retries, and then the message
				// is marked failed (status 3).
				if (!retryLater(msg)) {
					markAsFailed(messageItem);
				}
				return;
			}
			final Conversation conversation = ConversationQueries.getConversationById(context, messageItem.getConversationId().longValue());
			if (conversation == null) {
				return;
			}
			final List<ChatMember> members = ConversationUserQueries.getConversationUsers(context, conversation.getId());
			final List<User> users = new ArrayList<>();
			if (members != null) {
				for (ChatMember conversationUser : members) {
					users.add(conversationUser.getUser());
				}
			}

			if (conversation.getChatId() == null) {
				conversation.setChatId(UUID.randomUUID().toString());
				ConversationQueries.updateConversation(context, conversation);
			}
			if (conversation.getGroupState() != null &&
				conversation.getGroupState().intValue() != 0) {
				Logger.debug("START SEND MESSAGE ZERO ");
				if (!isConnected()) {
					Logger.debug("START SEND MESSAGE ZERO NO CONNECTION %d", attempt);
					if (!retryLater(msg)) {
						markAsFailed(messageItem);
					}
					return;
				}
				sendMessageToServer(user, messageItem, conversation, users, msg);
				return;
			}
			final AddUsersToChatEvent.Builder builder = new AddUsersToChatEvent.Builder();
			builder.setChatId(conversation.getChatId());
			builder.setUsers(users);
			final AddUsersToChatEvent event = builder.build();
			if (event == null) {
				Logger.debug("ADD USERS TO CHAT INCORRECT");
				return;
			}
			pendingTasks.incrementAndGet();
			final WebsocketManager.ResponseCallback callback = new WebsocketManager.ResponseCallback() {
				@Override
				public void response(final BaseEvent event) {
					pendingTasks.decrementAndGet();
					if (event == null || event.getType() != EventTypes.REPLY) {
						return;
					}

					// The add-users reply is handled inside a database transaction, as in
					// handleInitGroup.
					DbScheduler.runInTransaction(context, new Runnable() {
						@Override
						public void run() {
							onSendMessageResponse((ReplyEvent) event, users, conversation, messageItem, user, msg, messageId, attempt);
						}
					});
				}
			};
			websocketManager.send(event, callback);
			Logger.tag("NetworkService").debug(event.toString());
		}

		/**
		 * Same steps as onInitGroupResponse, but any failure marks the message failed unless a
		 * retry was queued. A retry restarts handleSendMessage from the top, including the chat
		 * creation.
		 */
		private void onSendMessageResponse(final ReplyEvent reply, final List<User> users, final Conversation conversation, final MessageItem messageItem, final User user, final Message msg, final Object messageId, final int attempt) {
			Logger.tag("NetworkService").debug(reply.toString());
			final boolean alreadyExist = reply.getCode() == 1013;
			if (!reply.getResult() && !alreadyExist) {
				Logger.debug("START SEND MESSAGE 2 NO CONNECTION %d", attempt);
				if (!shouldRetry(msg, reply)) {
					markAsFailed(messageItem);
				}
				return;
			}
			final SetChatEvent event = processAddUsers(reply.getJsonNode(), alreadyExist, users, conversation, true);
			if (event == null) {
				return;
			}
			pendingTasks.incrementAndGet();
			final WebsocketManager.ResponseCallback callback = new WebsocketManager.ResponseCallback() {
				@Override
				public void response(final BaseEvent event) {
					pendingTasks.decrementAndGet();
					if (event == null || event.getType() != EventTypes.REPLY) {
						return;
					}
					final ReplyEvent reply = (ReplyEvent) event;
					Logger.tag("NetworkService").debug(reply.toString());
					if (reply.getResult()) {
						conversation.setGroupState(Integer.valueOf(1));
						// Group state 1 is saved without a change notification, then the message
						// goes out. If the connection dropped in the meantime, the message is
						// marked failed without a retry.
						ConversationQueries.updateConversation(context, conversation);
						if (!isConnected()) {
							markAsFailed(messageItem);
							return;
						}
						sendMessageToServer(user, messageItem, conversation, users, msg);
					} else {
						markAsFailed(messageItem);
					}
				}
			};
			websocketManager.send(event, callback);
			Logger.tag("NetworkService").debug(event.toString());
		}

		/**
		 * Builds and sends the SendMessageEvent with the sender, chat, attachment and member list.
		 * A null event from the builder marks the message failed, and status 2 is saved before the
		 * send.
		 */
		private void sendMessageToServer(final User user, final MessageItem messageItem, final Conversation conversation, final List<User> users, final Message msg) {

			final int attempt = msg.arg1;

			Logger.debug("START SEND MESSAGE");
			if (!isConnected()) {
				Logger.debug("START SEND MESSAGE NO CONNECTION 1 %d", attempt);
				if (!retryLater(msg)) {
					markAsFailed(messageItem);
				}
				return;
			}
			Logger.debug("START SEND MESSAGE CONNECTION AVAILABLE");
			final Long attachment = messageItem.getAttachmentId();
			final MediaContentItem item = attachment != null ? MediaContentItemHelper.findById(context, attachment) : null;
			final SendMessageEvent.Builder builder = new SendMessageEvent.Builder();
			builder.setFrom(user).setChat(conversation).setAttachment(item).setMessage(messageItem).setTo(users);
			final SendMessageEvent event = builder.build();
			if (event == null) {
				markAsFailed(messageItem);
				return;
			}
			setMessageStatus(messageItem, 2);
			pendingTasks.incrementAndGet();
			Logger.debug("START SEND MESSAGE READY");
			final WebsocketManager.ResponseCallback callback = new WebsocketManager.ResponseCallback() {
				@Override
				@SuppressLint("CommitPrefEdits")
				public void response(final BaseEvent event) {
					Logger.debug("START SEND MESSAGE RESPONSE\n%s", event);
					pendingTasks.decrementAndGet();
					// A missing reply event is retried through retryLater, and the message is
					// marked failed after the third attempt.
					if (event == null ||
						event.getType() != EventTypes.REPLY) {
						if (!shouldRetry(msg, null)) {
							markAsFailed(messageItem);
						}
						return;
					}

					final ReplyEvent reply = (ReplyEvent) event;
					Logger.tag("NetworkService").debug(reply.toString());
					// Status 4 is set only when the reply carries a numeric ts, and that value is
					// also stored as T2.
					if (reply.getResult()) {
						//update conversation
						if (reply.getJsonNode() != null) {
							final JsonNode node = reply.getJsonNode().path("ts");
							if (node.isNumber()) {
								final long ts = node.longValue();
								prefs.putLong("T2", ts);
								// The local date is replaced by the server time only when it is
								// missing or more than 3 seconds off. A local 10,000 ms against a
								// server ts of 15,000 differs by 5,000 and is replaced; against
								// 12,000 it differs by 2,000 and is kept.
								if (messageItem.getDate() == null || messageItem.getDate() != null && Math.abs(messageItem.getDate().getTime() - ts) > 3000L) {
									messageItem.setDate(new Date(ts));
								}
								setMessageStatus(messageItem, 4);
								// For message types 3, 1 and 2, the attachment upload starts only
								// now, after the server has accepted the message.
								if (NullSafeChecks.isAnyOf(messageItem.getType(), 3, 1, 2)) {
									final Long attachId = messageItem.getAttachmentId();
									if (attachId != null) {
										MediaSenderService.sendMediaItem(context, attachId.longValue());
									}
								}
							}
						}
						MediaSenderService.sendNotSentMedia(context);
					} else {
						// Code 1018 in an error reply is treated as delivered (status 4), and no
						// retry follows.
						if (reply.getError() != null &&
							reply.getCode() == 1018) {
							setMessageStatus(messageItem, 4);
							MediaSenderService.sendNotSentMedia(context);
							return;
						}
						if (!shouldRetry(msg, reply)) {
							markAsFailed(messageItem);
						}
					}
				}
			};
			websocketManager.send(event, callback);
			Logger.tag("NetworkService").debug(event.toString());
		}

		private void markAsFailed(final MessageItem messageItem) {
			setMessageStatus(messageItem, 3);
		}

		/**
		 * Saves the new status and notifies observers through MessageItemHelper.updateAndNotify.
		 */
		private void setMessageStatus(final MessageItem messageItem, final int status) {
			messageItem.setStatus(Integer.valueOf(status));
			MessageItemHelper.updateAndNotify(context, messageItem);
		}

		/**
		 * Every handler calls this before sending. A manager in RECONNECTION is nudged with
		 * reconnectOnNetworkChange, and the check reports false so callers retry later. Otherwise
		 * it needs ConnectionState to report a network, a manager with a websocket, and the
		 * CONNECTED state.
		 */
		private boolean isConnected() {
			boolean connected = ConnectionState.isConnected();
			Logger.info("checkConnection: %b, %b", connected, websocketManager != null);
			if (websocketManager != null &&
				websocketManager.getState() == WebSocketManagerState.RECONNECTION) {
				websocketManager.reconnectOnNetworkChange();
				return false;
			}
			return connected && websocketManager != null && !websocketManager.hasNoWebSocket() &&
				websocketManager.getState() == WebSocketManagerState.CONNECTED;
		}

		/**
		 * Sends a friend invite to USER_SEQ. Code 22 reports success and 23 failure, both with
		 * USER_SEQ; an empty seq gets 23 with no data. The reply is handled at the front of the
		 * DbScheduler queue.
		 */
		private void handleInviteUser(final Message msg) {
			final Bundle data = msg.getData();
			if (data == null) {
				return;
			}
			final ResultReceiver receiver = getResultReceiver(data);
			Logger.debug("INVITE USER\n%s", msg.getData());
			final String userSeq = data.getString("USER_SEQ");
			if (TextUtils.isEmpty(userSeq)) {
				receiver.send(23, null);

				return;
			}
			if (!isConnected()) {
				if (!retryLater(msg)) {
					final Bundle outData = new Bundle();
					outData.putString("USER_SEQ", userSeq);
					receiver.send(23, outData);
				}
				return;
			}
			final InviteFriend.InviteFriendBuilder builder = new InviteFriend.InviteFriendBuilder();
			builder.setRecipient(userSeq);
			pendingTasks.incrementAndGet();
			final WebsocketManager.ResponseCallback callback = new WebsocketManager.ResponseCallback() {
				@Override
				public void response(final BaseEvent event) {
					pendingTasks.decrementAndGet();
					if (event == null || event.getType() != EventTypes.REPLY) {
						return;
					}
					Logger.debug("INVITE USER COMPLETED\n%s", event);
					DbScheduler.postAtFront(new Runnable() {
						@Override
						public void run() {
							onInviteResponse((ReplyEvent) event, userSeq, receiver);
						}
					});
				}
			};
			websocketManager.send(builder.build(), callback);
		}

		/**
		 * On success, a user unknown locally is created with only the seq and linked to a contact
		 * in the background. A full user-info request (code 7) is then queued to fill in the
		 * profile, and the user's contact status becomes 2.
		 */
		private void onInviteResponse(final ReplyEvent reply, final String userSeq, final ResultReceiver receiver) {
			final Bundle outData = new Bundle();
			outData.putString("USER_SEQ", userSeq);
			if (reply.getResult()) {
				final Context context = getApplicationContext();
				User user = UserStore.findByIdentifier(context, userSeq);
				if (user == null) {
					user = new User();
					user.setSeq(userSeq);
					UserStore.insertUser(context, user);
					ChatDao.findOrCreateLinkedContactInBackground(context, user);
					final Message message = newMessage();
					message.what = 7;
					if (handler != null) {
						handler.sendMessage(message);
					}
				}
				user.setContactStatus(Integer.valueOf(2));
				UserStore.refreshUser(context, user);
				receiver.send(22, outData);
			} else {
				receiver.send(23, outData);
			}
		}

		/**
		 * Accepts or declines the invite from USER_SEQ, depending on ACCEPT_INVITE, on behalf of
		 * the current user. Code 24 reports success and 25 failure, both echoing USER_SEQ and
		 * ACCEPT_INVITE.
		 */
		private void handleAcceptInvite(final Message msg) {
			final Bundle data = msg.getData();
			if (data == null) {
				return;
			}
			final ResultReceiver receiver = getResultReceiver(data);
			Logger.debug("INVITE ACCEPT USER\n%s", msg.getData());
			final String userSeq = data.getString("USER_SEQ");
			final boolean accept = data.getBoolean("ACCEPT_INVITE");
			if (TextUtils.isEmpty(userSeq)) {
				receiver.send(25, null);
				return;
			}
			if (!isConnected()) {
				if (!retryLater(msg)) {
					final Bundle outData = new Bundle();
					outData.putString("USER_SEQ", userSeq);
					outData.putBoolean("ACCEPT_INVITE", accept);
					receiver.send(25, outData);
				}
				return;
			}
			getApplicationContext();
			if (cachedUser == null) {
				cachedUser = UserStore.getCurrentUser();
				if (cachedUser == null) {
					final Bundle outData = new Bundle();
					outData.putString("USER_SEQ", userSeq);
					outData.putBoolean("ACCEPT_INVITE", accept);
					receiver.send(25, outData);
					return;
				}
			}
			final AcceptFriend.AcceptFriendBuilder builder = new AcceptFriend.AcceptFriendBuilder();
			builder.setFrom(cachedUser.getSeq());
			builder.setTo(userSeq);
			builder.setAccept(accept);
			pendingTasks.incrementAndGet();
			final WebsocketManager.ResponseCallback callback = new WebsocketManager.ResponseCallback() {
				@Override
				public void response(final BaseEvent event) {
					pendingTasks.decrementAndGet();
					onAcceptInviteResponse(event, userSeq, receiver, accept);
				}
			};
			websocketManager.send(builder.build(), callback);
		}

		private void onAcceptInviteResponse(final BaseEvent event, final String userSeq, final ResultReceiver receiver, final boolean accept) {
			final Bundle outData = new Bundle();
			outData.putString("USER_SEQ", userSeq);
			outData.putBoolean("ACCEPT_INVITE", accept);
			if (event == null ||
				event.getType() != EventTypes.REPLY) {
				receiver.send(25, outData);
				return;
			}
			final ReplyEvent reply = (ReplyEvent) event;
			if (reply.getResult()) {
				Logger.debug("INVITE ACCEPT USER COMPLETED: %s", event);
				outData.putBoolean("ACCEPT_INVITE", accept);
				receiver.send(24, outData);
			} else {
				Logger.debug("USER INVITE ACCEPT ERROR");
				// Code 1016 is only logged as a missing invite; it is still reported as 25.
				if (reply.getCode() == 1016) {
					Logger.info("No such invite: %s", userSeq);
				}
				receiver.send(25, outData);
			}
		}

		/**
		 * Removes USER_SEQ from the chat with a LeaveChatEvent naming that user. Code 53 reports
		 * success and 54 failure, including a missing conversation, chat id or seq.
		 */
		private void handleKickUser(final Message msg) {
			final Bundle data = msg.getData();
			if (data == null) {
				return;
			}
			final ResultReceiver receiver = getResultReceiver(data);
			Logger.debug("REQUEST KICK CHAT");
			final long conversationId = data.getLong("CONVERSATION_ID");
			final String userSeq = data.getString("USER_SEQ");
			if (!isConnected()) {
				if (!retryLater(msg)) {
					final Bundle outData = new Bundle();
					outData.putLong("CONVERSATION_ID", conversationId);
					receiver.send(54, outData);
				}
				return;
			}
			final Conversation conversation = ConversationQueries.getConversationById(context, conversationId);
			if (conversation == null || conversation.getChatId() == null ||
				TextUtils.isEmpty(userSeq)) {
				final Bundle outData = new Bundle();
				outData.putLong("CONVERSATION_ID", conversationId);
				receiver.send(54, outData);
				return;
			}
			final LeaveChatEvent.Builder builder = new LeaveChatEvent.Builder();
			builder.setChatId(conversation.getChatId());
			builder.setUserId(userSeq);
			final Bundle outData = new Bundle();
			outData.putLong("CONVERSATION_ID", conversationId);
			outData.putString("USER_SEQ", userSeq);
			pendingTasks.incrementAndGet();
			final WebsocketManager.ResponseCallback callback = new WebsocketManager.ResponseCallback() {
				@Override
				public void response(final BaseEvent event) {
					pendingTasks.decrementAndGet();
					if (event == null || event.getType() != EventTypes.REPLY) {
						return;
					}
					final ReplyEvent reply = (ReplyEvent) event;
					if (reply.getResult()) {
						Logger.debug("KICK USER COMPLETED");
						final JsonNode jsonNode = reply.getJsonNode();
						// The system entry is dated with the reply's ts when it converts to a
						// long, otherwise with the server clock.
						long ts = ServerClock.getServerTime();
						if (jsonNode != null) {
							final JsonNode tsNode = jsonNode.path("ts");
							if (tsNode.canConvertToLong()) {
								ts = tsNode.asLong();
							}
						}
						if (!TextUtils.isEmpty(userSeq)) {
							final User user = UserStore.findByIdentifier(context, userSeq);

							// The local membership is deleted only when both the user and the
							// membership row are found. The type 10 system entry also needs a
							// current user.
							final ChatMember conversationUser = user == null ? null : ConversationUserQueries.getConversationUser(context, user.getId(), Long.valueOf(conversationId));
							if (conversationUser != null) {
								ConversationUserQueries.deleteConversationUser(context, conversationUser.getId().longValue());
							}
							if (cachedUser == null)
								cachedUser = UserStore.getCurrentUser();
							if (cachedUser != null && user != null) {
								final MessageItem item = new MessageItem();
								item.setConversationId(conversation.getId());
								item.setDate(new Date(ts));
								item.setExternalId(UUID.randomUUID().toString());
								item.setStatus(Integer.valueOf(7));
								item.setType(Integer.valueOf(10));
								item.setTargetUserId(user.getId());
								item.setAuthorId(cachedUser.getId());
								MessageItemHelper.insert(context, item);
								ConversationQueries.refreshLastMessage(context, conversation);
							}
						}
						receiver.send(53, outData);
					} else {
						Logger.debug("KICK USER ERROR");
						receiver.send(54, outData);
					}
				}
			};
			websocketManager.send(builder.build(), callback);
		}

		/**
		 * Leaves the chat as the current user. On success the group state becomes 3, and a type 8
		 * system entry authored by and targeting the current user is added. Code 38 reports
		 * success, 39 failure.
		 */
		private void handleLeaveChat(final Message msg) {
			final Bundle data = msg.getData();
			if (data == null) {
				return;
			}
			final ResultReceiver receiver = getResultReceiver(data);
			Logger.debug("REQUEST LEAVE CHAT");
			final long conversationId = data.getLong("CONVERSATION_ID");
			if (!isConnected()) {
				if (!retryLater(msg)) {
					final Bundle outData = new Bundle();
					outData.putLong("CONVERSATION_ID", conversationId);
					receiver.send(39, outData);
				}
				return;
			}
			final Conversation conversation = ConversationQueries.getConversationById(context, conversationId);
			if (conversation == null || conversation.getChatId() == null) {
				final Bundle outData = new Bundle();
				outData.putLong("CONVERSATION_ID", conversationId);
				receiver.send(39, outData);
				return;
			}
			final User user = UserStore.getCurrentUser();
			if (user == null) {
				final Bundle outData = new Bundle();
				outData.putLong("CONVERSATION_ID", conversationId);
				receiver.send(39, outData);
				return;
			}
			final LeaveChatEvent.Builder builder = new LeaveChatEvent.Builder();
			builder.setChatId(conversation.getChatId());
			builder.setUserId(user.getSeq());
			final Bundle outData = new Bundle();
			outData.putLong("CONVERSATION_ID", conversationId);
			pendingTasks.incrementAndGet();
			final WebsocketManager.ResponseCallback callback = new WebsocketManager.ResponseCallback() {
				@Override
				public void response(final BaseEvent event) {
					pendingTasks.decrementAndGet();
					if (event == null || event.getType() != EventTypes.REPLY) {
						return;
					}
					final ReplyEvent reply = (ReplyEvent) event;
					if (reply.getResult()) {
						Logger.debug("LEAVE CHAT COMPLETED");
						final JsonNode jsonNode = reply.getJsonNode();
						long ts = ServerClock.getServerTime();
						if (jsonNode != null) {
							final JsonNode tsNode = jsonNode.path("ts");
							if (tsNode.canConvertToLong()) {
								ts = tsNode.asLong();
							}
						}
						conversation.setGroupState(Integer.valueOf(3));
						ConversationQueries.updateConversationAndNotify(context, conversation);
						final MessageItem item = new MessageItem();
						item.setConversationId(conversation.getId());
						item.setDate(new Date(ts));
						item.setExternalId(UUID.randomUUID().toString());
						item.setStatus(Integer.valueOf(7));
						item.setType(Integer.valueOf(8));
						item.setTargetUserId(user.getId());
						item.setAuthorId(user.getId());
						MessageItemHelper.insert(context, item);
						ConversationQueries.refreshLastMessage(context, conversation);
						receiver.send(38, outData);
					} else {
						Logger.debug("LEAVE CHAT ERROR");
						receiver.send(39, outData);
					}
				}
			};
			websocketManager.send(builder.build(), callback);
		}

		/**
		 * Adds users to a chat by seq. A missing or empty USERS_SEQS, or a conversation id below
		 * 1, gets 29 with an empty Bundle. Other failures get 29 with CONVERSATION_ID, and success
		 * gets 28.
		 */
		private void handleAddUsers(final Message msg) {
			final Bundle data = msg.getData();
			if (data == null) {
				return;
			}
			final ResultReceiver receiver = getResultReceiver(data);
			Logger.debug("REQUEST ADD USER TO CHAT");
			final String users[] = data.getStringArray("USERS_SEQS");
			final long conversationId = data.getLong("CONVERSATION_ID");
			if (users == null || users.length < 1 ||
				conversationId < 1) {
				receiver.send(29, new Bundle());
				return;
			}
			final Bundle outData = new Bundle();
			outData.putLong("CONVERSATION_ID", conversationId);
			if (!isConnected()) {
				if (!retryLater(msg)) {
					receiver.send(29, outData);
				}
				return;
			}
			final Conversation conversation = ConversationQueries.getConversationById(context, conversationId);
			if (conversation == null) {
				receiver.send(29, outData);
				return;
			}
			if (conversation.getChatId() == null) {
				conversation.setChatId(UUID.randomUUID().toString());
				ConversationQueries.updateConversation(context, conversation);
			}
			final AddUsersToChatEvent.Builder builder = new AddUsersToChatEvent.Builder();
			builder.setChatId(conversation.getChatId());
			builder.setUserIds(Arrays.asList(users));
			pendingTasks.incrementAndGet();
			final WebsocketManager.ResponseCallback callback = new WebsocketManager.ResponseCallback() {
				@Override
				public void response(final BaseEvent event) {
					pendingTasks.decrementAndGet();
					if (event == null || event.getType() != EventTypes.REPLY) {
						return;
					}
					final ReplyEvent reply = (ReplyEvent) event;
					final boolean alreadyExist = reply.getCode() == 1013;
					if (!(reply.getResult() || alreadyExist)) {
						Logger.debug("ADD USERS ERROR");
						receiver.send(29, outData);
						return;
					}
					// The seqs are resolved to local users with UserStore.findByIdentifiers before
					// processAddUsers, which skips null entries and existing members.
					final List<User> usersList = UserStore.findByIdentifiers(context, Arrays.asList(users));
					processAddUsers(reply.getJsonNode(), alreadyExist, usersList, conversation, false);
					receiver.send(28, outData);
				}
			};
			websocketManager.send(builder.build(), callback);
		}

		/**
		 * Marks a conversation read and sends a read or delivered receipt for each message that
		 * MessageItemHelper.findByConversation returns. Code 44 reports completion and 45 failure.
		 * A missing MAIN_USER_ID gets 45, and a conversation id of 0 or less gets 44 straight
		 * away.
		 */
		private void handleUpdateMessagesStatus(final Message msg) {
			Logger.debug("UPDATE MESSAGES STATUS");
			final Bundle data = msg.getData();
			if (data == null) {
				return;
			}
			final ResultReceiver receiver = getResultReceiver(data);
			final long conversationId = data.getLong("CONVERSATION_ID");
			final Bundle outData = new Bundle();
			outData.putLong("CONVERSATION_ID", conversationId);
			long userId = prefs.getLong("com.solrevik.button.pref.MAIN_USER_ID", -1L);
			if (userId == -1) {
				Logger.error("Wrong main user");
				receiver.send(45, outData);
				return;
			}
			if (conversationId <= 0) {
				Logger.debug("Countdown finished error");
				receiver.send(44, outData);
				return;
			}
			// The local marking runs before the connection check, so it is repeated on each retry.
			MessageItemHelper.markAsRead(context, Long.valueOf(conversationId), Long.valueOf(userId));
			final List<MessageItem> items = MessageItemHelper.findByConversation(context, Long.valueOf(conversationId));
			// Nothing to send: the unread count is recomputed and saved only when it is above
			// zero, and then 44 is sent.
			if (items == null || items.size() <= 0) {
				final Conversation conversation = ConversationQueries.getConversationById(context, conversationId);
				if (conversation != null) {
					int unread = MessageItemHelper.countUnread(context, userId, conversationId);
					if (unread > 0) {
						conversation.setUnreadCount(Integer.valueOf(unread));
						ConversationQueries.updateConversationAndNotify(context, conversation);
					}
				}
				Logger.debug("Countdown finished correct");
				receiver.send(44, outData);
				return;
			}
			final int counter = items.size();
			Logger.debug("UNREAD MESSAGES = %d", counter);
			final Conversation conversation = ConversationQueries.getConversationById(context, conversationId);
			if (conversation != null) {
				int unread = MessageItemHelper.countUnread(context, userId, conversationId);
				// When messages remain, one less than the counted unread is stored: 3 unread are
				// saved as 2, and 0 stays 0.
				conversation.setUnreadCount(Integer.valueOf(unread > 0 ? unread - 1 : unread));
				ConversationQueries.updateConversationAndNotify(context, conversation);
			}
			if (!isConnected()) {
				if (!retryLater(msg)) {
					Logger.debug("Cant update status. Retry limit");
					receiver.send(45, outData);
				}
				return;
			}
			// A one-off worker waits up to 10 seconds for one latch count per message. Every
			// callback counts down, success or not, so 44 means each send got some callback in
			// time and 45 means at least one did not. Example: 5 messages with 4 callbacks in time
			// leave a count of 1 and give 45.
			final ExecutorService executor = Executors.newSingleThreadExecutor();
			final CountDownLatch latch = new CountDownLatch(counter);
			executor.execute(new Runnable() {
				@Override
				public void run() {
					try {
						Logger.debug("Start Countdown");
						if (latch.await(10L, TimeUnit.SECONDS)) {
							Logger.debug("Unread latch reached zero");
						}
					} catch (final InterruptedException e) {
						Logger.debug(e);
					}
					if (latch.getCount() == 0) {
						Logger.debug("Countdown finished ok");
						receiver.send(44, outData);
					} else {
						Logger.debug("Countdown finished error");
						receiver.send(45, outData);
					}
				}
			});
			// lets the worker thread end once the countdown task has finished
			executor.shutdown();
			// READ_RECEIPT, on by default, selects status r; when it is off, d is sent instead.
			// Messages the server accepts are saved with status 7.
			final boolean sendRead = prefs.getBoolean("READ_RECEIPT", true);
			for (final MessageItem item : items) {
				final UpdateMessageStatusEvent.Builder builder = new UpdateMessageStatusEvent.Builder();
				if (sendRead) {
					builder.setStatus("r");
				} else {
					builder.setStatus("d");
				}
				final User author = UserStore.findUserById(context, item.getAuthorId().longValue());
				builder.setAuthor(author == null ? null : author.getSeq());
				builder.setMessageId(item.getExternalId());
				final UpdateMessageStatusEvent event = builder.build();
				pendingTasks.incrementAndGet();
				final WebsocketManager.ResponseCallback callback = new WebsocketManager.ResponseCallback() {
					@Override
					public void response(final BaseEvent event) {
						pendingTasks.decrementAndGet();
						if (event != null &&
							event.getType() == EventTypes.REPLY &&
							((ReplyEvent) event).getResult()) {
							final MessageItem messageItem = MessageItemHelper.findByExternalId(context, item.getExternalId());
							if (messageItem != null) {
								setMessageStatus(messageItem, 7);
							}
						}
						latch.countDown();
					}
				};
				websocketManager.send(event, callback);
			}
		}

		/**
		 * Sends a delivered receipt for one received message. A message in status 5 is first moved
		 * to 9 locally, only status 9 leads to a send, and any other status ends without a result.
		 * Code 46 reports a missing message or status; 47 reports every other outcome, including
		 * success.
		 */
		private void handleUpdateDeliveredStatus(final Message msg) {
			Logger.debug("updateDeliveredStatus");
			final Bundle data = msg.getData();
			if (data == null) {
				return;
			}
			final ResultReceiver receiver = getResultReceiver(data);
			final long messageId = data.getLong("MESSAGE_ID");
			final long userId = prefs.getLong("com.solrevik.button.pref.MAIN_USER_ID", -1L);
			Logger.info("updateDeliveredStatus: mainUserId=%d, messageId=%d", userId, messageId);
			// A missing MAIN_USER_ID or a negative MESSAGE_ID gets 47, with conversation id -1 and
			// status -1.
			if (userId == -1 || messageId < 0) {
				sendStatusResult(receiver, 47, -1L, messageId, -1);
				return;
			}
			final MessageItem messageItem = MessageItemHelper.findById(context, messageId);
			final Conversation conversation = messageItem == null ? null : ConversationQueries.getConversationById(context, messageItem.getConversationId().longValue());
			final long conversationId = conversation != null ? conversation.getId().longValue() : -1L;
			Logger.info("updateDeliveredStatus: %s", messageItem);
			if (messageItem == null || messageItem.getStatus() == null) {
				sendStatusResult(receiver, 46, conversationId, messageId, -1);
				return;
			}
			if (messageItem.getStatus().intValue() == 5) {
				setMessageStatus(messageItem, 9);
			}
			if (messageItem.getStatus().intValue() == 9) {
				if (!isConnected()) {
					if (!retryLater(msg)) {
						sendStatusResult(receiver, 47, conversationId, messageId, -1);
					}
					return;
				}
				final UpdateMessageStatusEvent.Builder builder = new UpdateMessageStatusEvent.Builder();
				builder.setMessageId(messageItem.getExternalId());
				User author = UserStore.findUserById(context, messageItem.getAuthorId().longValue());
				builder.setAuthor(author == null ? null : author.getSeq());
				builder.setStatus("d");
				final UpdateMessageStatusEvent event = builder.build();
				pendingTasks.incrementAndGet();
				final WebsocketManager.ResponseCallback callback = response -> onDeliveredStatusResponse(messageItem, conversation, userId, conversationId, receiver, messageId, response);
				websocketManager.send(event, callback);
			}
		}

		/**
		 * On a true result the status becomes 8 when READ_RECEIPT is on, otherwise 10, and the
		 * conversation's unread count is reloaded and recounted. Either way 47 is sent with the
		 * message's current status, so a failed send reports 9.
		 */
		private void onDeliveredStatusResponse(final MessageItem messageItem, final Conversation conversation, final long userId, final long conversationId, final ResultReceiver receiver, final long messageId, final BaseEvent response) {
			pendingTasks.decrementAndGet();
			Logger.debug("MESSAGE D UPDATED");
			if (response != null &&
				response.getType() == EventTypes.REPLY &&
				((ReplyEvent) response).getResult()) {
				final boolean readReceipt = prefs.getBoolean("READ_RECEIPT", true);
				setMessageStatus(messageItem, readReceipt ? 8 : 10);
				if (conversation != null) {
					conversation.reload();
					final int counter = MessageItemHelper.countUnread(context, userId, conversationId);
					conversation.setUnreadCount(Integer.valueOf(counter));
					ConversationQueries.updateConversationAndNotify(context, conversation);
				}
			}
			sendStatusResult(receiver, 47, conversationId, messageId, messageItem.getStatus().intValue());
		}

		/**
		 * Reports to the receiver with MESSAGE_ID and posts a MessageStatusEvent. When a
		 * disconnect countdown is pending, it replaces it with an immediate check (timeout 0),
		 * which still waits for pendingTasks to reach zero.
		 */
		private void sendStatusResult(final ResultReceiver receiver, final int code, final long conversationId, final long messageId, final int status) {
			Logger.verbose("sendUpdateMessageStatusResult: %d, %d, %d, %d", code, conversationId, messageId, status);
			final Bundle b = new Bundle();
			b.putLong("MESSAGE_ID", messageId);
			receiver.send(code, b);
			org.greenrobot.eventbus.EventBus.getDefault().post(new MessageStatusEvent(conversationId, messageId, status));
			if (disconnectTask != null) {
				disconnectTask.cancel(true);
				disconnectTask = null;
				scheduleDisconnect(0);
			}
		}

		/**
		 * Fetches phone numbers for USERS_SEQS after UserStore.getIdentifiersOf filters them; the
		 * filtered list is what is sent and echoed. Code 99 reports success and 100 failure, with
		 * null data when nothing remains after filtering.
		 */
		private void handleGetMsisdns(final Message msg) {
			final Bundle data = msg.getData();
			if (data == null) {
				return;
			}
			final ResultReceiver receiver = getResultReceiver(data);
			final String seqList[] = data.getStringArray("USERS_SEQS");
			final List<String> values = seqList != null ? Arrays.asList(seqList) : null;
			final String filtered[] = seqList != null ? UserStore.getIdentifiersOf(context, values) : null;
			Logger.debug("GET MSISDNS: %s", values);
			if (filtered == null || filtered.length < 1) {
				receiver.send(100, null);
				return;
			}
			final Bundle outData = new Bundle();
			outData.putStringArray("USERS_SEQS", filtered);
			if (!isConnected()) {
				if (!retryLater(msg)) {
					receiver.send(100, outData);
				}
				return;
			}
			final GetMsisdn.GetMsisdnBuilder builder = new GetMsisdn.GetMsisdnBuilder();
			builder.setSequences(filtered);
			pendingTasks.incrementAndGet();
			final WebsocketManager.ResponseCallback callback = new WebsocketManager.ResponseCallback() {
				@Override
				public void response(final BaseEvent event) {
					pendingTasks.decrementAndGet();
					if (event == null || event.getType() != EventTypes.REPLY) {
						return;
					}
					Logger.debug("MSISDNS GET COMPLETED");
					final ReplyEvent reply = (ReplyEvent) event;
					if (reply.getResult()) {
						final JsonNode jsonNode = reply.getJsonNode();
						if (jsonNode == null) {
							receiver.send(100, outData);
						} else {
							final UserMsisdnProcessor processor = new UserMsisdnProcessor();
							processor.process(context, null, jsonNode);
							receiver.send(99, outData);
						}
					} else {
						receiver.send(100, outData);
					}
				}
			};
			websocketManager.send(builder.build(), callback);
		}

		/**
		 * Fetches profiles for USERS_SEQS. Code 20 reports success, including a reply with no
		 * users, and 21 failure. Results go through postResult on DbScheduler, and returned users
		 * are processed in one transaction.
		 */
		private void handleGetUsers(final Message msg) {
			final Bundle data = msg.getData();
			if (data == null) {
				return;
			}
			final ResultReceiver receiver = getResultReceiver(data);
			final String seqList[] = data.getStringArray("USERS_SEQS");
			Logger.debug("GET USERS: %s", Arrays.toString(seqList));
			if (seqList == null || seqList.length < 1) {
				receiver.send(21, null);
				return;
			}
			final Bundle outData = new Bundle();
			outData.putStringArray("USERS_SEQS", seqList);
			if (!isConnected()) {
				if (!retryLater(msg)) {
					receiver.send(21, outData);
				}
				return;
			}
			final GetUsers.GetUsersBuilder builder = new GetUsers.GetUsersBuilder();
			builder.setSequences(seqList);
			pendingTasks.incrementAndGet();
			final WebsocketManager.ResponseCallback callback = new WebsocketManager.ResponseCallback() {
				@Override
				public void response(final BaseEvent event) {
					pendingTasks.decrementAndGet();
					if (event == null || event.getType() != EventTypes.REPLY) {
						return;
					}
					Logger.debug("USER GET COMPLETED");
					final ReplyEvent reply = (ReplyEvent) event;
					final JsonNode node = reply.getJsonNode();
					if (!reply.getResult() ||
						node == null) {
						postResult(receiver, 21, outData);
						return;
					}
					final JsonNode usersNode = node.path("users");
					if (usersNode.isArray() &&
						usersNode.size() > 0) {
						final UserProcessor processor = new UserProcessor(0);
						final ArrayNode nodes = (ArrayNode) usersNode;
						final int size = nodes.size();
						DbScheduler.runInTransaction(context, new Runnable() {
							@Override
							public void run() {
								for (int i = 0; i < size; i++) {
									final JsonNode userNode = nodes.get(i);
									processor.process(context, null, userNode);
								}
							}
						});
					}
					postResult(receiver, 20, outData);
				}
			};
			websocketManager.send(builder.build(), callback);
		}

		private void postResult(final ResultReceiver receiver, final int code, final Bundle data) {
			DbScheduler.post(new Runnable() {
				@Override
				public void run() {
					receiver.send(code, data);
				}
			});
		}

		/**
		 * Refreshes the profiles of locally stored contacts; offline it does nothing. The LazyList
		 * is closed on every path once the seqs have been copied out.
		 */
		private void requestUsersData() {
			if (!isConnected()) {
				return;
			}
			final org.greenrobot.greendao.query.LazyList<User> loaded = UserStore.queryContacts(context, 100);
			if (loaded == null ||
				loaded.size() == 0) {
				Logger.info("GET USERS DATA - no items");
				if (loaded != null) {
					loaded.close();
				}
				return;
			}
			Logger.debug("GET USERS DATA");
			sendUserDataRequest(loaded);
			loaded.close();
		}

		private void sendUserDataRequest(final org.greenrobot.greendao.query.LazyList<User> result) {
			final GetUsers.GetUsersBuilder builder = new GetUsers.GetUsersBuilder();
			final List<String> arr = new ArrayList<>(result.size());
			for (int i = 0; i < result.size(); i++) {
				final User user = result.get(i);
				// Users with no seq or flagged deleted are left out, and when none remain nothing
				// is sent.
				if (user != null && !TextUtils.isEmpty(user.getSeq()) && NullSafeChecks.isNotTrue(user.getDeleted())) {
					arr.add(user.getSeq());
				}
			}
			if (arr.isEmpty()) {
				return;
			}
			final String sequences[] = new String[arr.size()];
			arr.toArray(sequences);
			builder.setSequences(sequences);
			Logger.debug("requestUserData: %s", arr);
			pendingTasks.incrementAndGet();
			final WebsocketManager.ResponseCallback callback = new WebsocketManager.ResponseCallback() {
				@Override
				public void response(final BaseEvent event) {
					pendingTasks.decrementAndGet();
					if (event == null || event.getType() != EventTypes.REPLY) {
						return;
					}
					DbScheduler.runInTransaction(context, new Runnable() {
						@Override
						public void run() {
							onUserDataResponse(event, sequences);
						}
					});
				}
			};
			websocketManager.send(builder.build(), callback);
		}

		/**
		 * Processes the returned profiles and removes each returned seq from the requested list.
		 * Any requested seq left over, other than the current user's, counts as gone from the
		 * server: its memberships and the user are deleted. Example: requesting a, b and c and
		 * getting back a and c deletes b. If the users array is missing or empty, every requested
		 * seq except the current user's is left over.
		 */
		private void onUserDataResponse(final BaseEvent event, final String[] sequences) {
			Logger.debug("USER GET DONE");
			final ReplyEvent reply = (ReplyEvent) event;
			if (!reply.getResult()) {
				return;
			}
			Logger.debug("USER GET DONE RESULT TRUE");
			final Context context = this.context;
			JsonNode node = reply.getJsonNode();
			if (node != null) {
				node = node.path("users");
			} else {
				return;
			}
			final List<String> requested = new ArrayList<>();
			Collections.addAll(requested, sequences);
			if (node.isArray() && node.size() > 0) {
				final UserProcessor processor = new UserProcessor(0);
				final ArrayNode nodes = (ArrayNode) node;
				final int size = nodes.size();
				for (int i = 0; i < size; i++) {
					final JsonNode userNode = nodes.get(i);
					processor.process(context, null, userNode);
					final JsonNode seqNode = userNode.path("seq");
					if (seqNode.isTextual()) {
						requested.remove(seqNode.asText());
					}
				}
			}
			if (cachedUser == null) {
				cachedUser = UserStore.getCurrentUser();
			}
			if (cachedUser != null) {
				//find non-existent users
				for (final String seq : requested) {
					if (seq.equals(cachedUser.getSeq())) {
						continue;
					}
					final User user = UserStore.findByIdentifier(context, seq);
					if (user == null) {
						continue;
					}
					//remove the user's chat memberships
					org.greenrobot.greendao.query.LazyList<ChatMember> conversationUsers = null;
					// The membership cursor is closed in finally, even if a delete throws.
					try {
						conversationUsers = ConversationUserQueries.observeConversationUsers(context, user.getId());
						if (conversationUsers != null) {
							for (final ChatMember conversationUser : conversationUsers) {
								ConversationUserQueries.deleteConversationUser(context, conversationUser.getId().longValue());
							}
						}
						Logger.info("delete with seq: %s", seq);
						UserStore.deleteUserAsync(context, seq);
					} finally {
						if (conversationUsers != null && !conversationUsers.isClosed()) {
							conversationUsers.close();
						}
					}
				}
			}

			if (UserStore.hasContacts(context)) {
				ConnectionManager.requestAllUsersInfo(context);
			}
		}

		/**
		 * Sends deletions for the messages that MessageItemHelper.findSpecialTypeMessages returns.
		 * Offline it retries through retryLater and then stops silently; a false reply also goes
		 * to retryLater.
		 */
		private void handleDeleteMessages(final Message msg) {
			if (!isConnected()) {
				retryLater(msg);
				return;
			}
			final List<MessageItem> items = MessageItemHelper.findSpecialTypeMessages(context);
			Logger.info("DeleteMessages: %d", items == null ? -1 : items.size());
			if (items == null || items.size() <= 0) {
				return;
			}
			final DeleteMessageEvent.Builder builder = new DeleteMessageEvent.Builder();
			builder.setMessages(items);
			final DeleteMessageEvent event = builder.build();
			if (event == null) {
				Logger.info("requestDeleteMessages: skipped");
				return;
			}
			pendingTasks.incrementAndGet();
			final WebsocketManager.ResponseCallback callback = new WebsocketManager.ResponseCallback() {
				@Override
				public void response(final BaseEvent event) {
					pendingTasks.decrementAndGet();
					if (event == null || event.getType() != EventTypes.REPLY) {
						return;
					}
					onDeleteMessagesResponse((ReplyEvent) event, items, msg);
				}
			};
			websocketManager.send(event, callback);
		}

		/**
		 * On success, each conversation whose last message is one of the deleted items gets its
		 * last message refreshed, and then all items are saved.
		 */
		private void onDeleteMessagesResponse(final ReplyEvent reply, final List<MessageItem> items, final Message msg) {
			if (reply.getResult()) {
				for (final MessageItem item : items) {
					final Conversation conversation = ConversationQueries.getConversationById(context, item.getConversationId().longValue());
					if (conversation == null) {
						continue;
					}
					final MessageItem last = conversation.getLastMessage();
					if (last != null && last.getExternalId() != null &&
						last.getExternalId().equals(item.getExternalId())) {
						ConversationQueries.refreshLastMessage(context, conversation);
					}
				}
				MessageItemHelper.saveAll(context, items);
			} else {
				retryLater(msg);
			}
		}

		/**
		 * Sends the onboarding request with device and package info. Other queued code 6 messages
		 * are removed first, so repeated triggers collapse into this one send; pendingTasks is
		 * raised once and lowered by either callback. Missing package info for the app itself
		 * throws IllegalStateException on the handler thread.
		 */
		private void handlePostLoginSync(final Message msg) {
			if (!isConnected()) {
				retryLater(msg);
				return;
			}
			handler.removeMessages(6);
			pendingTasks.incrementAndGet();

			final WebsocketAccess access = DeviceInfoReader.readDeviceInfo(context);
			final VeonDagger vd = VeonDagger.getInstance(context);
			vd.getAppComponent().getIdentityComponent();
			PackageInfo info;
			try {
				final PackageManager pm = context.getPackageManager();
				info = pm.getPackageInfo(context.getPackageName(), 0);
			} catch (final PackageManager.NameNotFoundException ex) {
				throw new IllegalStateException("Can't get our own package info", ex);
			}
			final OnboardingRequest request = new OnboardingRequest(context, access, info, prefs);
			request.send(websocketManager, new OnboardingRequest.Callback2() {
				@Override
				public void onSuccess() {
					pendingTasks.decrementAndGet();
				}

				@Override
				public void onFailure() {
					pendingTasks.decrementAndGet();
				}
			});
		}

		/**
		 * Ends the session. It stops the manager without reconnecting, clears it from the holder,
		 * stops listening, releases the wake lock if it is held and stops the service, whose
		 * onDestroy quits this looper.
		 */
		private void disconnect() {
			Logger.info("disconnectFromServer");
			disconnectTask = null;
			if (websocketManager != null) {
				websocketManager.markNoReconnect();
				websocketManager.disconnect();
				setActiveManager(null);
			}
			ConnectionState.setListening(false);

			// acquireWakeLock only returns the lock here, creating it if needed; nothing is
			// acquired.
			final PowerManager.WakeLock lock = acquireWakeLock(context);
			if (lock != null) {
				if (lock.isHeld()) {
					lock.release();
				}
			}

			stopSelf();
		}

		/**
		 * A Bundle without RESULT_RECEIVER gets EmptyResultReceiver, so handlers can send results
		 * without null checks.
		 */
		private ResultReceiver getResultReceiver(final Bundle b) {
			ResultReceiver result = (ResultReceiver) b.getParcelable("RESULT_RECEIVER");
			if (result == null) {
				result = EmptyResultReceiver.INSTANCE;
			}
			return result;
		}

		/**
		 * Updates the current user's profile from the Bundle keys. Code 1 reports success or
		 * nothing to change, 2 failure. The local User is changed before the server replies and is
		 * reloaded with refresh() if the update fails.
		 */
		private void handleUpdateUserInfo(final Message msg) {
			final Bundle data = msg.getData();
			if (data == null) {
				return;
			}
			final ResultReceiver receiver = getResultReceiver(data);
			final User user = UserStore.getCurrentUser();
			Logger.info("updateUserInfo: %s", user);
			if (user == null) {
				receiver.send(2, null);
				return;
			}
			if (!isConnected()) {
				if (!retryLater(msg)) {
					Logger.info("updateUserInfo: connection failed");
					receiver.send(2, null);
				}
				// With EXTRA_FORCE_CONNECT set, each offline attempt also forces a connection with
				// a 10-second countdown, so a later retry can find the socket open.
				final boolean forceConnect = data.getBoolean("EXTRA_FORCE_CONNECT");
				if (forceConnect) {
					forceConnection(false, 10);
				}
				return;
			}
			final Set<String> keys = data.keySet();
			// A Bundle with nothing to update is rejected with 2. With a real receiver, its only
			// key is RESULT_RECEIVER; without one, it has no keys at all.
			if (keys == null || keys.size() == 1 && receiver != EmptyResultReceiver.INSTANCE ||
				keys.size() == 0 && receiver == EmptyResultReceiver.INSTANCE) {
				receiver.send(2, null);
				return;
			}
			final SetUserEvent.SetUserEventBuilder builder = new SetUserEvent.SetUserEventBuilder();
			builder.setFrom(user.getSeq());
			if (keys.contains("USER_FIRST_NAME")) {
				String firstName = data.getString("USER_FIRST_NAME");
				builder.setFirstName(firstName);
				user.setFirstName(firstName);
			}

			if (keys.contains("USER_LAST_NAME")) {
				String lastName = data.getString("USER_LAST_NAME");
				builder.setLastName(lastName);
				user.setLastName(lastName);
			}

			if (keys.contains("USER_EMAIL")) {
				String email = data.getString("USER_EMAIL");
				builder.setEmail(email);
				user.setEmail(email);
			}

			if (keys.contains("USER_AVATAR_ID")) {
				String avatarId = data.getString("USER_AVATAR_ID");
				builder.setAvatarId(avatarId);
				user.setAvatarId(avatarId);
				// USER_AVATAR_BUCKET falls back to the MEDIA_BUCKET preference.
				String avatarBucket = data.getString("USER_AVATAR_BUCKET",
					NetworkService.this.prefs.getString("MEDIA_BUCKET", null));
				builder.setAvatarBucket(avatarBucket);
				user.setAvatarBucket(avatarBucket);
			}

			if (keys.contains("USER_COVER_ID")) {
				String coverId = data.getString("USER_COVER_ID");
				builder.setCoverId(coverId);
				user.setCoverId(coverId);
			}

			if (keys.contains("USER_STATUS")) {
				String status = data.getString("USER_STATUS");
				builder.setStatus(status);
				user.setStatus(status);
			}
			// OPCO and OPCO_STATUS go to the server only; the local user is not changed for them.
			final String opco = data.getString("OPCO", null);
			if (opco != null) {
				builder.setOpco(opco);
			}
			final String opcoStatus = data.getString("OPCO_STATUS", null);
			if (opcoStatus != null) {
				builder.setOpcoStatus(opcoStatus);
			}

			if (keys.contains("USER_LOCATION")) {
				final double location[] = data.getDoubleArray("USER_LOCATION");
				// Two values set latitude and longitude and switch location on. An empty array
				// clears both and switches it off, and any other length is ignored.
				if (location != null && location.length == 2) {
					builder.setLocation(location[0], location[1]);
					user.setLatitude(Double.valueOf(location[0]));
					user.setLongitude(Double.valueOf(location[1]));
					user.setLocationOn(Boolean.valueOf(true));

				} else if (location != null && location.length == 0) {
					builder.clearLocation();
					user.setLatitude((Double) null);
					user.setLongitude((Double) null);
					user.setLocationOn(Boolean.valueOf(false));

				}
			}
			// USER_LOCATION_ON false also clears the stored coordinates.
			if (keys.contains("USER_LOCATION_ON")) {
				boolean locationSwitch = data.getBoolean("USER_LOCATION_ON");
				user.setLocationOn(Boolean.valueOf(locationSwitch));
				if (!locationSwitch) {
					user.setLatitude((Double) null);
					user.setLongitude((Double) null);
				}
				builder.setLocationOff(locationSwitch);
			}
			if (keys.contains("USER_LAST_SEEN")) {
				boolean sendLastSeen = data.getBoolean("USER_LAST_SEEN");
				user.setLastSeen(Boolean.valueOf(sendLastSeen));
				builder.setLastSeen(sendLastSeen);
			}
			final SetUserEvent event = builder.build();
			// An event with nothing to send is answered with 1 without contacting the server.
			if (event.getEmpty()) {
				Logger.info("setUserObject empty");
				receiver.send(1, null);
				return;
			}
			pendingTasks.incrementAndGet();
			final WebsocketManager.ResponseCallback callback = response -> onUpdateUserResponse(builder, user, receiver, response);
			websocketManager.send(event, callback);
		}

		/**
		 * On a true result the user is saved and published. When builder.isEmpty() reports true,
		 * the update counts as location-only and skips the chat sync and the media resend.
		 */
		private void onUpdateUserResponse(final SetUserEvent.SetUserEventBuilder builder, final User user, final ResultReceiver receiver, final BaseEvent response) {
			pendingTasks.decrementAndGet();
			if (response != null &&
				response.getType() == EventTypes.REPLY) {
				final ReplyEvent reply = (ReplyEvent) response;
				Logger.debug("UPDATE USER DONE: %b", reply.getResult());
				if (reply.getResult()) {
					boolean locationOnly = builder.isEmpty();
					Logger.debug("locationOnly: %b", locationOnly);
					UserStore.updateUser(context, user, true, locationOnly, false);
					UserStore.publishUser(user);
					if (!locationOnly) {
						ChatDao.syncUserItemInBackground(context, user);
						MediaSenderService.sendNotSentMedia(context);
					}
					receiver.send(1, null);
					return;
				}
			}
			user.refresh();
			receiver.send(2, null);
		}

		/**
		 * Uploads contacts through ContactsSender, which also receives pendingTasks. Offline it
		 * returns with no retry. Once the contacts are sent, user info is requested and contacts
		 * are indexed.
		 */
		private void sendContacts() {
			Logger.info("sendContacts");
			if (!isConnected()) {
				return;
			}
			ContactsSender.getInstance().sendContacts(context, websocketManager, pendingTasks, new ContactsSender.Callback2() {
				@Override
				public void onContactsSent() {
					ConnectionManager.requestAllUsersInfo(context);
					startSpotlightSync();
				}
			});
		}

		/**
		 * Requests phone-number masks for the user's full phone number and passes the stored
		 * PHONE_MASKS_VERSION. Code 150 reports success and 151 failure. Both outcomes end by
		 * queueing code 12, the contact upload.
		 */
		private void handleGetPhoneMasks(final Message msg) {
			final Bundle data = msg.getData();
			if (data == null) {
				return;
			}
			final ResultReceiver receiver = getResultReceiver(data);
			if (!isConnected()) {
				if (!retryLater(msg)) {
					clearPhoneMasks(receiver);
				}
				return;
			}
			final GetPhoneMasksEvent.Builder builder = new GetPhoneMasksEvent.Builder();
			builder.setCountryCode(getMsisdn())
				.setVersion(prefs.getString("PHONE_MASKS_VERSION", null));
			pendingTasks.incrementAndGet();
			final WebsocketManager.ResponseCallback callback = response -> onPhoneMasksResponse(receiver, response);
			websocketManager.send(builder.build(), callback);
		}

		private void onPhoneMasksResponse(final ResultReceiver receiver, final BaseEvent response) {
			pendingTasks.decrementAndGet();
			if (response == null ||
				response.getType() != EventTypes.REPLY) {
				clearPhoneMasks(receiver);
				return;
			}
			final ReplyEvent reply = (ReplyEvent) response;
			if (!reply.getResult()) {
				clearPhoneMasks(receiver);
				return;
			}
			// A successful reply without JSON reloads the locally stored rules; otherwise the
			// rules are updated from the reply.
			final JsonNode node = reply.getJsonNode();
			if (node == null) {
				PhoneMaskManager.getInstance().load(context);
			} else {
				PhoneMaskManager.getInstance().updateRules(context, node);
			}
			receiver.send(150, null);
			handler.sendEmptyMessage(12);
		}

		/**
		 * Reads the full phone number from the identity component; its text is passed as the
		 * country code of the mask request.
		 */
		String getMsisdn() {
			return VeonDagger.getInstance(NetworkService.this).getAppComponent().getIdentityComponent().getIdentity().getFullPhone().toString();
		}

		/**
		 * Failure path: it falls back to the locally stored rules, reports 151 and still queues
		 * the contact upload.
		 */
		private void clearPhoneMasks(final ResultReceiver receiver) {
			PhoneMaskManager.getInstance().load(context);
			receiver.send(151, null);
			handler.sendEmptyMessage(12);
		}

		@SuppressWarnings("UnusedParameters")
		private void handleNoop(final Message msg) {

		}
	}
}
