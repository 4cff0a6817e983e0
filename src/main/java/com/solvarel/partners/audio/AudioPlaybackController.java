/*
 * Connects one playlist row's view to an audio player that other rows may also use, for a single
 * track. bind turns the view's pause, play and seek events into player calls. It passes the
 * player's state and progress back to the view only while the shared playing flag is set. A play
 * click sets the flag, and a state that is not playing, or that is for another item, clears it, so
 * only the row that last started playback gets updates.
 */
package com.solvarel.partners.audio;

import com.solvarel.common.Preconditions;
import com.solvarel.common.rx.operators.RxOperators;

import java.util.concurrent.atomic.AtomicBoolean;

final class AudioPlaybackController {

    private AudioItem expectedTrack;
    private AudioPlayer player;
    /**
     * Read by the filter on both outgoing streams and written by the play handler and the state
     * mapper, so every subscription made in one bind call shares it.
     */
    private AtomicBoolean playing = new AtomicBoolean(false);

    AudioPlaybackController(final AudioItem track, final AudioPlayer audioPlayer) {
        expectedTrack = Preconditions.requireNonNull(track);
        player = Preconditions.requireNonNull(audioPlayer);
    }

    /**
     * Each call makes fresh subscriptions on the same flag; unsubscribing the returned
     * CompositeSubscription ends every one of them at once.
     */
    rx.Subscription bind(final PlaylistItemView view) {
        Preconditions.requireNonNull(view);
        final rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

        rx.Subscription pauseSubscription = view.pauseClicks().subscribe(new rx.functions.Action1<Object>() {
            @Override
            public void call(Object event) {
                player.pause();
            }
        });
        rx.Subscription playSubscription = view.playClicks().subscribe(new rx.functions.Action1<Object>() {
            @Override
            public void call(Object event) {
                // switch the player to this item before playing
                if (player.getCurrentItem() != expectedTrack) {
                    player.stop();
                    player.play(expectedTrack);
                }
                // The flag is set before start, so the filter does not drop state and progress
                // emissions that start causes.
                playing.set(true);
                player.start();
            }
        });
        rx.Subscription seekSubscription = view.seekChanges().subscribe(new rx.functions.Action1() {
            @Override
            public void call(Object o) {
                // Seek events must be Integer values: another type fails the cast, and null fails
                // at intValue.
                seekTo((Integer) o);
            }

            public void seekTo(Integer progress) {
                player.seekTo(progress.intValue());
            }
        });

        // only listen for changes when player is playing
        final rx.functions.Func1 isPlayingFilter = new rx.functions.Func1() {
            @Override
            public Boolean call(Object value) {
                return playing.get();
            }
        };

        // The filter runs before this map, so the state that clears the flag still reaches the
        // view. For example, a pause emits isPlaying false, which passes, clears the flag and is
        // sent, and later emissions are blocked until the next play click.
        rx.Observable stateChanges = player.getStateObservable().filter(isPlayingFilter).map(new rx.functions.Func1() {
            @Override
            public Boolean call(Object o) {
                final PlaybackState state = (PlaybackState) o;
                if (!state.isPlaying() || state.getItem() != expectedTrack) {
                    playing.set(false);
                }
                return state.isPlaying();
            }
        });
        rx.Observable progressChanges = player.getProgressObservable().filter(isPlayingFilter);

        // The last two entries are the results of RxOperators.transform for each gated stream
        // paired with the view's matching update target.
        subscriptions.addAll(
                pauseSubscription, playSubscription, seekSubscription,
                RxOperators.transform(stateChanges, view.playbackStateUpdates()),
                RxOperators.transform(progressChanges, view.progressUpdates())
        );

        return subscriptions;
    }
}
