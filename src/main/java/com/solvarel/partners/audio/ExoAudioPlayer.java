/*
 * AudioPlayer built on an ExoPlayer instance that streams MP3 or MP4 audio over HTTP through a
 * shared disk cache. Callers load an item with play, which prepares the source and rewinds it,
 * then call start, which asks the system for music audio focus and plays only once focus is
 * granted. Playing state goes out on a BehaviorSubject, so new subscribers get the latest value,
 * while progress ticks and errors go out on PublishSubjects with no replay. One
 * CompositeSubscription holds the progress timer, and each path that ends playing clears it;
 * errors and the end of a track both lead to stop.
 */
package com.solvarel.partners.audio;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.solvarel.common.Preconditions;

import java.io.File;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

class ExoAudioPlayer implements AudioPlayer {
    private final Context context;
    private final SimpleExoPlayer exoPlayer;
    private final Handler handler;
    /**
     * Kept so release can detach the same listener that the constructor attached.
     */
    private final Player.EventListener eventListener;

    private AudioItem currentItem;
    private PublishSubject<PlaybackProgress> progressSubject = PublishSubject.create();
    private rx.subjects.BehaviorSubject<PlaybackState> stateSubject = rx.subjects.BehaviorSubject.create();
    private PublishSubject<Exception> errorSubject = PublishSubject.create();
    private CompositeSubscription subscriptions = new CompositeSubscription();

    private AudioManager audioManager;
    private AudioManager.OnAudioFocusChangeListener focusListener;

    ExoAudioPlayer(Context context) {
        this.context = Preconditions.requireNonNull(context);

        handler = new Handler();
        DefaultTrackSelector trackSelector = new DefaultTrackSelector();
        DefaultLoadControl loadControl = new DefaultLoadControl();

        exoPlayer = ExoPlayerFactory.newSimpleInstance(new DefaultRenderersFactory(context), trackSelector, loadControl);
        eventListener = new PlayerEventAdapter() {
            @Override
            public void onPlayerError(ExoPlaybackException error) {
                // stop runs before the error is emitted, so subscribers already see a non-playing
                // state with no item when the error arrives.
                stop();
                errorSubject.onNext(error);
            }

            @Override
            void onPlaybackEnded() {
                stop();
            }
        };
        exoPlayer.addListener(eventListener);

        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        focusListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
                // Any change other than a full gain, including short losses, pauses. Short
                // losses keep the focus request so a later gain arrives. A gain resumes only
                // while an item is still set.
                if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                    startPlayback();
                } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                    // A permanent loss also gives up focus, so only another call to start can
                    // resume playback.
                    pause();
                } else {
                    stateSubject.onNext(new PlaybackState(false, currentItem));
                    exoPlayer.setPlayWhenReady(false);
                    stopProgressUpdates();
                }
            }
        };
    }

    @Override
    public void play(AudioItem audioItem) {
        currentItem = Preconditions.requireNonNull(audioItem);
        MediaSource audioSource = createMediaSource();
        // Both reset flags are false, so prepare keeps the old position and state; the explicit
        // seekTo(0) then rewinds the new source to its start.
        exoPlayer.prepare(audioSource, false, false);
        exoPlayer.seekTo(0L);
    }

    @Override
    public void start() {
        int result = audioManager.requestAudioFocus(focusListener,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

        // If focus is denied, no state is emitted and the item stays loaded but silent.
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            startPlayback();
        }
    }

    private void startPlayback() {
        // Guards both start and a focus regain after stop has cleared the item, so a late
        // AUDIOFOCUS_GAIN cannot restart a stopped track.
        if (currentItem == null) {
            return;
        }

        stateSubject.onNext(new PlaybackState(true, currentItem));
        exoPlayer.setPlayWhenReady(true);
        // Stopping before starting keeps at most one progress timer alive, even when startPlayback
        // runs twice in a row.
        stopProgressUpdates();
        startProgressUpdates();
    }

    @Override
    public void pause() {
        // currentItem is kept, so a later start or focus regain resumes the same track from where
        // it stopped.
        stateSubject.onNext(new PlaybackState(false, currentItem));
        exoPlayer.setPlayWhenReady(false);
        stopProgressUpdates();
        audioManager.abandonAudioFocus(focusListener);
    }

    @Override
    public void stop() {
        exoPlayer.stop();
        currentItem = null;
        // After stop the state carries a null item, unlike pause, which keeps the item.
        stateSubject.onNext(new PlaybackState(false, null));
        stopProgressUpdates();
        audioManager.abandonAudioFocus(focusListener);
    }

    @Override
    public void seekTo(long position) {
        exoPlayer.seekTo(position);
    }

    @Override
    public void release() {
        stopProgressUpdates();
        exoPlayer.release();
        exoPlayer.removeListener(eventListener);
    }

    @Override
    public AudioItem getCurrentItem() {
        return currentItem;
    }

    @Override
    public Observable<PlaybackState> getStateObservable() {
        return stateSubject;
    }

    @Override
    public Observable<PlaybackProgress> getProgressObservable() {
        return progressSubject;
    }

    @Override
    public Observable<Exception> getErrorObservable() {
        return errorSubject;
    }

    private MediaSource createMediaSource() {
        Uri sourceUri = Uri.parse(currentItem.getUrl());
        // The literal passed here becomes the HTTP user agent inside createCache.
        CacheDataSourceFactory dataSourceFactory =
                createCache(context.getCacheDir(), "AudioPlayer");

        // This is the MediaSource representing the media to be played.
        return new ExtractorMediaSource(sourceUri, dataSourceFactory,
                new ExtractorFactory(), handler, null);
    }

    private void startProgressUpdates() {
        // Ticks every PROGRESS_UPDATE_INTERVAL ms, which is 500, so twice a second, on RxJava's
        // default computation scheduler; onBackpressureDrop throws away ticks a slow consumer
        // cannot take.
        Subscription subscription = Observable.interval(
                PROGRESS_UPDATE_INTERVAL, TimeUnit.MILLISECONDS)
                .onBackpressureDrop()
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long tick) {
                        publishProgress(tick);
                    }

                    private void publishProgress(Long tick) {
                        long duration = exoPlayer.getDuration();
                        long position = exoPlayer.getCurrentPosition();

                        // Only positions strictly before the end are published. For example,
                        // duration 180000 and position 180000 emit nothing, and ExoPlayer's
                        // negative marker for an unknown duration fails the test as well.
                        if (duration > position) {
                            PlaybackProgress progress = new PlaybackProgress(duration, position);
                            progressSubject.onNext(progress);
                        }
                    }
                });
        subscriptions.add(subscription);
    }

    private void stopProgressUpdates() {
        // The composite only ever holds the progress timer, so clearing it stops updates without
        // touching any other stream.
        subscriptions.clear();
    }

    private static final long PROGRESS_UPDATE_INTERVAL = 500L;

    // A cache directory may be opened by only one SimpleCache, so one instance is shared.
    private static SimpleCache sharedCache;

    // Disk cache in front of the HTTP source
    private static CacheDataSourceFactory createCache(File cacheDir, String userAgent) {
        if (sharedCache == null) {
            // LRU eviction keeps the cache at no more than 10,000,000 bytes, dropping the least
            // recently used data first.
            sharedCache = new SimpleCache(cacheDir,
                    new LeastRecentlyUsedCacheEvictor(10 * 1000 * 1000));
        }
        SimpleCache cache = sharedCache;
        DefaultHttpDataSourceFactory upstreamDataSource
                = new DefaultHttpDataSourceFactory(userAgent, null, 8000, 8000, true);

        // Flags 0 gives default cache behaviour, and cached data is split into files of at most 2
        // * 1024 * 1024 = 2,097,152 bytes.
        return new CacheDataSourceFactory(cache, upstreamDataSource,
                0, 2 * 1024 * 1024);
    }

    private static class ExtractorFactory implements ExtractorsFactory {
        @Override
        public Extractor[] createExtractors() {
            // Only these two extractors are tried, so streams in any other container are not
            // recognised.
            return new Extractor[]{
                    new com.google.android.exoplayer2.extractor.mp3.Mp3Extractor(),
                    new com.google.android.exoplayer2.extractor.mp4.Mp4Extractor()
            };
        }
    }
}
