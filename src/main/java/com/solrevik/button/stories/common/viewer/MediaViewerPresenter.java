/*
 * Loads a media container with its items, single media items and cached video files on the io
 * scheduler, and hands the results to the attached ViewerView on the Android main thread. It also
 * follows the progress of one download and reports when media has been saved. setView registers
 * the presenter on the event bus. detachView unregisters it, cancels every pending subscription
 * and puts ViewerView.EMPTY back. mediaItem is set by selectMedia or loadMediaItem and read later
 * by the background save check and by onMediaDownloaded. awaitingDownload links a save that could
 * not finish to the BEMediaLoaded event that arrives later.
 */
package com.solrevik.button.stories.common.viewer;

import android.content.Context;

import com.solrevik.button.cache.FileCache;
import com.solrevik.button.cache.ImageCache;
import com.solrevik.button.db.model.MediaContentItem;
import com.solrevik.button.db.model.MediaItem;
import com.solrevik.button.db.model.callhistory.MediaContentItemHelper;
import com.solrevik.button.db.model.callhistory.MediaItemHelper;
import com.solrevik.button.media.services.MediaScanner;
import com.solrevik.button.network.amazon.button.Transfer;
import com.solrevik.button.network.amazon.button.TransferState;
import com.solrevik.button.stories.common.LoggingObserver;
import com.solrevik.button.eventbus.common.BEMediaLoaded;
import com.solrevik.button.utils.EventBusHelper;
import com.solrevik.button.utils.MediaCacheUtils;
import com.solrevik.button.utils.MediaDownloader;
import com.solvarel.veon.BaseApplication;
import com.jaldatro.common.rx.util.MsisdnValidationPair;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

public class MediaViewerPresenter implements ViewerPresenter, MediaDownloader.DownloadProgressListener {

    private final Context context;
    private final MediaDownloader downloadManager;
    private final MediaScanner mediaService;

    /**
     * Starts as the no-op EMPTY view, so calls made before setView or after detachView reach
     * nothing; selectMedia checks for it directly.
     */
    private ViewerView view = ViewerView.EMPTY;

    /**
     * Id of the container whose results are cached in mediaContainer and mediaItems. It is 0
     * before the first load and -1 after a reset, until a query for the new id finishes.
     */
    private long mediaContainerId;
    private MediaContentItem mediaContainer;
    private List<MediaItem> mediaItems;
    private final rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();
    private MediaItem mediaItem;
    /**
     * 0 means the transfer is not yet known. onProgress then adopts the first transfer id it is
     * given.
     */
    private int transferId;
    /**
     * Set when a save found the media unavailable, so that the matching BEMediaLoaded event can
     * finish the save later.
     */
    private boolean awaitingDownload;

    public MediaViewerPresenter(Context context) {
        // Keeps the application context instead of the caller's, so the presenter does not hold on
        // to an activity.
        this.context = context.getApplicationContext();
        downloadManager = MediaDownloader.getInstance(this.context);
        mediaService = new MediaScanner(this.context);
    }

    @Override
    public void setView(ViewerView view) {
        this.view = view;
        // Needed for onMediaDownloaded to receive BEMediaLoaded; detachView undoes it.
        EventBusHelper.register(this);
    }

    @Override
    public void loadMediaContainer(final long id) {
        // A different id drops the cached results. For example, with 5 cached, a call for 7 clears
        // everything and sets the id to -1 until the query for 7 finishes.
        if (mediaContainerId != id) {
            mediaItems = null;
            mediaContainer = null;
            mediaContainerId = -1L;
        }
        // The same id with cached results answers the view at once, but the query below still
        // runs, so the view can get onMediaItemsReady twice; ViewerActivity ignores the second
        // call.
        if (mediaItems != null && mediaContainer != null) {
            view.onMediaItemsReady(mediaContainer, mediaItems);
        }

        // The query runs on the io scheduler and its result arrives on the main thread. The
        // subscription is kept so that detachView can cancel it.
        subscriptions.add(Observable.fromCallable((Callable<MsisdnValidationPair>) () -> queryMediaContainer(id))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new LoggingObserver() {
                    @Override
                    public void onNext(Object result) {
                        //noinspection unchecked
                        handleContainer((MsisdnValidationPair<MediaContentItem, List<MediaItem>>) result);
                    }

                    @SuppressWarnings("unchecked")
                    public void handleContainer(MsisdnValidationPair<MediaContentItem, List<MediaItem>> result) {
                        mediaContainer = result.first;
                        mediaItems = result.second;
                        // The id is recorded only once results arrive, so a failed query leaves it
                        // at -1 and the next call queries again.
                        mediaContainerId = id;
                        view.onMediaItemsReady(mediaContainer, mediaItems);
                    }
                }));
    }

    private MsisdnValidationPair queryMediaContainer(long id) {
        MediaContentItem mediaContainer = MediaContentItemHelper.findById(context, id);
        List<MediaItem> mediaItems = MediaItemHelper.findByOwnerId(context, id);
        return new MsisdnValidationPair<>(mediaContainer, mediaItems);
    }

    @Override
    public void selectMedia(MediaItem item) {
        if (view == ViewerView.EMPTY) {
            return;
        }
        mediaItem = item;
        // The toolbar's save action is shown only while MediaCacheUtils.isDownloaded reports false
        // for the item.
        if (!MediaCacheUtils.isDownloaded(item)) {
            view.showToolbar();
        }
    }

    @Override
    public void downloadMedia(final String bucket, final MediaItem item) {
        final Transfer transfer = downloadManager.getTransfer(item);
        // A new download starts unless a transfer for the item already exists and is COMPLETED.
        if (transfer == null || transfer.getState() != TransferState.COMPLETED) {
            downloadManager.download(bucket, item, false);
        }
        // With no existing transfer the id is left at 0, and the first id passed to onProgress
        // becomes the one followed.
        transferId = (transfer != null) ? transfer.getId() : 0;
        downloadManager.addListener(this);
    }

    @Override
    public void saveMedia() {
        // Hides the save action while the background check runs.
        view.hideToolbar();

        rx.Subscription subscription = Observable.fromCallable((Callable<Boolean>) this::canSaveMedia)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new LoggingObserver() {
                    @Override
                    public void onNext(Object result) {
                        handleCanSave((Boolean) result);
                    }

                    public void handleCanSave(Boolean canSave) {
                        // If the media is available, success is shown at once. Otherwise success
                        // waits for the BEMediaLoaded event of the current mediaItem.
                        if (canSave) {
                            view.showSaveSuccess();
                        } else {
                            awaitingDownload = true;
                        }
                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * Runs on the io thread and uses whichever mediaItem selectMedia or loadMediaItem set last.
     * The bucket comes from the MEDIA_BUCKET preference and may be null.
     */
    private Boolean canSaveMedia() {
        String bucket = BaseApplication.getPrefs().getString("MEDIA_BUCKET", null);
        return MediaCacheUtils.ensureMediaAvailable(context, mediaItem, mediaService, null, bucket);
    }

    @Override
    public void detachView(ViewerView view) {
        // Only the view that is currently attached can detach, so a late onStop from an old
        // activity cannot tear down a newer one.
        if (this.view == view) {
            // clear, unlike unsubscribe, leaves the composite usable for later loads after the
            // next setView.
            subscriptions.clear();
            EventBusHelper.unregister(this);
            this.view = ViewerView.EMPTY;
            downloadManager.removeListener(this);
        }
    }

    private MediaItem queryMediaItem(long id) {
        return MediaItemHelper.findById(context, id);
    }

    @Override
    public void loadMediaItem(long id) {
        subscriptions.add(Observable.fromCallable((Callable<MediaItem>) () -> queryMediaItem(id))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new LoggingObserver() {
                    @Override
                    public void onNext(Object result) {
                        handleMediaItem((MediaItem) result);
                    }

                    public void handleMediaItem(MediaItem item) {
                        mediaItem = item;
                        view.showToolbar();
                    }
                }));
    }

    @Override
    public void onProgress(int id, int progress) {
        // Example: transferId is 0, then onProgress(12, 30) sets it to 12 and reports 30; a later
        // onProgress(9, 50) is ignored.
        if (transferId == 0) {
            transferId = id;
        }
        if (transferId == id) {
            view.onDownloadProgress(progress);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMediaDownloaded(BEMediaLoaded event) {
        // The event's getTime value is compared with the current item's id; success is shown only
        // if a save was waiting.
        boolean result = mediaItem != null && event.getTime() == mediaItem.getId();
        if (result && awaitingDownload) {
            awaitingDownload = false;
            view.hideToolbar();
            view.showSaveSuccess();
        }
    }

    @Override
    public void loadVideoFile(long mediaItemId) {
        subscriptions.add(Observable.fromCallable((Callable<File>) () -> findMediaFile(mediaItemId))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new LoggingObserver() {
                    @Override
                    public void onNext(Object result) {
                        handleFile((File) result);
                    }

                    public void handleFile(File file) {
                        // A null result, from a missing item or a missing cache, or a file no
                        // longer on disk, shows the video error instead.
                        if (file != null && file.exists()) {
                            view.startPlayingVideo(file);
                            view.showToolbar();
                        } else {
                            view.showVideoError();
                        }
                    }
                }));
    }

    /**
     * Returns null when the item does not exist or no ImageCache instance is available; otherwise
     * returns the cache entry for the item's file name.
     */
    private File findMediaFile(long mediaItemId) {
        MediaItem item = MediaItemHelper.findById(context, mediaItemId);
        if (item == null) {
            return null;
        }
        FileCache cache = ImageCache.getInstance(context);
        return (cache != null) ? cache.get(item.getFileName()) : null;
    }
}
