/*
 * Presents the set-conversation-avatar screen in two steps. startUpload sends an intent to a
 * service with a shared ResultReceiver. On code 18 or 30, the uploaded media item's file name is
 * sent to NetworkService as an update-chat request that uses the same receiver. Each handled
 * result reaches the view 500 ms later through a main-looper handler, and only when its
 * conversation id matches the stored one. detach sets the view to null, so every view call is
 * guarded.
 */
package com.solrevik.button.stories.conversation.presenters.setconversationavatar.avatar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.solrevik.button.db.model.Conversation;
import com.solrevik.button.db.model.MediaContentItem;
import com.solrevik.button.db.model.callhistory.ConversationLoader;
import com.solrevik.button.db.model.callhistory.MediaContentItemHelper;
import com.solrevik.button.network.services.NetworkService;
import com.solrevik.button.utils.ThreadPools;
import com.solvarel.veon.russia.R;

import rx.Observer;
import rx.subscriptions.Subscriptions;
import rx.Subscription;

public class ConversationAvatarPresenterImpl implements ConversationAvatarPresenter {
    private Subscription subscription = Subscriptions.empty();
    private ConversationAvatarView view;

    private boolean enabled;
    /**
     * Set only when an upload starts with a view attached; attach shows progress while it is true.
     */
    private boolean uploadPending;

    /**
     * Overwritten by both startUpload and requestAvatarUpdate; results are matched against it, and
     * applyAvatar targets it.
     */
    private long conversationId;
    private Context context;

    /**
     * Static, so all instances post to the same main-looper handler; ResultReceiver callbacks and
     * the delayed view updates both run on the main thread.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());

    private final ResultReceiver resultReceiver = new ResultReceiver(handler) {

        @Override
        protected void onReceiveResult(final int resultCode, Bundle resultData) {
            if (resultData == null) {
                return;
            }
            final long conversationId = resultData.getLong("CONVERSATION_ID");
            final long mediaContentId = resultData.getLong("MEDIA_CONTENT_ID", -1);
            // result codes reported by the started service; the view is updated after a short delay
            switch (resultCode) {
                // For codes 18 and 30 the pending flag is cleared even with no view attached, and
                // the media item is applied off the main thread 500 ms after the result.
                case 18:
                case 30:
                    // Results for another conversation are dropped.
                    if (ConversationAvatarPresenterImpl.this.conversationId != conversationId) {
                        break;
                    }
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // A media id of zero or less (-1 when absent) skips the second
                            // request, but the view is still finished.
                            if (mediaContentId > 0) {
                                ThreadPools.poolExecutor.submit(new Runnable() {
                                    @Override
                                    public void run() {
                                        applyAvatar(mediaContentId);
                                    }
                                });
                            }

                            uploadPending = false;
                            if (view != null) {
                                view.hideProgress();
                                view.onUpdateFinished();
                            }
                        }
                    }, 500);
                    break;
                case 19:
                case 31:
                    // These cases check the view twice, before posting and again when the runnable
                    // runs, because detach may clear it during the 500 ms delay.
                    if (view == null || ConversationAvatarPresenterImpl.this.conversationId != conversationId) {
                        break;
                    }
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (view != null) {
                                view.hideProgress();
                                uploadPending = false;
                                view.showError(R.string.error_update_chat);
                            }
                        }
                    }, 500);
                    break;
                case 26:
                    if (view == null || ConversationAvatarPresenterImpl.this.conversationId != conversationId) {
                        break;
                    }
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (view != null) {
                                view.hideProgress();
                                uploadPending = false;
                                view.onUpdateFinished();
                            }
                        }
                    }, 500);
                    break;
                case 27:
                    if (view == null || ConversationAvatarPresenterImpl.this.conversationId != conversationId) {
                        break;
                    }
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (view != null) {
                                view.hideProgress();
                                uploadPending = false;
                                view.onUpdateFinished();
                                view.showError(R.string.error_update_chat);
                            }
                        }
                    }, 500);
                    break;
            }
        }
    };

    /**
     * Runs on the pool. -1 is the default read when a result carries no media id. Otherwise the
     * item's file name, if non-empty, is sent as the new avatar for the stored conversation, and a
     * missing item does nothing.
     */
    private void applyAvatar(long mediaContentId) {
        if (mediaContentId == -1) {
            return;
        }
        MediaContentItem mediaItem = MediaContentItemHelper.findById(context, mediaContentId);
        if (mediaItem != null) {
            final String fileId = mediaItem.getFileName();
            if (!TextUtils.isEmpty(fileId)) {
                requestAvatarUpdate(fileId, conversationId);
            }
        }
    }


    @Override
    public void attach(Context context, ConversationAvatarView view) {
        // A null context keeps the earlier one; only the application context is stored.
        if (context != null) {
            this.context = context.getApplicationContext();
        }
        // The view must be non-null here, because it is used right away.
        this.view = view;
        if (uploadPending) {
            view.showProgress();
        } else {
            view.hideProgress();
        }
        view.setAvatarEnabled(enabled);
    }

    @Override
    public void detach() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        // Only the avatar subscription is cancelled; service results still arrive and update
        // state, and view calls are skipped while the view is null.
        view = null;
    }

    @Override
    public void setAvatarEnabled(boolean enabled) {
        this.enabled = enabled;
        if (view != null) {
            view.setAvatarEnabled(this.enabled);
        }
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void startUpload(Intent intent, long conversationId) {
        // Without a context nothing is sent. Progress and the pending flag are set only when a
        // view is attached, but the conversation id is stored either way so results still match.
        if (context != null) {
            if (view != null) {
                view.showProgress();
                uploadPending = true;
            }
            this.conversationId = conversationId;

            intent.putExtra("RESULT_RECEIVER", resultReceiver);
            intent.putExtra("CONVERSATION_ID", conversationId);

            context.startService(intent);
        }
    }

    /**
     * Starts NetworkService with the update-chat action, the conversation id, the file id as
     * AVATAR_ID, and the shared receiver, so any result the service sends comes back to
     * onReceiveResult. The id is stored first so that result passes the match, even when there is
     * no context and nothing is sent.
     */
    public void requestAvatarUpdate(String fileId, long conversationId) {
        this.conversationId = conversationId;
        if (context != null) {
            Intent intent = new Intent(context, NetworkService.class);
            intent.setAction("REQUEST_UPDATE_CHAT_ACTION");
            intent.putExtra("CONVERSATION_ID", conversationId);
            intent.putExtra("RESULT_RECEIVER", resultReceiver);
            intent.putExtra("AVATAR_ID", fileId);

            context.startService(intent);
        }
    }

    @Override
    public void loadAvatar(long conversationId) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        // There is no id check here, so any value is observed. onError and onCompleted do nothing,
        // so a failing stream simply stops updating the view.
        subscription = ConversationLoader.observeConversation(context, conversationId)
                .observeOn(rx.schedulers.Schedulers.computation())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<Conversation>() {
                    @Override
                    public void onNext(Conversation conversation) {
                        if (view != null) {
                            view.showAvatar(conversation);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    @Override
    public void removeAvatar(final long conversationId) {
        // Clears the avatar by sending the update request with an empty avatar id; no upload or
        // progress display is involved.
        requestAvatarUpdate("", conversationId);
    }
}
