/*
 * Tracks playback and download state for audio messages through one shared instance. observeState
 * answers with a single PlaybackState for a source. play either toggles pause and resume on the
 * current source, or finds, unzips or downloads the file and starts playback. Download events go
 * to per-path AudioCallbacks, and playback events from MediaPlayerHelper arrive on the main
 * thread, update currentSource and progress, and go out to every PlaybackListener. initialize must
 * run before observeState or play, because both use the cache, transfer manager and context it
 * sets.
 */
package com.solrevik.button.stories.conversation.audio;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.solrevik.button.cache.CacheUtils;
import com.solrevik.button.cache.ImageCache;
import com.solrevik.button.db.model.MediaContentItem;
import com.solrevik.button.network.amazon.button.AmazonTransferManager;
import com.solrevik.button.network.amazon.button.TransferListener;
import com.solrevik.button.network.amazon.button.TransferState;
import com.solrevik.button.stories.conversation.widgets.MessageItemAudioProgressView;
import com.solrevik.button.utils.ConnectionState;
import com.solrevik.button.utils.ZipUtils;
import com.solvarel.chat.details.adapter.renderers.AudioRenderer;
import com.solvarel.veon.BaseApplication;
import com.jaldatro.common.logging.Logger;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import lombok.SneakyThrows;
import rx.Observable;
import rx.Observer;
import rx.Subscriber;

public class AudioPlayerManager {
    /**
     * Only the application context is stored (see initialize), so the static instance does not
     * hold an activity.
     */
    @SuppressLint("StaticFieldLeak")
    private static final AudioPlayerManager sharedInstance = new AudioPlayerManager();
    private final MediaPlayerHelper playerHelper = new MediaPlayerHelper();
    /**
     * Set semantics: adding the same listener twice keeps one entry, so each change reaches it
     * once.
     */
    private final HashSet<PlaybackListener> listeners = new HashSet<>();
    /**
     * Keyed by media path: at most one callback per path, and a later registration replaces the
     * earlier one.
     */
    private final HashMap<String, AudioCallback> callbacks = new HashMap<>();
    /**
     * Bound to the main looper, so the delayed runnable and the playback observer's callbacks run
     * on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Posting this stops playback; scheduleProgressUpdate runs it one second later unless
     * cancelProgressUpdate removes it first.
     */
    private final Runnable progressRunnable = playerHelper::stopPlayback;
    /**
     * Set by each playback progress event and cleared on completion, on error and just before a
     * new playback is subscribed; play compares against it to choose between toggling and
     * starting.
     */
    private String currentSource;
    /**
     * Last playback value: 0 after completion, 1 after resume, 2 after pause, otherwise the value
     * from the latest AudioProgress event.
     */
    private int progress;
    private Context appContext;
    private AmazonTransferManager transferManager;
    private ImageCache fileCache;
    private boolean initialized;

    private AudioPlayerManager() {
    }

    public static AudioPlayerManager getInstance() {
        return sharedInstance;
    }

    /**
     * Can run more than once; each call re-reads the shared transfer manager and cache and
     * registers this instance as the audio listener again.
     */
    public void initialize(Context context) {
        appContext = context.getApplicationContext();
        transferManager = AmazonTransferManager.getSharedInstance();
        if (!transferManager.isInitialized()) {
            transferManager.initialize(context);
        }
        fileCache = ImageCache.getInstance(context);
        transferManager.setAudioListener(this);
        initialized = true;
    }

    public void scheduleProgressUpdate() {
        handler.postDelayed(progressRunnable, 1000);
    }

    /**
     * Each subscription runs the checks in order on the subscribing thread: already playing,
     * cached unzipped or raw file, transfer state, then the local upload directory. It emits one
     * state and then onCompleted, or nothing if it is already unsubscribed.
     */
    public Observable<PlaybackState> observeState(final String source) {
        return Observable.create((Observable.OnSubscribe<PlaybackState>) subscriber -> {
            if (subscriber.isUnsubscribed()) return;

            // A source the player is playing right now wins over every cache or download state.
            if (playerHelper.isPlayingPath(source)) {
                PlaybackState playbackState = new PlaybackState(MessageItemAudioProgressView.State.PLAYING, source);
                subscriber.onNext(playbackState);
                subscriber.onCompleted();
                return;
            }

            // Either key in the cache counts as a local copy; the "/unz/" key is tried first
            // because that extracted file is what play hands to the player.
            if (fileCache.contains(source) || fileCache.contains("/unz/" + source)) {
                File file = fileCache.get("/unz/" + source);
                if (file != null && file.exists()) {
                    PlaybackState playbackState;
                    // Even with an extracted file on disk, a transfer the manager still knows
                    // about takes precedence. A COMPLETED transfer shows as ready and one in
                    // flight shows as downloading.
                    if (transferManager.getTransferState(source) != null) {
                        emitDownloadState(source, subscriber);
                    } else {
                        playbackState = new PlaybackState(MessageItemAudioProgressView.State.READY_TO_PLAY, source);
                        subscriber.onNext(playbackState);
                    }
                    subscriber.onCompleted();
                    return;
                }


                // With no extracted copy, a raw cached file is enough to report ready, because
                // play unzips it on demand.
                file = fileCache.get(source);
                if (file != null && file.exists()) {
                    PlaybackState playbackState = new PlaybackState(MessageItemAudioProgressView.State.READY_TO_PLAY, source);
                    subscriber.onNext(playbackState);
                    subscriber.onCompleted();
                    return;
                }

                // The cache has the key but no file is on disk, so the state falls back to the
                // transfer, or to needing a download.
                if (transferManager.getTransferState(source) != null) {
                    emitDownloadState(source, subscriber);
                } else {
                    PlaybackState playbackState = new PlaybackState(MessageItemAudioProgressView.State.NEED_DOWNLOAD, source);
                    subscriber.onNext(playbackState);
                }
                subscriber.onCompleted();
                return;
            }

            String mediaUploadDir = CacheUtils.getMediaUploadDir(appContext);

            File file = new File(mediaUploadDir, source);
            if (file.exists()) {

                // Adopting the upload-directory file into the cache sends later calls for this
                // source down the cached branch.
                fileCache.put(source, file);

                PlaybackState playbackState = new PlaybackState(MessageItemAudioProgressView.State.READY_TO_PLAY, source);
                subscriber.onNext(playbackState);
            } else {
                if (transferManager.getTransferState(source) != null) {
                    emitDownloadState(source, subscriber);
                } else {
                    PlaybackState playbackState = new PlaybackState(MessageItemAudioProgressView.State.NEED_DOWNLOAD, source);
                    subscriber.onNext(playbackState);
                }
            }
            subscriber.onCompleted();
        });
    }

    /**
     * Maps the transfer manager's current state onto a view state and emits it without completing;
     * callers send onCompleted. PAUSED and both waiting states show as DOWNLOADING, CANCELED and
     * FAILED as NEED_DOWNLOAD, and any other value, null included, as UNKNOWN.
     */
    private void emitDownloadState(String source, Subscriber<? super PlaybackState> subscriber) {
        PlaybackState playbackState;
        TransferState dstate = transferManager.getTransferState(source);

        Logger.debug("DOWNLOAD STATE: %s", dstate);

        if (dstate == TransferState.COMPLETED) {
            playbackState = new PlaybackState(MessageItemAudioProgressView.State.READY_TO_PLAY, source);
            subscriber.onNext(playbackState);
        } else if (dstate == TransferState.IN_PROGRESS || dstate == TransferState.PAUSED) {
            playbackState = new PlaybackState(MessageItemAudioProgressView.State.DOWNLOADING, source);
            subscriber.onNext(playbackState);
        } else if (dstate == TransferState.CANCELED || dstate == TransferState.FAILED) {
            playbackState = new PlaybackState(MessageItemAudioProgressView.State.NEED_DOWNLOAD, source);
            subscriber.onNext(playbackState);
        } else if (dstate == TransferState.WAITING || dstate == TransferState.WAITING_FOR_NETWORK) {
            playbackState = new PlaybackState(MessageItemAudioProgressView.State.DOWNLOADING, source);
            subscriber.onNext(playbackState);
        } else {
            playbackState = new PlaybackState(MessageItemAudioProgressView.State.UNKNOWN, source);
            subscriber.onNext(playbackState);
        }
    }

    /**
     * The new listener is told the current source and progress at once, so a view attached
     * mid-playback shows the right state without waiting for the next event.
     */
    public void addListener(PlaybackListener listener) {
        if (listener != null) {
            listeners.add(listener);
            listener.onPlaybackChanged(currentSource, progress);
        }
    }

    public void removeListener(PlaybackListener listener) {
        listeners.remove(listener);
    }

    /**
     * A null callback is ignored rather than clearing the path; unregisterCallback removes one.
     */
    public void registerCallback(String path, AudioCallback callback) {
        if (callback != null) {
            callbacks.put(path, callback);
        }
    }

    public void unregisterCallback(String path) {
        if (path != null) {
            callbacks.remove(path);
        }
    }

    public void cancelProgressUpdate() {
        handler.removeCallbacks(progressRunnable);
    }

    public MediaPlayer getMediaPlayer() {
        return playerHelper.getMediaPlayer();
    }

    public String getCurrentSource() {
        return currentSource;
    }

    /**
     * Returns early if the cache or the upload directory already holds the file. Otherwise it
     * creates an empty target file in the download directory and starts a transfer, whose events
     * go to whichever AudioCallback is registered for key when each event arrives.
     */
    @SneakyThrows
    private void startDownload(final String bucket, final String key) {
        if (fileCache != null) {
            File file = null;
            // A failing cache lookup is logged and treated as a miss, so the method goes on to the
            // upload directory and the download.
            try {
                file = fileCache.get(key);
            } catch (Throwable thr) {
                Logger.debugThrowable(thr);
            }

            if (file != null && file.exists()) return;
        }

        String mediaUploadDir = CacheUtils.getMediaUploadDir(appContext);

        File file = new File(mediaUploadDir, key);
        // If caching the upload-directory file throws, the error is logged and the method falls
        // through to downloading instead of returning.
        if (file.exists()) {
            try {
                fileCache.put(key, file);
                return;
            } catch (Throwable thr) {
                Logger.debugThrowable(thr);
            }

        }
        // NOTE create cache dir if not exist
        final File downloadDir = CacheUtils.getDiskCacheDir(appContext, "download", 31457280L);
        if (!downloadDir.exists() && !downloadDir.mkdirs()) {
            Logger.warn("Cache dir not exist");
        }

        // NOTE create media file if not exist
        final File downloadFile = new File(downloadDir.getPath(), key);
        // Canonical paths resolve ".." segments and links, so a key such as "../x" that lands
        // outside the download directory is refused before any file is created.
        if (!isInsideDir(downloadDir, downloadFile)) {
            Logger.warn("Media file outside of cache dir: %s", key);
            return;
        }
        try {
            if (!downloadFile.exists() && !downloadFile.createNewFile()) {
                Logger.warn("Media file not created: %s", key);
            }
        } catch (IOException e) {
            // The build runs no annotation processor, so @SneakyThrows is spelled out here.
            throw new java.io.UncheckedIOException(e);
        }

        // When offline, when the transfer manager is not ready, or when no bucket is known, no
        // transfer starts and the callback is told the file still needs a download; the empty file
        // created above stays on disk.
        if (ConnectionState.isConnected() && transferManager != null && transferManager.isInitialized()
                && bucket != null) {
            Logger.debug("START LOADING");
            transferManager.download(bucket, key, downloadFile,
                    new TransferListener() {
                        @Override
                        public void onStateChanged(int id, TransferState state) {
                            // The callback is looked up on each event rather than captured, so
                            // unregistering a path silences later events. All handling, including
                            // caching the finished file, happens only while a callback is
                            // registered for key.
                            AudioCallback callback = callbacks.get(key);
                            if (callback != null) {
                                if (state == TransferState.COMPLETED) {
                                    if (downloadFile.exists()) {
                                        fileCache.put(key, downloadFile);
                                    }
                                    callback.onStateChanged(key, MessageItemAudioProgressView.State.READY_TO_PLAY);
                                } else if (state == TransferState.CANCELED) {
                                    callback.onStateChanged(key, MessageItemAudioProgressView.State.NEED_DOWNLOAD);
                                } else if (state == TransferState.FAILED) {
                                    callback.onStateChanged(key, MessageItemAudioProgressView.State.NEED_DOWNLOAD);
                                } else if (state == TransferState.IN_PROGRESS || state == TransferState.WAITING) {
                                    callback.onStateChanged(key, MessageItemAudioProgressView.State.DOWNLOADING);
                                }
                            }
                        }

                        @Override
                        public void onProgress(int id, long bytesCurrent, long bytesTotal) {
                            AudioCallback callback = callbacks.get(key);
                            if (callback != null) {
                                // The multiplication is done in long, so 512000 of 2048000 bytes
                                // gives 51200000 / 2048000 = 25 with no int overflow on large
                                // files.
                                callback.onProgress((int) (bytesCurrent * 100 / bytesTotal));
                            }
                        }
                    });
        } else {
            AudioCallback callback = callbacks.get(key);
            if (callback != null) {
                callback.onStateChanged(key, MessageItemAudioProgressView.State.NEED_DOWNLOAD);
            }
        }
    }

    /**
     * True when the file's canonical path lies under dir. The separator appended to the base keeps
     * a sibling such as /cache/download2/a, whose path begins with /cache/download, from counting
     * as inside /cache/download/. An IOException while resolving counts as outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            if (!base.endsWith(File.separator)) {
                base = base + File.separator;
            }
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Tapping the current source resumes it when paused (progress 2) and pauses it otherwise. Any
     * other item has its file found, unzipped or downloaded and then starts a new playback. A
     * download started here does not play when it finishes; the item has to be played again.
     */
    public void play(final MediaContentItem data, final AudioRenderer renderer) {
        String urn = data.getUrn();
        if (currentSource != null && urn != null && urn.equals(currentSource)) {

            if (progress == 2) {
                resumePlayback(renderer);
            } else {
                pausePlayback();
            }

        } else {
            String bucket = data.getBucket();
            if (TextUtils.isEmpty(bucket)) {
                // A blank bucket on the item falls back to the MEDIA_BUCKET preference, which may
                // itself be null; startDownload then starts no transfer.
                bucket = BaseApplication.getPrefs().getString("MEDIA_BUCKET", null);
            }
            if (TextUtils.isEmpty(urn)) {
                return;
            }
            // check local file
            File file = fileCache.get("/unz/" + urn);
            if (file == null || !file.exists()) {

                File zipFile = fileCache.get(urn);

                if (zipFile != null && zipFile.exists()) {
                    // The cached raw file is extracted into an unz directory beside it, and the
                    // first entry becomes the audio file, cached under "/unz/" + urn so the next
                    // play skips extraction. Example: urn abc cached at dir/abc with entry
                    // voice.m4a plays dir/unz/voice.m4a.
                    List<String> files = ZipUtils.unzip(zipFile.getAbsolutePath(), zipFile.getParent() + "/unz");
                    // If extraction yields no entries, nothing plays and no download starts.
                    if (files != null && !files.isEmpty()) {
                        file = new File(zipFile.getParent() + "/unz/" + files.get(0));
                        if (!file.exists()) {
                            return;
                        }
                        fileCache.put("/unz/" + urn, file);
                    }
                } else {
                    Logger.debug("Not loaded");
                    // With no local copy, the view switches to its downloading look and a download
                    // starts; playback does not begin in this call.
                    renderer.getProgressView().onDownloadStarted();
                    startDownload(bucket, urn);
                }
            }

            if (file != null && file.exists()) {
                renderer.getProgressView().onFileReady();
                renderer.getProgressView().onPlaybackStarted();

                Observable<MediaPlayerHelper.AudioProgress> observable = playerHelper.startPlayback(appContext, urn, file);
                // A null observable means playback did not start, and no state changes.
                if (observable != null) {
                    // Until the first progress event arrives, this item does not count as current,
                    // so another tap on it starts playback again instead of pausing.
                    currentSource = null;
                    // The playback work is subscribed on the io scheduler, and each observer
                    // callback is posted to the main-thread handler, so this observer updates
                    // progress, currentSource and the listeners on the main thread.
                    observable.subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.schedulers.Schedulers.from(handler::post)).subscribe(new Observer<MediaPlayerHelper.AudioProgress>() {
                        @Override
                        public void onCompleted() {
                            Logger.debug("COMPLETE AUDIO");
                            // Completion resets progress to 0 and reports it with urn before
                            // clearing currentSource, so listeners still learn which item
                            // finished.
                            progress = 0;
                            for (PlaybackListener listener : listeners) {
                                listener.onPlaybackChanged(urn, progress);
                            }

                            currentSource = null;
                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger.debugThrowable(e);
                            // A failed playback ends as a finished one does.
                            onCompleted();
                        }

                        @Override
                        public void onNext(MediaPlayerHelper.AudioProgress progress1) {
                            Logger.debug("Progress");
                            progress = progress1.progress;
                            currentSource = progress1.path;

                            for (PlaybackListener listener : listeners) {
                                listener.onPlaybackChanged(currentSource, progress);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Sets progress to 2, the value play checks so that the next tap on the same source resumes.
     */
    private void pausePlayback() {
        playerHelper.pausePlayback();

        progress = 2;

        for (PlaybackListener listener : listeners) {
            listener.onPlaybackChanged(currentSource, progress);
        }
    }

    /**
     * Sets progress to 1 so that the next tap on the same source pauses again; the renderer's view
     * is updated directly as well as through the listeners.
     */
    private void resumePlayback(AudioRenderer renderer) {
        playerHelper.resumePlayback();

        renderer.getProgressView().onPlaybackResumed();

        progress = 1;

        for (PlaybackListener listener : listeners) {
            listener.onPlaybackChanged(currentSource, progress);
        }
    }

    /**
     * Gets the current source and its value (0, 1, 2 or a playback progress value) on each change;
     * the source may be null when nothing is current.
     */
    public interface PlaybackListener {
        void onPlaybackChanged(String source, int state);
    }

    /**
     * Per-path download events: state changes mapped from the transfer, and the percentage
     * computed in startDownload.
     */
    public interface AudioCallback {
        void onStateChanged(String path, MessageItemAudioProgressView.State state);

        void onProgress(int progress);
    }

    /**
     * One snapshot emitted by observeState; state is public, while source is visible only within
     * the package.
     */
    public static class PlaybackState {
        String source;
        public MessageItemAudioProgressView.State state;

        PlaybackState(MessageItemAudioProgressView.State state, String source) {
            this.state = state;
            this.source = source;
        }
    }
}
