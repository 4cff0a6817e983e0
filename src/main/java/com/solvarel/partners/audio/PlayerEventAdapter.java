/*
 * Base Player.EventListener whose callbacks do nothing, except that onPlayerStateChanged turns the
 * ended state into a call to the abstract onPlaybackEnded. Subclasses override only the events
 * they need.
 */
package com.solvarel.partners.audio;

import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.Player;

abstract class PlayerEventAdapter implements Player.EventListener {
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Fires whenever the reported state is ENDED, regardless of the playWhenReady flag.
        if (playbackState == Player.STATE_ENDED) {
            onPlaybackEnded();
        }
    }

    abstract void onPlaybackEnded();

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    @Override
    public void onSeekProcessed() {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }
}
