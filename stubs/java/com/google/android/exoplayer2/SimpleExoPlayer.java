// Stand-in for ExoPlayer 2.8 (com.google.android.exoplayer2), which no registry serves: only the members the app calls.
package com.google.android.exoplayer2;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.TextureView;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.video.VideoListener;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Plays the sources it is given one after the other with the platform MediaPlayer and reports
 * state, errors and video size to its listeners on the thread that created it.
 */
public class SimpleExoPlayer implements ExoPlayer {
    private final Context context;
    private final TrackSelector trackSelector;
    private final Handler handler;
    private final List<Player.EventListener> listeners = new CopyOnWriteArrayList<>();
    private final List<VideoListener> videoListeners = new CopyOnWriteArrayList<>();

    private MediaPlayer mediaPlayer;
    private List<Uri> uris;
    private int windowIndex;
    private long pendingSeekMs = C.TIME_UNSET;
    private boolean playWhenReady;
    private int playbackState = STATE_IDLE;
    private boolean released;
    private Surface surface;
    private boolean firstFrameRendered;

    protected SimpleExoPlayer(RenderersFactory renderersFactory, TrackSelector trackSelector, LoadControl loadControl) {
        this.context = renderersFactory instanceof DefaultRenderersFactory
                ? ((DefaultRenderersFactory) renderersFactory).context : null;
        // Kept only for getTrackSelector: no track selection happens, and onTracksChanged always
        // gets empty arrays, unlike the library.
        this.trackSelector = trackSelector;
        Looper looper = Looper.myLooper();
        this.handler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    @Override
    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(Player.EventListener listener) {
        listeners.remove(listener);
    }

    public void addVideoListener(VideoListener listener) {
        videoListeners.add(listener);
    }

    public void removeVideoListener(VideoListener listener) {
        videoListeners.remove(listener);
    }

    public void setVideoTextureView(TextureView textureView) {
        if (textureView == null) {
            setSurface(null);
            return;
        }
        if (textureView.isAvailable()) {
            setSurface(new Surface(textureView.getSurfaceTexture()));
        }
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                setSurface(new Surface(texture));
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                setSurface(null);
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
                // The first frame is detected from texture updates, so onRenderedFirstFrame fires
                // only for video shown on a TextureView.
                if (!firstFrameRendered) {
                    firstFrameRendered = true;
                    for (VideoListener listener : videoListeners) {
                        listener.onRenderedFirstFrame();
                    }
                }
            }
        });
    }

    private void setSurface(Surface surface) {
        this.surface = surface;
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void prepare(MediaSource mediaSource) {
        prepare(mediaSource, true, true);
    }

    @Override
    public void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState) {
        checkNotReleased();
        uris = mediaSource.getUris();
        if (resetPosition) {
            windowIndex = 0;
            pendingSeekMs = C.TIME_UNSET;
        }
        for (Player.EventListener listener : listeners) {
            // Listeners get Timeline.EMPTY with no manifest whatever the source holds, unlike the
            // library, which reports the source's timeline.
            listener.onTimelineChanged(Timeline.EMPTY, null, 0);
        }
        openWindow();
    }

    /**
     * Each window gets a fresh platform MediaPlayer for one URI, so moving to another window
     * releases the old player and buffers the next from scratch.
     */
    private void openWindow() {
        releaseMediaPlayer();
        if (uris == null || windowIndex >= uris.size()) {
            setState(STATE_ENDED);
            return;
        }
        firstFrameRendered = false;
        final MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        player.setOnPreparedListener(mp -> {
            if (mp != mediaPlayer) {
                return;
            }
            if (pendingSeekMs != C.TIME_UNSET) {
                mp.seekTo((int) pendingSeekMs);
                pendingSeekMs = C.TIME_UNSET;
            }
            for (Player.EventListener listener : listeners) {
                listener.onTracksChanged(new TrackGroupArray(), new TrackSelectionArray());
                listener.onLoadingChanged(false);
            }
            setState(STATE_READY);
            if (playWhenReady) {
                mp.start();
            }
        });
        player.setOnCompletionListener(mp -> {
            if (mp != mediaPlayer) {
                return;
            }
            if (windowIndex + 1 < uris.size()) {
                windowIndex++;
                for (Player.EventListener listener : listeners) {
                    listener.onPositionDiscontinuity(0);
                }
                openWindow();
            } else {
                setState(STATE_ENDED);
            }
        });
        player.setOnErrorListener((mp, what, extra) -> {
            if (mp == mediaPlayer) {
                // Every MediaPlayer failure becomes a TYPE_SOURCE error carrying only its
                // what/extra codes, never a renderer error as the library might report.
                reportError(ExoPlaybackException.createForSource(
                        new IOException("MediaPlayer error " + what + "/" + extra)));
            }
            return true;
        });
        player.setOnVideoSizeChangedListener((mp, width, height) -> {
            for (VideoListener listener : videoListeners) {
                // Rotation is always 0 and pixel ratio always 1 here; the library passes the
                // decoder's values.
                listener.onVideoSizeChanged(width, height, 0, 1f);
            }
        });
        try {
            Uri uri = uris.get(windowIndex);
            if (context != null) {
                player.setDataSource(context, uri);
            } else {
                player.setDataSource(uri.toString());
            }
            if (surface != null) {
                player.setSurface(surface);
            }
            setState(STATE_BUFFERING);
            for (Player.EventListener listener : listeners) {
                listener.onLoadingChanged(true);
            }
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            reportError(ExoPlaybackException.createForSource(
                    e instanceof IOException ? (IOException) e : new IOException(e)));
        }
    }

    private void reportError(ExoPlaybackException error) {
        releaseMediaPlayer();
        setState(STATE_IDLE);
        for (Player.EventListener listener : listeners) {
            listener.onPlayerError(error);
        }
    }

    private void setState(int state) {
        if (playbackState == state) {
            return;
        }
        playbackState = state;
        final boolean ready = playWhenReady;
        for (Player.EventListener listener : listeners) {
            listener.onPlayerStateChanged(ready, state);
        }
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        this.playWhenReady = playWhenReady;
        if (mediaPlayer != null && playbackState == STATE_READY) {
            if (playWhenReady) {
                mediaPlayer.start();
            } else if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }
        for (Player.EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, playbackState);
        }
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public void seekTo(long positionMs) {
        seekTo(windowIndex, positionMs);
    }

    @Override
    public void seekTo(int windowIndex, long positionMs) {
        if (windowIndex != this.windowIndex && uris != null) {
            this.windowIndex = windowIndex;
            pendingSeekMs = positionMs;
            openWindow();
        } else if (mediaPlayer != null && playbackState == STATE_READY) {
            mediaPlayer.seekTo((int) positionMs);
            if (playWhenReady && !mediaPlayer.isPlaying()) {
                mediaPlayer.start();
            }
        } else {
            this.windowIndex = windowIndex;
            pendingSeekMs = positionMs;
        }
        // onSeekProcessed is posted at once, before MediaPlayer has finished seeking, whereas the
        // library reports it after the seek is handled.
        handler.post(() -> {
            for (Player.EventListener listener : listeners) {
                listener.onSeekProcessed();
            }
        });
    }

    @Override
    public void stop() {
        releaseMediaPlayer();
        setState(STATE_IDLE);
    }

    @Override
    public void release() {
        releaseMediaPlayer();
        released = true;
        listeners.clear();
        videoListeners.clear();
    }

    private void releaseMediaPlayer() {
        MediaPlayer player = mediaPlayer;
        mediaPlayer = null;
        if (player != null) {
            player.release();
        }
    }

    private void checkNotReleased() {
        if (released) {
            throw new IllegalStateException("Player is released");
        }
    }

    @Override
    public int getCurrentWindowIndex() {
        return windowIndex;
    }

    @Override
    public long getDuration() {
        if (mediaPlayer == null || playbackState == STATE_IDLE || playbackState == STATE_BUFFERING) {
            return C.TIME_UNSET;
        }
        int duration = mediaPlayer.getDuration();
        return duration < 0 ? C.TIME_UNSET : duration;
    }

    @Override
    public long getCurrentPosition() {
        if (mediaPlayer == null || playbackState == STATE_IDLE || playbackState == STATE_BUFFERING) {
            return pendingSeekMs == C.TIME_UNSET ? 0 : pendingSeekMs;
        }
        return mediaPlayer.getCurrentPosition();
    }

    @Override
    public boolean isCurrentWindowSeekable() {
        return mediaPlayer != null && playbackState != STATE_IDLE && mediaPlayer.getDuration() > 0;
    }

    public TrackSelector getTrackSelector() {
        return trackSelector;
    }
}
