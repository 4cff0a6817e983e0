/*
 * One playlist row: it shows an item's title, artist, artwork and a position|length counter, and
 * exposes its buttons and seek bar as Rx streams through PlaylistItemView. bind gives the item and
 * the shared player to a new AudioPlaybackController that takes this row as its view, adds the
 * controller's subscription to the row's composite, and returns that composite so the adapter can
 * track it. Progress and play-state streams come back in through progressUpdates and
 * playbackStateUpdates, which hand widget-updating actions to RxOperators.transformWith with the
 * main-thread scheduler. recycle undoes what bind set up.
 */
package com.solvarel.partners.audio;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxSeekBar;
import com.solvarel.common.Preconditions;
import com.solvarel.common.rx.operators.RxOperators;
import com.solvarel.veon.russia.R;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

final class AudioPlaylistItemVewHolder extends RecyclerView.ViewHolder implements PlaylistItemView {
    private AudioPlayer player;
    /**
     * Holds the controller subscription from each bind, and bind returns this same object.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @BindView(R.id.partners_audio_paylist_layout_item_artist_name)
    TextView mArtistName;

    @BindView(R.id.partners_audio_paylist_layout_item_play_btn)
    View mPlayBtn;

    @BindView(R.id.partners_audio_paylist_layout_item_pause_btn)
    View mPauseBtn;

    @BindView(R.id.partners_audio_paylist_layout_item_song_title)
    TextView mSongTitle;

    @BindView(R.id.partners_audio_paylist_layout_item_song_progress_counter)
    TextView mSongProgressCounter;

    @BindView(R.id.partners_audio_paylist_layout_item_album_icon_container)
    ImageView mAlbumIcon;

    @BindView(R.id.partners_audio_paylist_layout_item_song_visualization)
    VisualizationView mSongVisualization;

    @BindView(R.id.partners_audio_paylist_layout_item_play_seek_bar)
    SeekBar mSeekBar;

    AudioPlaylistItemVewHolder(View itemView) {
        super(itemView);
        // RecyclerView will not return this holder to its pool for reuse at another position.
        setIsRecyclable(false);
        ButterKnife.bind(this, itemView);
    }

    Subscription bind(AudioItem item, AudioPlayer player) {
        this.player = Preconditions.requireNonNull(player);
        Preconditions.requireNonNull(item);
        AudioPlaybackController controller = new AudioPlaybackController(item, this.player);
        subscriptions.add(controller.bind(this));
        mSongTitle.setText(item.getTitle());
        mArtistName.setText(item.getArtist());
        // Until progress arrives, the counter shows zero against the item's length. For example,
        // durationSeconds 125 gives 125000 ms, which formats as 2:05, so the text reads 0:00|2:05.
        String progressText = String.format("%s|%s", formatTime(0), formatTime(item.getDurationSeconds() * 1000));
        mSongProgressCounter.setText(progressText);
        Glide.with(this.itemView.getContext()).load(item.getImageUrl()).into(mAlbumIcon);
        return subscriptions;
    }

    void recycle() {
        // clear, unlike unsubscribe, leaves the composite usable for a later bind.
        subscriptions.clear();
        // Cancels any pending artwork load so it cannot land in this ImageView afterwards.
        Glide.clear(mAlbumIcon);
        this.player = null;
    }

    @Override
    public Observable<Void> playClicks() {
        return RxView.clicks(mPlayBtn);
    }

    @Override
    public Observable<Void> pauseClicks() {
        return RxView.clicks(mPauseBtn);
    }

    @Override
    public Observable<Integer> seekChanges() {
        // Only user-driven changes are emitted, not the setProgress calls from progress updates,
        // so the row's own refresh does not look like a seek.
        return RxSeekBar.userChanges(mSeekBar);
    }

    @Override
    public Func1<Observable<PlaybackProgress>, Subscription> progressUpdates() {
        return RxOperators.<PlaybackProgress>transformWith(new Action1<PlaybackProgress>() {
            @Override
            public void call(PlaybackProgress playbackProgress) {
                updateProgress(playbackProgress);
            }

            private void updateProgress(PlaybackProgress playbackProgress) {
                // Duration and position are narrowed from long milliseconds to int. Once this has
                // set the max, the seek bar is scaled in milliseconds, so user seek values come
                // out in milliseconds too.
                int duration = (int) playbackProgress.getDuration();
                mSeekBar.setMax(duration);

                int position = (int) playbackProgress.getPosition();
                mSeekBar.setProgress(position);

                String progressText = String.format("%s|%s", formatTime(position), formatTime(duration));
                mSongProgressCounter.setText(progressText);
            }
        }, AndroidSchedulers.mainThread());
    }

    // Formats milliseconds as m:ss
    private String formatTime(int millis) {
        int totalSeconds = millis / 1000;
        int minutes = totalSeconds / 60;
        int seconds = totalSeconds - (minutes * 60);

        // Minutes are not padded, and seconds are zero-padded to two digits: 59999 ms gives 59 s,
        // which is 0:59, and 61000 ms gives 1:01.
        return String.format("%s:%s"
                , minutes > 0 ? String.valueOf(minutes) : String.valueOf(0)
                , (seconds > 9) ? String.valueOf(seconds) : String.format("0%d", seconds));
    }

    @Override
    public Func1<Observable<Boolean>, Subscription> playbackStateUpdates() {
        return RxOperators.<Boolean>transformWith(new Action1<Boolean>() {
            @Override
            public void call(Boolean playing) {
                applyPlaybackState(playing);
            }

            private void applyPlaybackState(boolean playing) {
                if (playing) {
                    showPlaying();
                } else {
                    showPaused();
                }
            }
        }, AndroidSchedulers.mainThread());
    }

    /**
     * Playing shows the pause button, the seek bar and the running bar animation. showPaused
     * reverses each of these steps, so the two methods must change together.
     */
    private void showPlaying() {
        mPlayBtn.setVisibility(View.GONE);
        mPauseBtn.setVisibility(View.VISIBLE);

        mSeekBar.setVisibility(View.VISIBLE);
        mSongVisualization.setVisibility(View.VISIBLE);
        mSongVisualization.startAnimation();
    }

    private void showPaused() {
        mPlayBtn.setVisibility(View.VISIBLE);
        mPauseBtn.setVisibility(View.GONE);

        mSeekBar.setVisibility(View.GONE);
        mSongVisualization.setVisibility(View.GONE);
        // Stopping the animation here keeps the visualization's timer from ticking while it is
        // hidden.
        mSongVisualization.stopAnimation();
    }
}
