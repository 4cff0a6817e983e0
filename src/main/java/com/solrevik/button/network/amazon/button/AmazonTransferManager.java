/*
 * Front end for file transfers to storage buckets. Once initialize() has created the worker,
 * upload() and download() pass each request to it, attach the caller's listener and remember the
 * resulting Transfer by file name. Both transfer calls run on the caller's thread and can block
 * while the worker obtains a signed URL over the websocket.
 */
package com.solrevik.button.network.amazon.button;

import android.content.Context;

import com.solrevik.button.stories.conversation.audio.AudioPlayerManager;
import com.jaldatro.common.logging.Logger;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AmazonTransferManager {
	public static final AmazonTransferManager INSTANCE = new AmazonTransferManager();

	private static AmazonTransferManager sharedInstance = INSTANCE;

    private HashMap<String, Transfer> uploads = new HashMap<String, Transfer>();
    private HashMap<String, Transfer> downloads = new HashMap<String, Transfer>();

    private AudioPlayerManager audioListener;
    private ExecutorService executor = Executors.newSingleThreadExecutor();
    private AmazonTransferWorker worker;
    private boolean initialized;

    public static AmazonTransferManager getSharedInstance() {
        return sharedInstance;
    }

    /**
     * Repeat calls are harmless: once a worker exists, later calls just return true. If the worker
     * constructor throws, the error is logged, false is returned and a later call can try again. A
     * null context is rejected even after a successful initialisation.
     */
    public boolean initialize(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context cant't be NULL");
        } else if (!initialized) {
            try {
                worker = new AmazonTransferWorker();
                initialized = true;
            } catch (Throwable t) {
                Logger.error(t);
                initialized = false;
            }
        }

        return initialized;
    }

    /**
     * Returns null if initialize() has not succeeded or the worker could not get a signed URL. The
     * worker's IllegalArgumentException for a null or directory file passes straight through.
     */
    public Transfer upload(final String bucket, final String file, final File offlineFile, final TransferListener listener) {
        if (worker == null) {
            Logger.warn("Wrong Initialization.");
            return null;
        }
        final Transfer uploadFile = worker.upload(bucket, file, offlineFile);
		if (uploadFile == null) {
			Logger.warn("uploadFile == null");
			return null;
		}
		// The listener is told the starting state at once, before the pooled task reports any
		// progress.
		if (listener != null) {
            uploadFile.setListener(listener);
			listener.onStateChanged(uploadFile.getId(), uploadFile.getState());
		}
        // Keyed by the remote name, so a second upload of the same name replaces the earlier
        // entry.
        uploads.put(file, uploadFile);
        return uploadFile;
    }

    /**
     * Same contract as upload(), keyed by fileName. The worker deletes any existing target file
     * before it asks for a URL.
     */
    public Transfer download(final String bucket, final String fileName, final File targetFile, final TransferListener listener) {
        if (worker == null) {
            Logger.warn("Wrong Initialization.");
            return null;
        }
		final Transfer downloadFile = worker.download(bucket, fileName, targetFile);

        if (downloadFile == null) {
            Logger.warn("downloadFile null");
            return null;
        } else if (listener != null) {
            downloadFile.setListener(listener);
            listener.onStateChanged(downloadFile.getId(), downloadFile.getState());
        }
        downloads.put(fileName, downloadFile);
        return downloadFile;
    }

    /**
     * Looks only in the download map, so it returns null for a name that was only uploaded or
     * never transferred.
     */
    public TransferState getTransferState(String file) {
		final Transfer uploadFile = downloads.get(file);
		if (uploadFile == null)
			return null;
		return uploadFile.getState();
    }

    public void setAudioListener(AudioPlayerManager audioListener) {
        this.audioListener = audioListener;
    }

    public boolean isInitialized() {
        return initialized;
    }

}
