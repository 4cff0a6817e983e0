/*
 * Singleton that marks messages read in the local database and reports read and delivered status
 * to the server through NetworkService. For read status, updateReadStatus posts to the main
 * handler, saveReadStatusToDb writes on a private executor, and either outcome leads to
 * startReadStatusService, which skips conversations already pending. For delivered status,
 * postDeliveredUpdate or a BEMessageItemReceived event leads to updateDelivered, which skips
 * duplicate message ids before starting the service. One ResultReceiver clears both pending sets.
 * After a delivered result it also reruns markConversationRead for the conversation set through
 * setConversationId.
 */
package com.solrevik.button.stories.conversation.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.solrevik.button.db.model.User;
import com.solrevik.button.db.model.callhistory.MessageItemHelper;
import com.solrevik.button.db.model.callhistory.UserStore;
import com.solrevik.button.network.services.NetworkService;
import com.solrevik.button.stories.common.EmptyObserver;
import com.solrevik.button.eventbus.common.BEMessageItemReceived;
import com.solrevik.button.utils.EventBusHelper;
import com.solrevik.button.utils.ThreadPools;
import com.solrevik.button.websocket.InitializationException;
import com.jaldatro.common.logging.Logger;

import java.util.HashSet;
import java.util.concurrent.ExecutorService;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MessageStatusUpdater {
    private final static MessageStatusUpdater instance = new MessageStatusUpdater();

    /**
     * Guards one-time setup in getInstance, including event-bus registration.
     */
    private boolean initialized;
    private Context appContext;
    /**
     * Set through setConversationId. A value of 0 or below means none is set, so delivered results
     * then skip the database refresh.
     */
    private long conversationId;

    /**
     * Both pending sets are read and changed only inside runnables posted to
     * ThreadPools.mainHandler, which keeps their check-then-add steps in order.
     */
    private final HashSet<Long> readingConversationIds = new HashSet<>();
    private final HashSet<Long> updatingDeliveredIds = new HashSet<>();

    private final ExecutorService executor = ThreadPools.createPriorityExecutor("MessageStatus");
    /**
     * Database work runs on this executor-backed scheduler, and results are observed on the
     * Android main thread.
     */
    private final Scheduler scheduler = Schedulers.from(executor);

    private final ResultReceiver resultReceiver = new ResultReceiver(ThreadPools.mainHandler) {
        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            if (resultData != null) {
                // Codes 44 and 45 clear a pending conversation, and 46 and 47 clear a pending
                // message. Other codes, and ids below 1, change nothing.
                if (resultCode == 44 || resultCode == 45) {
                    // status of conversation was read - forget conversationId
                    final long conversationId = resultData.getLong("CONVERSATION_ID");
                    if (conversationId < 1) {
                        return;
                    }
                    // clear from pending queue of requests
                    ThreadPools.mainHandler.post(() -> clearReadingConversation(conversationId));

                } else if (resultCode == 46 || resultCode == 47) {

                    // delivered status of message was sent - forget messageId
                    final long messageId = resultData.getLong("MESSAGE_ID");
                    if (messageId < 1) {
                        return;
                    }
                    // clear from pending queue of requests
                    ThreadPools.mainHandler.post(() -> onReadStatusDone(messageId));
                }
            }
        }

        private void clearReadingConversation(long conversationId) {
            readingConversationIds.remove(conversationId);
        }

        // Removes the message id, then reruns markConversationRead for the current conversation if
        // one is set. The message id itself is not passed on.
        private void onReadStatusDone(long messageId) {
            updatingDeliveredIds.remove(messageId);

            // refresh the current conversation in DB
            if (MessageStatusUpdater.this.conversationId > 0) {
                markConversationRead(MessageStatusUpdater.this.conversationId);
            }
        }

    };

    private MessageStatusUpdater() {
    }

    public void setConversationId(long conversationId) {
        this.conversationId = conversationId;
    }

    /**
     * Runs MessageItemHelper.markAsReadAt with the current user's id on the executor. It uses the
     * appContext field set in getInstance, and any error goes to EmptyObserver.
     */
    private void markConversationRead(long conversationId) {
        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                if (subscriber == null || subscriber.isUnsubscribed()) {
                    return;
                }

                final User coreUser = UserStore.getCurrentUser();
                // With no current user or no user id, the subscriber gets an
                // InitializationException and the database is not touched.
                if (coreUser == null || coreUser.getId() == null) {
                    subscriber.onError(new InitializationException("No main user"));
                    return;
                }
                final long userId = coreUser.getId();
                try {
                    MessageItemHelper.markAsReadAt(appContext, conversationId, userId);
                    subscriber.onCompleted();
                } catch (Throwable e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread()).subscribe(EmptyObserver.INSTANCE);
    }

    /**
     * Only the first call does setup: it keeps the application context if the given context is
     * non-null and registers with the event bus. If that first call passes null, appContext stays
     * null, because later calls skip the whole block.
     */
    public static MessageStatusUpdater getInstance(Context context) {
        if (!instance.initialized) {
            if (instance.appContext == null && context != null) {
                instance.appContext = context.getApplicationContext();
            }
            instance.initialized = true;

            EventBusHelper.register(instance);
        }
        return instance;
    }

    public void updateReadStatus(Context context, long conversationId) {
        Logger.debug("updateReadStatus: %d", conversationId);
        ThreadPools.mainHandler.post(() -> updateReadStatusNow(context, conversationId));
    }

    private void updateReadStatusNow(Context context, long conversationId) {
        saveReadStatusToDb(context, conversationId); // then requests the server
    }

    public void postDeliveredUpdate(Context context, final long messageId) {
        ThreadPools.mainHandler.post(() -> updateDelivered(messageId, context));
    }

    private void updateDelivered(final long messageId, Context context) {
        if (updatingDeliveredIds.contains(messageId)) {
            Logger.info("updateDelivered: already updating: %d", messageId);
            return;
        }
        updatingDeliveredIds.add(messageId);
        startDeliveredStatusService(context, messageId);
    }

    /**
     * The server request is sent from both onCompleted and onError, so a failed database write,
     * including the no-user case, still triggers the read-status service.
     */
    private void saveReadStatusToDb(final Context context, final long conversationId) {
        final Context appContext = context.getApplicationContext();
        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                if (subscriber == null || subscriber.isUnsubscribed()) {
                    return;
                }

                final User coreUser = UserStore.getCurrentUser();
                if (coreUser == null || coreUser.getId() == null) {
                    subscriber.onError(new InitializationException("No main user"));
                    return;
                }
                final long userId = coreUser.getId();
                try {
                    MessageItemHelper.markAsRead(appContext, conversationId, userId);
                    subscriber.onCompleted();
                } catch (Throwable e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {
                sendReadStatusUpdate(appContext, conversationId);
            }

            @Override
            public void onError(Throwable e) {
                Logger.error(e);
                sendReadStatusUpdate(appContext, conversationId);
            }

            @Override
            public void onNext(Object o) {
            }
        });
    }

    private void sendReadStatusUpdate(Context appContext, long conversationId) {
        ThreadPools.mainHandler.post(() -> startReadStatusService(conversationId, appContext));
    }

    private void startReadStatusService(long conversationId, Context appContext) {
        // A conversation stays pending until a result with code 44 or 45 clears it. Until then,
        // repeated read updates for it start no new service request.
        if (readingConversationIds.contains(conversationId)) {
            return;
        }

        readingConversationIds.add(conversationId);

        Intent service = new Intent(appContext, NetworkService.class)
                .setAction("UPDATE_READ_MESSAGES_STATUS_ACTION")
                .putExtra("RESULT_RECEIVER", resultReceiver)
                .putExtra("CONVERSATION_ID", conversationId);
        appContext.startService(service);
    }

    /**
     * Duplicates are filtered earlier, in updateDelivered, not in this method.
     */
    private void startDeliveredStatusService(Context appContext, long messageId) {
        Intent service = new Intent(appContext, NetworkService.class)
                .setAction("UPDATE_DELIVERED_MESSAGES_STATUS_ACTION")
                .putExtra("RESULT_RECEIVER", resultReceiver)
                .putExtra("MESSAGE_ID", messageId);
        appContext.startService(service);
    }

    /**
     * ASYNC mode delivers the event on an event-bus background thread. The handler only forwards
     * to postDeliveredUpdate, which moves the work to the main handler. The event's getChatId()
     * value goes into the request as MESSAGE_ID, and the field appContext is used as the context.
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void on(BEMessageItemReceived event) {
        Logger.info("BEMessageItemReceived: %s", event);
        postDeliveredUpdate(appContext, event.getChatId());
    }
}
