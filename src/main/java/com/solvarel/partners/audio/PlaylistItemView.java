/*
 * Contract between a playlist row and its controller: user input goes out as streams, and
 * functions feed progress and play-state streams back into the row.
 */
package com.solvarel.partners.audio;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;

interface PlaylistItemView {
    Observable<Void> playClicks();

    Observable<Void> pauseClicks();

    Observable<Integer> seekChanges();

    Func1<Observable<PlaybackProgress>, Subscription>
    progressUpdates();

    Func1<Observable<Boolean>, Subscription>
    playbackStateUpdates();
}
