package com.solrevik.button.utils;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.support.v4.util.ArrayMap;

import com.solrevik.button.cache.CacheUtils;
import com.solrevik.button.cache.FileCache;
import com.solrevik.button.cache.ImageCache;
import com.solrevik.button.db.model.MediaItem;
import com.solrevik.button.media.services.MediaScanner;
import com.solrevik.button.network.amazon.button.AmazonTransferManager;
import com.solrevik.button.network.amazon.button.Transfer;
import com.solrevik.button.network.amazon.button.TransferListener;
import com.solrevik.button.network.amazon.button.TransferState;
import com.solrevik.button.eventbus.common.BEMediaLoadError;
import com.solrevik.button.eventbus.common.BEMediaLoaded;
import com.jaldatro.common.logging.Logger;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Class provides access to our media download service and supports a cache control for it.
 * It also handles copying downloaded files from cache to a public Downloads directory.
 */

public class MediaDownloader {

    /** Cache storage */
    private FileCache cache;
    /** Amazon transfer manager */
    private AmazonTransferManager transferManager;
    /** Application context */
    private Context appContext;
    /** Map of active downloads */
    private final Map<Long, Transfer> activeDownloads = Collections.synchronizedMap(new ArrayMap<Long, Transfer>());

    private final List<WeakReference<DownloadProgressListener>> listeners = new ArrayList<>();

    /** Service helper */
    private MediaScanner mediaService;
    private Handler handler;
    /**
     * Guards the one-time setup in getInstance; getAndSet lets only the first caller run it.
     */
    private final AtomicBoolean initialized = new AtomicBoolean(false);
    private static final MediaDownloader instance = new MediaDownloader();

    private MediaDownloader() {}

    /**
     * Download single instance handler
     * @param context context of the application
     * @return Downloader instance
     */
    public static synchronized MediaDownloader getInstance(Context context) {
        // Only the first call initializes, so its context becomes the stored application context
        // for good; contexts passed later are ignored.
        if(!instance.initialized.getAndSet(true)) {
            instance.appContext = context.getApplicationContext();
	        instance.cache = ImageCache.getInstance(instance.appContext);
	        instance.transferManager = AmazonTransferManager.getSharedInstance();
            instance.mediaService = new MediaScanner(instance.appContext);

	        // A single background looper: every startDownload task and every activeDownloads
	        // removal runs on it, in posting order.
	        HandlerThread worker = new HandlerThread(MediaDownloader.class.getSimpleName(), Process.THREAD_PRIORITY_DEFAULT);
	        worker.start();
	        instance.handler = new Handler(worker.getLooper());
        }

        return instance;
    }

    /**
     * Method to get download dir in the cache
     * @return downloads directory in app's cache
     */
    public File getCacheDir() {
        return CacheUtils.getDiskCacheDir(appContext, "download", 31457280L);
    }

    /**
     * Initiate media file download
     * @param downloadBucket remote media bucket where file is located
     * @param item item to download
     * @param copyToDownloads if true, file will be copied to the downloads folder
     */
    public void download(final String downloadBucket, final MediaItem item, final boolean copyToDownloads) {
        // Entries exist from the moment a transfer is created until its CANCELED, FAILED or
        // successful COMPLETED callback removes them.
        final Transfer transfer = activeDownloads.get(item.getId());

        Logger.debug("download: %s, copyToDownloads=%b, added=%b", item, copyToDownloads, (transfer != null));

        if(transfer != null) {
            final TransferState state = transfer.getState();
            // Any other state, such as one still running, starts nothing, so a repeated call does
            // not start a second transfer for the same item.
            switch (state) {
                // A COMPLETED entry normally disappears once its listener runs; it stays only if
                // post-processing threw, and then this method never downloads the item again.
                case COMPLETED:
                    // everything is ok
                    Logger.info("Media Download completed");
                    break;

                case CANCELED:
                case FAILED:
                    startDownload(downloadBucket, item, copyToDownloads);
                    break;
            }
        } else {
            startDownload(downloadBucket, item, copyToDownloads);
        }
    }

    /**
     * Register a download progress listener
     * @param listener progress listener
     */
    public void addListener(final DownloadProgressListener listener) {
        // Removing first keeps the same listener from being registered twice.
        removeListener(listener);
        listeners.add(new WeakReference<>(listener));
    }

    /**
     * Unregister a download progress listener
     * @param listener progress listener
     */
    public void removeListener(final DownloadProgressListener listener) {
        Iterator<WeakReference<DownloadProgressListener>> iterator = listeners.iterator();
        while(iterator.hasNext()) {
            DownloadProgressListener current = iterator.next().get();
            // Cleared references met on the way are dropped too; the scan stops at the first
            // match, so cleared entries after it remain.
            if(current == null || current == listener) {
                iterator.remove();

                if(current == listener) {
                    break;
                }
            }
        }
    }

    public Transfer getTransfer(final MediaItem item) {
        return item == null ? null : activeDownloads.get(item.getId());
    }

    /**
     * Process file download
     * @param bucket amazon S3 bucket
     * @param item media item to download
     * @param copyToDownloads option to copy result file to the public downloads directory
     */
    private void startDownload(final String bucket, final MediaItem item, final boolean copyToDownloads) {
        // All file work and the transfer request run on the worker thread, never on the caller's.
        handler.post(new Runnable() {
            @Override
            public void run() {
                final Transfer existing = activeDownloads.get(item.getId());
                if(existing != null && existing.getState() != TransferState.CANCELED && existing.getState() != TransferState.FAILED) {
                    return;
                }

                final File cacheDir = getCacheDir();

                // Make sure the disk cache dir exists
                if(!cacheDir.exists() && !cacheDir.mkdirs()) {
                    Logger.debug("Disk cache dir not created");
                }

                final File file = new File(cacheDir.getPath(), item.getName());
                try {
                    // The item name is used as a path below cacheDir; names such as "../x" that
                    // resolve outside it get an error event and no download.
                    if(!isWithin(cacheDir, file)) {
                        Logger.debug("Media file outside of download dir: %s", item.getName());
                        EventBus.getDefault().post(new BEMediaLoadError(item.getId()));
                        return;
                    }
                } catch (IOException e) {
                    Logger.info(e);
                    EventBus.getDefault().post(new BEMediaLoadError(item.getId()));
                    return;
                }

                // A leftover file from an earlier attempt is removed so the transfer writes into
                // an empty file.
                if(file.exists() && !file.delete()) {
                    Logger.debug("Media file not deleted: %s", file.getName());
                }

                try {
                    // A creation failure is only logged; the download is still requested.
                    if(!file.createNewFile()) {
                        Logger.debug("Media file not created");
                    }
                } catch (IOException e) {
                    Logger.info(e);
                }

                Logger.debug("addDownload");

                Transfer transfer = null;
                try {
                    // Any exception here is only logged; no event is sent and nothing is stored in
                    // activeDownloads, so the next download() call starts over.
                    transfer = transferManager.download(bucket, item.getName(), file, new TransferListener() {
	                    @Override
	                    public void onStateChanged(int transferId, TransferState state) {
		                    Logger.info("onStateChanged: %s", state);

		                    switch (state) {
			                    case COMPLETED: {
				                    // put media file to cache
				                    try {
					                    // If caching, copying or the media store update throws, an
					                    // error event is sent and the transfer is not removed.
					                    cache.put(item.getName(), file);
					                    // copy file to public Downloads directory
					                    if(copyToDownloads) {
						                    copyToDownloads(item, file);
						                    mediaService.updateMediaStore(item);
				                        }

				                        // clean the status
				                        EventBus.getDefault().post(new BEMediaLoaded(item.getId()));
				                        // Removal is posted to the worker, so it runs after the
				                        // put at the end of this task even when the callback fires
				                        // before download() returns.
				                        removeTransfer(item.getId());
			                    } catch (Throwable ex) {
					                    Logger.info(ex);
				                        EventBus.getDefault().post(new BEMediaLoadError(item.getId()));
			                    }
		                    }
			                    break;
			                    case CANCELED:
			                    case FAILED: {
				                    EventBus.getDefault().post(new BEMediaLoadError(item.getId()));
				                    removeTransfer(item.getId());
			                    }
			                    break;
			                    default:
			                    	// do nothing
		                    }
	                    }

	                    @Override
	                    public void onProgress(int transferId, long bytesCurrent, long bytesTotal) {
		                    Logger.info("progress: %d of %d", bytesCurrent, bytesTotal);
		                    // Truncated integer percent: 1023 of 2048 gives 49.
		                    notifyProgress(transferId, (int)((float)bytesCurrent / (float)bytesTotal * 100f));
	                    }
                    });
                } catch (Exception e) {
                    Logger.info(e);
                }

                if(transfer != null) {
                    activeDownloads.put(item.getId(), transfer);
                }
            }
        });
    }

    /**
     * Copy file from cache to a public downloads directory
     * @param item media item object
     * @param cached file (cached downloaded file)
     */
    private void copyToDownloads(final MediaItem item, final File cached) {
        Logger.debug("copyToDownloads: %s, %s", item, cached);

        try {
            // The target name is the item name plus a type-based extension from getFileExtension.
            final File file = getDownloadFile(item);
            Logger.debug("copyToDownloads: %s, %b", file, file.exists());

            final File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            // Same containment rule as for the cache: a resolved path outside Downloads is skipped
            // without copying.
            if(!isWithin(directory, file)) {
                Logger.debug("copyToDownloads: file outside of downloads dir: %s", file);
                return;
            }

            MediaCacheUtils.copyFile(cached, file);
        } catch (IOException e) {
            // A failed copy is only logged; the caller still updates the media store and reports
            // success.
            Logger.debug(e);
        }
    }

    /**
     * True only if file lies strictly below base after resolving ".", ".." and symbolic links. The
     * separator is appended so that base "/a/download" does not match "/a/downloads2/x".
     */
    private static boolean isWithin(final File base, final File file) throws IOException {
        final String basePath = base.getCanonicalPath();
        final String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return file.getCanonicalPath().startsWith(prefix);
    }

    /**
     * Listeners are called on whichever thread delivers the transfer's progress; cleared
     * references are removed during the pass.
     */
    private void notifyProgress(final int transferId, final int progress) {
        Iterator<WeakReference<DownloadProgressListener>> iterator = listeners.iterator();
        while(iterator.hasNext()) {
            DownloadProgressListener listener = iterator.next().get();
            if(listener == null) {
                iterator.remove();
            } else {
                listener.onProgress(transferId, progress);
            }
        }
    }

    /**
     * Posted so activeDownloads entries are only removed on the worker, after any pending put for
     * the same id.
     */
    private void removeTransfer(final long id) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                activeDownloads.remove(id);
            }
        });
    }

    /**
     * Interface for download progress listener
     */
    public interface DownloadProgressListener {

        /**
         * Called when progress state has changed
         * @param id download item id
         * @param progress download progress
         */
        void onProgress(final int id, final int progress);
    }

    /**
     * Method returns a file object for a picture/video in the Downloads folder
     * @param mediaItem a picture/video.
     * @return suggested File object (for Downloads folder) for the picture/video.
     * */
    public static File getDownloadFile(final MediaItem mediaItem) {
        final File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        return new File(directory, mediaItem.getName() + getFileExtension(mediaItem));
    }

    /**
     * Method returns a corresponding file extension.
     * @param mediaItem media item object
     * @return correct file extension.
     * */
    private static String getFileExtension(final MediaItem mediaItem) {
        // Type 3 gets ".jpg" and type 4 ".mp4"; any other type keeps the bare item name.
        switch (mediaItem.getType()) {
            case 3:
                return ".jpg";
            case 4:
                return ".mp4";
            default:
                return "";
        }
    }
}
