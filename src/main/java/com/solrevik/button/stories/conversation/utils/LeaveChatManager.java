/*
 * Singleton that sends leave-chat requests to NetworkService and routes each result back to a
 * listener registered for that conversation. leaveConversation records the id as pending and
 * starts the service with a shared ResultReceiver. The receiver runs on a main-looper handler,
 * clears the pending id and calls the listener. A second request for the same conversation is
 * dropped while the first is pending.
 */
package com.solrevik.button.stories.conversation.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import com.solrevik.button.network.services.NetworkService;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Manages access to leaving selected chat action.
 * Allows only one simultaneous leave request per conversation.
 */
public class LeaveChatManager {

    private final static LeaveChatManager instance = new LeaveChatManager();

    public static LeaveChatManager getInstance() {
        return instance;
    }

    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Ids are removed only when a result carrying them arrives, so if no result comes back, later
     * leave requests for that id are ignored.
     */
    private HashSet<Long> leavingConversationIds = new HashSet<>();

    /**
     * One listener per conversation: addListener replaces any earlier one. Because the reference
     * is weak, a collected listener means the result is dropped.
     */
    private HashMap<Long, WeakReference<LeaveChatListener>> listeners = new HashMap<>();

    private ResultReceiver resultReceiver = new ResultReceiver(mainHandler) {

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            // A missing bundle or an id of 0 returns early and leaves the pending set unchanged.
            final long conversationId = resultData != null ? resultData.getLong("CONVERSATION_ID") : 0L;
            if (conversationId == 0L) {
                return;
            }
            leavingConversationIds.remove(conversationId);

            final WeakReference<LeaveChatListener> wRefToListener = listeners.get(conversationId);
            final LeaveChatListener leaveChatListener = wRefToListener != null ? wRefToListener.get() : null;

            if (leaveChatListener != null) {
                // Code 38 calls onLeaveSuccess and 39 calls onLeaveFailure. For any other code
                // only the pending id is cleared.
                if (resultCode == 38) {
                    leaveChatListener.onLeaveSuccess(conversationId);
                } else if (resultCode == 39) {
                    leaveChatListener.onLeaveFailure(conversationId);
                }
            }
        }
    };

    public void addListener(long conversationId, LeaveChatListener leaveChatListener) {
        listeners.put(conversationId, new WeakReference<>(leaveChatListener));
    }

    public void leaveConversation(Context context, long conversationId) {
        if (leavingConversationIds.contains(conversationId)) {
            return;
        }

        leavingConversationIds.add(conversationId);
        startLeaveService(context, conversationId);
    }

    private void startLeaveService(Context context, long conversationId) {
        Intent intent = new Intent(context, NetworkService.class);
        intent.putExtra("RESULT_RECEIVER", resultReceiver);
        intent.putExtra("CONVERSATION_ID", conversationId);
        intent.setAction("REQUEST_LEAVE_CHAT_ACTION");
        context.startService(intent);
    }

    public interface LeaveChatListener {
        void onLeaveSuccess(long conversationId);
        void onLeaveFailure(long conversationId);
    }
}
