/*
 * Uploads the media files of a content item to an S3 bucket through the shared
 * AmazonTransferManager, doing its bookkeeping as tasks posted to one background HandlerThread.
 * processUpload walks the item list and schedules uploadFile for each item that still needs
 * sending. The transfer listener then writes each item's status to the database, caches and
 * deletes the uploaded local file, and calls checkBucketComplete. Once every item reaches status 4
 * or 5, checkBucketComplete marks the content item 3 and asks ConnectionManager to send the
 * matching message. Progress is dispatched to weakly held observers keyed by transfer id, and
 * callbacks registered early by media item id are attached once the transfer starts. getInstance
 * must first be called with a context, because init reads appContext.
 */
package com.solrevik.button.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.support.v4.util.SparseArrayCompat;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.solrevik.button.ConnectionManager;
import com.solrevik.button.cache.CacheUtils;
import com.solrevik.button.cache.ImageCache;
import com.solrevik.button.db.model.MediaContentItem;
import com.solrevik.button.db.model.MediaItem;
import com.solrevik.button.db.model.MessageItem;
import com.solrevik.button.db.model.callhistory.MediaContentItemHelper;
import com.solrevik.button.db.model.callhistory.MediaItemHelper;
import com.solrevik.button.db.model.callhistory.MessageItemHelper;
import com.solrevik.button.db.model.callhistory.UserStore;
import com.solrevik.button.network.ActiveWebsocketHolder;
import com.solrevik.button.network.amazon.button.AmazonTransferManager;
import com.solrevik.button.network.amazon.button.Transfer;
import com.solrevik.button.network.amazon.button.TransferListener;
import com.solrevik.button.network.amazon.button.TransferState;
import com.solrevik.button.websocket.WebsocketManager;
import com.solvarel.common.NullSafeChecks;
import com.solvarel.common.prefs.Prefs;
import com.solvarel.veon.BaseApplication;
import com.jaldatro.common.logging.Logger;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Class is responsible for media files uploads.
 * Uploader supports:
 * - Amazon upload of the media file
 * - Activity events for upload progress
 *
 */

public class MediaUploader {
    /** Cache storage */
    private ImageCache storage;
    /** Amazon S3 transfer manager */
    private AmazonTransferManager transferManager;
    /** Application context */
    private Context appContext;

    /** Map of active upload items */
    private final ArrayMap<Long, Transfer> uploadTransfers = new ArrayMap<>();

    /**
     * Keyed by media item id like uploadTransfers, but entries survive removeTransfer and are
     * dropped only when a dispatched progress of 100 reaches a live observer, so getTransfer can
     * still find a finished transfer.
     */
    private final ArrayMap<Long, Transfer> transfersById = new ArrayMap<>();

    /**
     * Status listeners grouped by the content item's key; entries are never removed, so every
     * later status change for that key reaches them again.
     */
    private final HashMap<String, List<UploadStatusListener>> bucketListeners = new HashMap<>();

    /**
     * Observer sets keyed by transfer id; every access locks on this object because the worker
     * thread writes it and progress dispatch reads it from ThreadPools.mainHandler.
     */
    private final SparseArrayCompat<HashSet<WeakReference<UploadObserver>>> observers = new SparseArrayCompat<>();

    /**
     * Callbacks waiting for a transfer, keyed by media item id until onUploadStarted moves them
     * into observers.
     */
    private final HashMap<Long, UploadObserver> pendingCallbacks = new HashMap<>();

    private final Prefs preferences = BaseApplication.getPrefs();

    /**
     * Handler of the worker thread; queued tasks run one at a time in posting order.
     */
    private Handler handler;
    /**
     * Set as the first step of init, so later calls skip init even when they pass another context.
     */
    private boolean initialized;

    @SuppressLint("StaticFieldLeak")
    private static final MediaUploader instance = new MediaUploader();

    /**
     * Method to get the class instance. To avoid leaks, class instance should always have the
     * application context. That's why it is recommended to call this method with the context argument
     * first, before any other calls.
     * @param context application or activity context. Null object context means current context will be used
     * @return Uploader class instance
     */
    public static MediaUploader getInstance(final Context context) {
        // A non-null context replaces the stored one with its application context; null keeps the
        // previous value.
        if(context != null) {
            instance.appContext = context.getApplicationContext();
        }

        if(!instance.initialized) {
            instance.init();
        }

	    return instance;
    }

    private void init() {
        initialized = true;
        storage = ImageCache.getInstance(appContext);
        transferManager = AmazonTransferManager.getSharedInstance();
        transferManager.initialize(appContext);

        // background thread for upload work
        HandlerThread worker = new HandlerThread(getClass().getSimpleName(), Process.THREAD_PRIORITY_DEFAULT);
        worker.start();
        handler = new Handler(worker.getLooper());

        // register a websocket manager if none is set
        if(ActiveWebsocketHolder.getInstance().getCurrentManager() == null) {
            // A new WebsocketManager is registered under the tag UPLOADER only when the holder has
            // none, so an existing manager is kept.
            ActiveWebsocketHolder.getInstance().setCurrentWebsocketManager(new WebsocketManager(), "UPLOADER");
        }
    }

    /**
     * Method to get the transfer object for a media item.
     * @param mediaItem media item object
     * @return instance of the transfer or null
     */
    public Transfer getTransfer(final MediaItem mediaItem) {
        // Reads transfersById rather than uploadTransfers, so a transfer stays visible after its
        // state bookkeeping has dropped it.
        return transfersById.get(mediaItem.getId());
    }

    /**
     * Method to add the upload observer
     * @param messageId transfer identifier
     * @param observer interface callback
     */
    public void addObserver(final int messageId, final UploadObserver observer) {
        // Posting queues the registration behind work already on the worker, such as a pending
        // onUploadStarted.
        handler.post(() -> registerObserver(messageId, observer));
    }

    private void registerObserver(final int messageId, final UploadObserver observer) {
        synchronized (observers) {
            HashSet<WeakReference<UploadObserver>> listeners = observers.get(messageId);
            if(listeners == null) {
                listeners = new HashSet<>();
            }

            // Held weakly, so an observer that is collected is simply skipped at dispatch; the set
            // is put back because it may be newly created.
            listeners.add(new WeakReference<>(observer));
            observers.put(messageId, listeners);
        }
    }

    /**
     * Method to remove an upload observer
     * @param messageId transfer identifier
     * @param observer observer instance
     */
    public void removeObserver(final int messageId, final UploadObserver observer) {
        handler.post(() -> unregisterObserver(messageId, observer));
    }

    private void unregisterObserver(final int messageId, final UploadObserver observer) {
        synchronized (observers) {
            final HashSet<WeakReference<UploadObserver>> listeners = observers.get(messageId);
            if(listeners == null) {
                return;
            }

            Iterator<WeakReference<UploadObserver>> it = listeners.iterator();
            while(it.hasNext()) {
                WeakReference<UploadObserver> current = it.next();
                // Objects.equals also matches a cleared reference when observer is null, so
                // removing null prunes collected entries.
                if(Objects.equals(current.get(), observer)) {
                    it.remove();
                }
            }
        }
    }

    /**
     * The callback is kept until the item's transfer starts; a second call for the same id
     * replaces the first.
     */
    public void setPendingCallback(final long messageId, final UploadObserver observer) {
        if(observer == null) {
            return;
        }

        pendingCallbacks.put(messageId, observer);
    }

    public void removePendingCallback(final long messageId) {
        pendingCallbacks.remove(messageId);
    }

    /**
     * Method to add a new upload task to the queue.
     */
    public void enqueueUpload(final MediaContentItem mediaContentItem, final UploadStatusListener listener, final boolean isAvatar) {
        Logger.debug("addToUploadQueue: %s", mediaContentItem);

        // All upload work runs on the worker thread, so the caller returns at once.
        handler.post(() -> processUpload(mediaContentItem, listener, isAvatar));
    }

    private void processUpload(final MediaContentItem mediaContentItem, final UploadStatusListener listener, final boolean isAvatar) {
        // A content item already at status 3 is skipped; processUpload itself sets 3 once every
        // item counts as done.
        if(mediaContentItem == null || mediaContentItem.getStatus() == 3) {
            return;
        }

        if(listener != null) {
            // Listeners accumulate per key without deduplication, so adding the same listener
            // twice makes it receive every status twice.
            List<UploadStatusListener> value = bucketListeners.get(mediaContentItem.getKey());
            if(value == null) {
                value = new ArrayList<>();
            }

            value.add(listener);
            bucketListeners.put(mediaContentItem.getKey(), value);
        }

        // An empty bucket on the item falls back to the MEDIA_BUCKET preference; if both are empty
        // nothing uploads, although the listener is already registered.
        String bucketName = mediaContentItem.getBucket();
        if(TextUtils.isEmpty(bucketName)) {
            bucketName = preferences.getString("MEDIA_BUCKET", null);
        }

        if(TextUtils.isEmpty(bucketName)) {
            return;
        }

        int total = 0;
        int completed = 0;

        boolean shouldBeUpdated = false;
        final List<MediaItem> items = mediaContentItem.getMediaItems();
        if(items != null) {
            total = items.size();

            for (MediaItem item : items) {
                // Null items, items already at status 4 and items whose transfer type is not 1
                // count as done without uploading.
                if (item == null || item.getStatus() == 4 || !NullSafeChecks.isEqualTo(item.getTransferType(), 1)) {
                    completed ++;
                    continue;
                }

                // A tracked transfer that COMPLETED only gets status 4, CANCELED or FAILED is
                // retried, and any other state leaves the running transfer alone.
                final Transfer transfer = uploadTransfers.get(item.getId());
                if(transfer != null) {
                    final TransferState state = transfer.getState();
                    switch (state) {
                        case COMPLETED:
                            // everything is ok
                            Logger.info("Media UPLOAD completed");
                            updateItemStatus(item, 4);
                            break;

                        case CANCELED:
                        case FAILED:
                            // scheduleUpload only posts a task, so each file starts after this
                            // loop returns, on the same worker thread.
                            scheduleUpload(bucketName, item, isAvatar);
                            shouldBeUpdated = true;
                            break;
                    }
                } else {
                    scheduleUpload(bucketName, item, isAvatar);
                    shouldBeUpdated = true;
                }
            }
        }

        // Status 2 is persisted whenever at least one item was queued in this pass.
        if(shouldBeUpdated) {
            mediaContentItem.setStatus(2);
            MediaContentItemHelper.update(appContext, mediaContentItem);
        }

        // For example, three items where two are at status 4 and one is null give completed 3 ==
        // total 3, so the content item becomes 3. A null or empty list gives 0 == 0 and the same
        // result.
        if(total == completed) {
            mediaContentItem.setStatus(3);
            MediaContentItemHelper.update(appContext, mediaContentItem);
        }

        // Runs on every pass, so listeners also receive intermediate statuses such as 2.
        onUploadFinished(mediaContentItem);
    }

    /**
     * Internal method adds task to the queue for further execution in a background thread
     * @param bucket media bucket, where files should be uploaded
     * @param item an item to upload
     * @param isAvatar are we uploading the avatar
     */
    private void scheduleUpload(final String bucket, final MediaItem item, final boolean isAvatar) {
        // Deferring each item to its own queued task lets processUpload finish its loop and status
        // updates first.
        handler.post(() -> uploadItem(bucket, item, isAvatar));
    }

    /**
     * Method to upload a media file to the Amazon S3 bucket
     * @param bucket s3 bucket where all assets should be uploaded
     * @param item media file to upload
     */
    private void uploadItem(final String bucket, final MediaItem item, final boolean isAvatar) {
        uploadFile(bucket, item, isAvatar);
    }

    private void uploadFile(final String bucket, final MediaItem item, final boolean isAvatar) {
        final String cacheDir = CacheUtils.getMediaUploadDir(appContext);
        // The file must already sit in the media upload directory under the item's name.
        final File file = new File(cacheDir, item.getName());
        Logger.info("File for upload %s", file.getPath());

        if(file.exists() && file.isFile()) {
            Logger.info("File for upload exists");

            // Offline, a missing file and a null transfer all end the same way: no transfer is
            // tracked, and checkBucketComplete runs with notifications.
            if(!ConnectionState.isConnected()) {
                Logger.debug("Not connected");
                checkBucketComplete(item, isAvatar, true);
                return;
            }

            // The listener is built before the transfer exists, so its callbacks capture the item
            // and the avatar flag rather than the transfer.
            final Transfer transfer = transferManager.upload(bucket, item.getName(), file, createTransferListener(item, isAvatar));
            Logger.debug("newUpload: %s", transfer);
            if(transfer == null) {
                checkBucketComplete(item, isAvatar, true);
            } else {
                // Tracking is recorded in a later worker task.
                handler.post(() -> onUploadStarted(item, transfer));
            }
        } else {
            // if file does not exists, send back message about upload failure
            checkBucketComplete(item, isAvatar, true);
        }
    }

    private void onUploadStarted(final MediaItem item, final Transfer transfer) {
        final Long id = item.getId();
        // Items without a positive id are uploaded but never tracked, and their pending callback
        // stays in the map.
        if(id != null && id > 0) {
            uploadTransfers.put(id, transfer);
            transfersById.put(id, transfer);

            // attach a callback registered for the item to its transfer
            final UploadObserver callback = pendingCallbacks.get(id);
            if(callback != null) {
                // addObserver posts once more, so the callback is registered in a further worker
                // task under the transfer's id, not the item id.
                addObserver(transfer.getId(), callback);
                pendingCallbacks.remove(id);
            }
        }
    }

    /**
     * Maps each transfer state to a media item status: COMPLETED 4, CANCELED and FAILED 2,
     * IN_PROGRESS 3.
     */
    private TransferListener createTransferListener(final MediaItem item, final boolean isAvatar) {
        return new TransferListener() {

            @Override
            public void onStateChanged(final int transferId, final TransferState state) {
                switch (state) {
                    case COMPLETED:
                        // everything is ok
                        Logger.info("Media UPLOAD completed %s", item);

                        // Status 4 also caches and deletes the local file before the bucket check,
                        // which sends no notifications on success.
                        updateItemStatus(item, 4);
                        handler.post(() -> checkBucketCompleteSilently(item, isAvatar));
                        break;

                    case CANCELED:
                        Logger.info("Media UPLOAD Canceled %s", item);
                        // Cancellation records status 2 but triggers no bucket check, so listeners
                        // hear nothing.
                        updateItemStatus(item, 2);
                        break;

                    case IN_PROGRESS:
                        Logger.info("Media UPLOAD Started: %s", item);
                        updateItemStatus(item, 3);
                        break;

                    case FAILED:
                        Logger.info("Media UPLOAD Failed %s", item);
                        updateItemStatus(item, 2);
                        // A failure runs the bucket check with notifications, which report -1 to
                        // listeners.
                        handler.post(() -> checkBucketCompleteAndRetry(item, isAvatar));
                        break;

                    default:
                        Logger.info("Media UPLOAD: %s, %s", state, item);
                        break;
                }
            }

            private void checkBucketCompleteSilently(final MediaItem item, final boolean isAvatar) {
                checkBucketComplete(item, isAvatar, false);
            }

            private void checkBucketCompleteAndRetry(final MediaItem item, final boolean isAvatar) {
                checkBucketComplete(item, isAvatar,true);
            }

            @Override
            public void onProgress(final int transferId, final long bytesCurrent, final long bytesTotal) {
                Logger.info("Progress: %d of %d", bytesCurrent, bytesTotal);

                // Checks only whether any transfer has observers, so one observed transfer causes
                // posting for all of them; dispatchProgress then filters by id.
                final boolean hasObservers;
                synchronized (observers) {
                    hasObservers = observers.size() > 0;
                }
                if(hasObservers) {
                    ThreadPools.mainHandler.post(() -> dispatchProgress(transferId, bytesCurrent, bytesTotal));
                }
            }

            private void dispatchProgress(final int transferId, final long bytesCurrent, final long bytesTotal) {
                final Set<WeakReference<UploadObserver>> listeners;
                synchronized (observers) {
                    final HashSet<WeakReference<UploadObserver>> current = observers.get(transferId);
                    // Copying under the lock lets observers run without holding it while
                    // registrations change the original set.
                    listeners = current == null ? null : new HashSet<>(current);
                }
                if(listeners == null) {
                    return;
                }

                // For example, 512 of 2048 bytes gives 0.25 × 100 = 25. A bytesTotal of 0 yields
                // NaN, cast to 0, or infinity, cast to Integer.MAX_VALUE.
                final int progress = (int) ((float) bytesCurrent / (float) bytesTotal * 100f);
                for(WeakReference<UploadObserver> observer : listeners) {
                    UploadObserver target = observer == null ? null : observer.get();

                    if(target != null) {
                        target.onProgress(progress);

                        // At 100 each live observer gets onComplete, and a removal from
                        // transfersById is posted once per observer.
                        if(progress == 100) {
                            handler.post(() -> transfersById.remove(transferId));
                            target.onComplete();
                        }
                    }
                }
            }
        };
    }

    /**
     * Counts items at status 4 or 5 and returns true once that count equals the list size, after
     * marking the content item 3. For example, with statuses [4, 5, 2] the count stops at 2 of 3
     * and the method returns false; an empty list also returns false.
     */
    private boolean checkBucketComplete(final MediaItem item, final boolean isAvatar, final boolean makeNotifications) {
        final MediaContentItem mcItem = MediaContentItemHelper.findById(appContext, item.getMediaContentItemId());
        if(mcItem == null) {
            return false;
        }

        final List<MediaItem> items = mcItem.getMediaItems();
        if(items == null) {
            return false;
        }

        final int messageSize = items.size();
        int lastDownloaded = 0;

        for(final MediaItem mediaItem : items) {
            if(NullSafeChecks.isAnyOf(mediaItem.getStatus(), 4, 5)) {
                lastDownloaded ++;
            }

            // The check sits inside the loop, so completion is detected as soon as the last
            // counted item is reached.
            if(lastDownloaded == messageSize) {
                // All items are done
                mcItem.setStatus(3);
                Logger.info("Media Content Item become UPLOADED");

                MediaContentItemHelper.update(appContext, mcItem);

                // The avatar flag is persisted only when the whole content item finishes.
                if(isAvatar) {
                    BaseApplication.getPrefs().putBoolean("SENT_AVATAR", true);
                }

                onUploadFinished(mcItem);
                return true;
            }

            // With makeNotifications set, each item visited before completion sends -1 to
            // listeners and marks the message status 3; for [4, 5, 2] that happens three times.
            if(makeNotifications) {
                notifyBucketListeners(mcItem, -1);
                markMessageSent(mcItem.getId());
            }
        }

        return false;
    }

    /**
     * A null key or a key with no listeners notifies nobody.
     */
    private void notifyBucketListeners(final MediaContentItem mcItem, final int status) {
        final String bucket = mcItem.getKey();

        if(bucket != null) {
            final List<UploadStatusListener> value = bucketListeners.get(bucket);
            if(value != null) {
                for (UploadStatusListener item : value) {
                    item.onStatusChanged(status);
                }
            }
        }
    }

    /**
     * Method to update the status of the message with the given id
     * @param messageId message identifier
     */
    private void markMessageSent(final Long messageId) {
        // The message is matched by the content item id together with the main user id.
        final Long userId = UserStore.getMainUserId();
        final MessageItem message = MessageItemHelper.findMatching(appContext, messageId, userId);

        if(message != null) {
            message.setStatus(3);
            MessageItemHelper.updateAndNotify(appContext, message);
        }
    }

    /**
     * Method to update item status in the db
     * @param item an item
     * @param status new status
     */
    private void updateItemStatus(final MediaItem item, final int status) {
        item.setStatus(status);
        // Only status 4 clears the pending flag and moves the local file into the cache, choosing
        // the method by type: 2 and 3 image, 5 audio, 4 video, any other type none.
        if(status == 4) {
            item.setPending(false);

            if(item.getType() != null) {
	            switch (item.getType()) {
		            case 2:
		            case 3:
			            cleanupImageFile(item.getName());
			            break;

		            case 5:
			            cleanupAudioFile(item.getName());
			            break;

                    case 4:
                        cleanupVideoFile(item.getName());
                        break;
	            }
            }
        }
        MediaItemHelper.update(appContext, item);

        // Every status except 3, the IN_PROGRESS status, posts removal from uploadTransfers, so
        // processUpload then treats the item as having no transfer.
        if(status != 3) {
            handler.post(() -> removeTransfer(item));
        }
    }

    /**
     * Drops only the uploadTransfers entry; transfersById keeps its entry for getTransfer.
     */
    private void removeTransfer(final MediaItem item) {
        final Transfer oldTransfer = uploadTransfers.remove(item.getId());
    }

    /**
     * Audio file cleanup method.
     * Puts the file into the cache and deletes it from the upload dir.
     * Should be called after successful audio file upload.
     * @param filename name of the file to cleanup
     */
    private void cleanupAudioFile(final String filename) {
        final String cacheDir = CacheUtils.getMediaUploadDir(appContext);
        final File file = new File(cacheDir, filename);

        try {
            if (file.exists()) {
                // A failure to cache is only logged, and the finally block still deletes the file.
                storage.put(filename, file);
            }
        } catch (Throwable e) {
            Logger.info(e);
        } finally {
            if(file.exists() && !file.delete()) {
                Logger.debug("Audio file not deleted");
            }
        }
    }

    /**
     * Image file cleanup method.
     * Put the image to the cache and delete the file from disk.
     * Should be called after successful image upload.
     * @param filename name of the file to cleanup
     */
    private void cleanupImageFile(final String filename) {
        final String cacheDir = CacheUtils.getMediaUploadDir(appContext);
        final File file = new File(cacheDir, filename);

        try {
            if (file.exists()) {
                // An undecodable file yields a null bitmap and is not cached, but it is still
                // deleted.
                final Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                if(bitmap != null) {
                    storage.putBitmap(filename, bitmap);
                }
            }
        } catch (Throwable e) {
            Logger.info(e);
        } finally {
            if(file.exists() && !file.delete()) {
                Logger.debug("Image file not deleted");
            }
        }
    }

    /**
     * Video file cleanup method.
     * Puts the file into the cache and deletes it from disk.
     * @param filename of file to cleanup
     */
    private void cleanupVideoFile(final String filename) {
        final String cacheDir = CacheUtils.getMediaUploadDir(appContext);
        final File file = new File(cacheDir, filename);

        if(file.exists()) {
            // No exception is caught here, so the file is deleted only after put returns normally.
            storage.put(filename, file);
            if(!file.delete()) {
                Logger.debug("Video file not deleted");
            }
        }
    }

    private void onUploadFinished(final MediaContentItem contentItem) {
        final int finalStatus = contentItem.getStatus();

        // Only status 3 triggers sending the message; listeners get the status in every case.
        if(finalStatus == 3) {
            notifyMessageUploaded(contentItem);
        }

        notifyBucketListeners(contentItem, finalStatus);
    }

    /**
     * Method to trigger send message command to server.
     * @param contentItem content item that was uploaded
     */
    private void notifyMessageUploaded(final MediaContentItem contentItem) {
        final Long userId = UserStore.getMainUserId();
        // The message is found by content item id and main user id, and then sent by its own id.
        final MessageItem messageItem = MessageItemHelper.findMatching(appContext, contentItem.getId(), userId);

        if (messageItem != null) {
            ConnectionManager.sendMessage(appContext, messageItem.getId());
        }
    }

    /**
     * Receives progress as a whole-number percent, and onComplete once progress reaches 100.
     */
    public interface UploadObserver {

        void onComplete();

        void onProgress(final int progress);
    }

    /**
     * Receives the content item's status, or -1 from checkBucketComplete's notifications.
     */
    public interface UploadStatusListener {

        void onStatusChanged(final int status);
    }
}
