package com.solvarel.partners.audio;

import rx.Observable;

/**
 * Plays one partner audio item at a time. play prepares an item without sound; start plays it once
 * audio focus is granted. States, progress samples and errors are published on the observables.
 */
public interface AudioPlayer {
    void play(AudioItem audioItem);

    void start();

    void pause();

    void stop();

    void seekTo(long position);

    void release();

    AudioItem getCurrentItem();

    Observable<PlaybackState> getStateObservable();

    Observable<PlaybackProgress> getProgressObservable();

    Observable<Exception> getErrorObservable();
}
