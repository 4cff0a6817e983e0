package com.solvarel.partners.audio;

/**
 * A progress sample of the playing item, both values in milliseconds.
 */
final class PlaybackProgress {
    private final long duration;
    private final long position;

    PlaybackProgress(long duration, long position) {
        this.duration = duration;
        this.position = position;
    }

    long getDuration() {
        return duration;
    }

    long getPosition() {
        return position;
    }
}
