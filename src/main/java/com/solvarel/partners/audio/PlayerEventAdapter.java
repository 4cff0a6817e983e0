package com.solvarel.partners.audio;

import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.u;

/**
 * Empty defaults for the ExoPlayer listener, so subclasses supply only the ended and error
 * callbacks.
 */
abstract class PlayerEventAdapter implements u.b_2 {
    /**
     * Calls onPlaybackEnded for every ended state report, whether or not playWhenReady is set.
     */
    @Override
    public void a(boolean playWhenReady, int playbackState) {
        // 4 is the ended playback state
        if (playbackState == 4) {
            onPlaybackEnded();
        }
    }

    abstract void onPlaybackEnded();

    @Override
    public void a_(int repeatMode) {

    }

    @Override
    public void a(Timeline timeline, Object manifest, int reason) {

    }

    @Override
    public void a(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    @Override
    public void a(boolean isLoading) {

    }

    @Override
    public void b(int reason) {

    }

    @Override
    public void b(boolean shuffleModeEnabled) {

    }

    @Override
    public void a() {

    }

    @Override
    public void a(PlaybackParameters playbackParameters) {

    }
}
