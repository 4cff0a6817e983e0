/*
 * Drives the group-info avatar view. startUpload hands an intent to a service together with a
 * ResultReceiver, and its callbacks clear the pending flag and update the view. For code 30 they
 * also write the uploaded media's file id and path onto the stored conversation in the background.
 * loadAvatar keeps one Rx subscription that pushes the conversation to the view on the main
 * thread, and removeAvatar blanks the avatar id off the main thread and then reloads. attach must
 * come first because it supplies the context used by every lookup and service start. uploadPending
 * and enabled outlive detach, so a re-attached view gets the same progress and enabled state.
 */
package com.solrevik.button.stories.conversation.presenters.groupinfo.avatar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.solrevik.button.db.model.Conversation;
import com.solrevik.button.db.model.MediaContentItem;
import com.solrevik.button.db.model.callhistory.ConversationLoader;
import com.solrevik.button.db.model.callhistory.ConversationQueries;
import com.solrevik.button.db.model.callhistory.MediaContentItemHelper;
import com.solrevik.button.stories.common.LoggingObserver;
import com.solrevik.button.utils.ThreadPools;
import com.solvarel.veon.russia.R;
import com.jaldatro.common.logging.Logger;

import rx.subscriptions.Subscriptions;
import rx.Subscription;

public class AvatarPresenterImpl implements AvatarPresenter {
    /**
     * Starts as an empty subscription, so the unsubscribe checks in loadAvatar and detach always
     * have an object to test.
     */
    private Subscription subscription = Subscriptions.empty();
    /**
     * Starts as the no-op view and is set back to it on detach, so callbacks that arrive with no
     * screen attached do nothing.
     */
    private AvatarView view = AvatarView.EMPTY;

    private boolean enabled;
    /**
     * Set by startUpload and cleared by each handled result; attach reads it to choose between
     * showing and hiding progress.
     */
    private boolean uploadPending;

    /**
     * Conversation of the latest upload; results that carry a different id are ignored.
     */
    private long conversationId;
    private Context context;

    /**
     * Callbacks are delivered through ThreadPools.mainHandler. The extras read are CONVERSATION_ID
     * and MEDIA_CONTENT_ID, and the media id defaults to -1 when absent.
     */
    private final ResultReceiver resultReceiver = new ResultReceiver(ThreadPools.mainHandler) {

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            Logger.debug("onReceiveResult: %d", resultCode);
            if (resultData == null) {
                return;
            }
            long conversationId = resultData.getLong("CONVERSATION_ID");
            long mediaContentId = resultData.getLong("MEDIA_CONTENT_ID", -1);
            // result codes reported by the started service
            switch (resultCode) {
                // Each handled code first compares the result's conversation id with the stored
                // one, so a late reply for an earlier upload leaves the current view alone; codes
                // not listed fall through and do nothing.
                case 26:
                    if (AvatarPresenterImpl.this.conversationId == conversationId) {
                        view.hideProgress();
                        uploadPending = false;
                        view.onUpdateFinished();
                    }
                    break;
                case 27:
                    if (AvatarPresenterImpl.this.conversationId == conversationId) {
                        view.hideProgress();
                        uploadPending = false;
                        view.onUpdateFinished();
                        view.showError(R.string.error_update_chat);
                    }
                    break;
                // Code 31 shows the error but, unlike code 27, does not call onUpdateFinished.
                case 31:
                    if (AvatarPresenterImpl.this.conversationId == conversationId) {
                        view.hideProgress();
                        uploadPending = false;
                        view.showError(R.string.error_update_chat);
                    }
                    break;
                case 30:
                    if (AvatarPresenterImpl.this.conversationId == conversationId) {
                        // Only a positive media id is applied. The database write runs on the
                        // pool, while the view is finished right away without waiting for it.
                        if (mediaContentId > 0) {
                            ThreadPools.poolExecutor.submit(() -> applyAvatar(mediaContentId));
                        }
                        uploadPending = false;
                        view.hideProgress();
                        view.onUpdateFinished();
                    }
                    break;
            }
        }

        // Runs on a pool thread. It looks up the media item by id and, if the item has a non-empty
        // file id, copies that id and the item's path onto the conversation named by the
        // presenter's current conversationId, then saves and notifies. A missing item or
        // conversation leaves everything unchanged.
        private void applyAvatar(long mediaContentId) {
            MediaContentItem mediaItem = MediaContentItemHelper.findById(context, mediaContentId);
            if (mediaItem != null) {
                String fileId = mediaItem.getFileId();
                if (!TextUtils.isEmpty(fileId)) {
                    Conversation conversation = ConversationQueries.getConversationById(context, AvatarPresenterImpl.this.conversationId);
                    Logger.debug("prepareAvatar: %s, %s", conversation, fileId);
                    if (conversation != null) {
                        conversation.setAvatarId(fileId);
                        conversation.setAvatarPath(mediaItem.getPath());
                        ConversationQueries.updateConversationAndNotify(context, conversation);
                    }
                }
            }
        }

    };

    @Override
    public void attach(Context context, AvatarView view) {
        // A null context keeps any earlier one; only the application context is stored, so the
        // caller's context is not retained.
        if (context != null){
            this.context = context.getApplicationContext();
        }
        this.view = view;
        // Restores the progress state of an upload started before a re-attach.
        if (uploadPending) {
            view.showProgress();
        } else {
            view.hideProgress();
        }
        view.setAvatarEnabled(enabled);
    }

    @Override
    public void detach() {
        // Only the avatar subscription is cancelled; an upload in flight keeps running, and its
        // result is still recorded in uploadPending.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        view = AvatarView.EMPTY;
    }

    @Override
    public void setAvatarEnabled(boolean enabled) {
        this.enabled = enabled;
        view.setAvatarEnabled(this.enabled);
    }

    @Override
    public void startUpload(Intent intent, long conversationId) {
        // Before attach there is no context, so the call does nothing at all, not even show
        // progress.
        if (context != null) {
            view.showProgress();
            uploadPending = true;
            this.conversationId = conversationId;

            // The service reports back through resultReceiver, and the stored conversationId is
            // what incoming results are compared with.
            intent.putExtra("RESULT_RECEIVER", resultReceiver);
            intent.putExtra("CONVERSATION_ID", conversationId);

            context.startService(intent);
        }
    }

    @Override
    public void loadAvatar(long conversationId) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        // Any earlier subscription has already been cancelled, so a non-positive id leaves the
        // view with no avatar updates.
        if (conversationId > 0) {
            subscription = ConversationLoader.observeConversation(context, conversationId)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new LoggingObserver<Conversation>() {
                        @Override
                        public void onNext(Conversation conversation) {
                            view.showAvatar(conversation);
                        }
                    });
        }
    }

    @Override
    public void removeAvatar(long conversationId) {
        // The read and write run on the pool; a non-positive id or an unknown conversation does
        // nothing.
        ThreadPools.poolExecutor.submit(new Runnable() {
            @Override
            public void run() {
                if (conversationId > 0) {
                    Conversation conversation = ConversationQueries.getConversationById(context, conversationId);
                    if (conversation != null) {
                        conversation.setAvatarId("");
                        ConversationQueries.updateConversationAndNotify(context, conversation);

                        // The subscription is only touched on the main thread, and not after detach.
                        ThreadPools.mainHandler.post(() -> {
                            if (view != AvatarView.EMPTY) {
                                loadAvatar(conversationId);
                            }
                        });
                    }
                }
            }
        });
    }

}
