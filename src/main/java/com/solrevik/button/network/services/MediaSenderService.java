/*
 * Queues media uploads on a background worker thread, either for one container whose id arrives as
 * an intent extra or for every active container when no id is given. The two static starters build
 * the intent; onHandleIntent resolves the containers, skips those whose items all carry status 4
 * or 5, marks the rest with status 2, saves them and hands them to the MediaUploader singleton. In
 * the upload-all path, removeLostMedia first deletes containers tied to no message or
 * conversation, so they are never uploaded. Nothing runs unless a current user exists.
 */
package com.solrevik.button.network.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.solrevik.button.cache.CacheUtils;
import com.solrevik.button.db.model.MediaContentItem;
import com.solrevik.button.db.model.MediaItem;
import com.solrevik.button.db.model.User;
import com.solrevik.button.db.model.callhistory.ConversationQueries;
import com.solrevik.button.db.model.callhistory.MediaContentItemHelper;
import com.solrevik.button.db.model.callhistory.MediaItemHelper;
import com.solrevik.button.db.model.callhistory.MessageItemHelper;
import com.solrevik.button.db.model.callhistory.UserStore;
import com.solrevik.button.utils.MediaUploader;
import com.solvarel.common.NullSafeChecks;
import com.solvarel.common.StringUtils;
import com.jaldatro.common.logging.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MediaSenderService extends IntentService {

    /**
     * Intent extra key for the container id; when it is absent, onHandleIntent reads the -1
     * default and takes the upload-all path.
     */
    private static final String EXT_CONTAINER_ITEM_ID = "CONTAINER_ITEM_ID";
    private static final String EXT_USER_AVATAR = "USER_AVATAR";
    /**
     * Uptime of the last accepted sendNotSentMedia call, shared by every caller in the process; it
     * starts at 0, so the first call passes once uptime is at least 20 seconds.
     */
    private static long lastSendAttempt = 0;

    public MediaSenderService() {
        super("MediaSenderService");
    }

    /**
     * Single-container starter; onHandleIntent reads the id back and still checks the container's
     * status before uploading.
     */
    public static void sendMediaItem(Context context, long containerItemId) {
        Intent service = new Intent(context, MediaSenderService.class)
                .putExtra(EXT_CONTAINER_ITEM_ID, containerItemId);
        context.startService(service);
    }

    public static void sendNotSentMedia(Context context) {
        // Throttle window of 20 seconds on uptime, which does not move with wall-clock changes:
        // with the last attempt at 100000, a call at 115000 (gap 15000) is skipped, and a call at
        // 125000 proceeds and becomes the new mark.
        long now = SystemClock.uptimeMillis();
        if (now - lastSendAttempt < 20_000) {
            Logger.info("startSendingNotSentMedia: skip");
            return;
        }
        lastSendAttempt = now;
        Logger.info("startSendingNotSentMedia");

        // No container extra is set, so this request processes all active containers.
        context.startService(new Intent(context, MediaSenderService.class));
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        User user = UserStore.getCurrentUser();
        if (user == null) {
            return;
        }
        // -1 is the sentinel for "no specific container".
        long containerId = intent.getLongExtra(EXT_CONTAINER_ITEM_ID, -1);
        boolean isUserAvatar = intent.getBooleanExtra(EXT_USER_AVATAR, false);
        List<MediaContentItem> containers;
        if (containerId == -1) {
            Logger.info("Upload all media");
            containers = MediaContentItemHelper.loadActive(getApplicationContext());
            if (containers != null) {
                // Prunes lost containers from this same list in place, so the upload loop below
                // never sees them.
                removeLostMedia(containers, user);
            }
        } else {
            MediaContentItem container = MediaContentItemHelper.findById(this, containerId);
            // Status 3 and 4 mean the container must not be uploaded
            if (container != null && !NullSafeChecks.isAnyOf(container.getStatus(), 3, 4)) {

                containers = Collections.singletonList(container);
            } else {
                return;
            }
        }
        if (containers == null) {
            Logger.info("allMediaContentItems null");
            return;
        }
        for (MediaContentItem container : containers) {

            // Counts items already in status 4 or 5; when every item is in one of them the
            // container is skipped. An empty item list also gives 0 == 0 and is skipped.
            int sentCount = 0;
            List<MediaItem> mediaItems = container.getMediaItems();
            if (mediaItems == null) {
                continue;
            }
            for (MediaItem mediaItem : mediaItems) {
                if (NullSafeChecks.isAnyOf(mediaItem.getStatus(), 4, 5)) {
                    sentCount++;
                }
            }
            if (mediaItems.size() == sentCount) {
                Logger.info("All media uploaded");
                continue;
            }
            // A missing upload directory ends the whole run with return rather than continue, so
            // the remaining containers are left unchanged for a later call.
            if (StringUtils.isBlank(CacheUtils.getMediaUploadDir(this))) {
                Logger.debug("MediaSenderService: cache not ready");
                return;
            }
            // Status 2 is saved before enqueueing; removeLostMedia skips status-2 containers, so a
            // later upload-all run does not delete a container already handed to the uploader.
            container.setStatus(2);
            MediaContentItemHelper.update(this, container);
            MediaUploader
                    .getInstance(this)
                    .enqueueUpload(container, null, isUserAvatar);
        }
    }

    /**
     * Deletes from the database, and from the caller's list, each container that is not in status
     * 2, whose receiver is neither the user's phone nor alias, and that has no matching message
     * for the user and no conversation under the receiver alias. Its media items are deleted
     * before the container itself.
     */
    private void removeLostMedia(List<MediaContentItem> containers, User user) {
        if (containers.isEmpty()) {
            Logger.debug("removeFromLostMediaForNotSentMessages: none");
            return;
        }
        ArrayList<MediaContentItem> cancelledContainers = new ArrayList<>();
        Context context = getApplicationContext();

        String phone = user.getPhone();
        String alias = user.getAlias();
        long uid = user.getId();

        for (MediaContentItem container : containers) {
            // Containers without an id cannot be looked up, so they are kept rather than
            // cancelled.
            if (container == null || container.getId() == null) {
                continue;
            }
            if (container.getStatus().intValue() == 2) {
                continue;
            }
            String receiverId = container.getReceiverId();
            if (NullSafeChecks.isAnyOf(receiverId, phone, alias)) {
                continue;
            }

            if (MessageItemHelper.findMatching(context, container.getId(), uid, true) != null) {
                continue;
            }
            if (ConversationQueries.getConversationByAlias(context, receiverId) != null) {
                continue;
            }
            cancelledContainers.add(container);
        }
        // Removing them from the list before the deletes means onHandleIntent only iterates
        // containers that still exist.
        containers.removeAll(cancelledContainers);
        for (MediaContentItem container : cancelledContainers) {
            List<MediaItem> mediaItems = container.getMediaItems();
            if (mediaItems != null) {
                for (MediaItem mediaItem : mediaItems) {
                    MediaItemHelper.delete(context, mediaItem);
                }
            }
            MediaContentItemHelper.delete(context, container);
        }
    }

}
