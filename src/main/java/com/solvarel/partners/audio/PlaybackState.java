package com.solvarel.partners.audio;

/**
 * Whether the player is playing, and the item it holds (null once stopped).
 */
final class PlaybackState {
    private final boolean playing;
    private final AudioItem item;

    PlaybackState(boolean playing, AudioItem item) {
        this.playing = playing;
        this.item = item;
    }

    boolean isPlaying() {
        return playing;
    }

    AudioItem getItem() {
        return item;
    }

    @Override
    public String toString() {
        return "PlaybackState{playing=" + playing + ", item=" + item + "}";
    }
}
