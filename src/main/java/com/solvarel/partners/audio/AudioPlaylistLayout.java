/*
 * Playlist view: a RecyclerView with nested scrolling turned off, whose rows all share one
 * injected AudioPlayer. Its work follows window attachment: attaching injects the player, sets up
 * the list and logs player errors. Detaching stops and releases the player, drops the error
 * subscription and removes the audio partner scope from the injection graph. setPlaylist builds
 * the adapter and stopIfAttached halts playback, and both rely on the player injected at attach
 * time.
 */
package com.solvarel.partners.audio;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.solvarel.di.VeonDagger;
import com.solvarel.veon.russia.R;
import com.jaldatro.common.logging.Logger;
import com.jaldatro.veon.sdk.dagger.scopes.ScopeGroup;
import com.jaldatro.veon.sdk.widget.LayoutInflation;

import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public final class AudioPlaylistLayout extends FrameLayout {
    @BindView(R.id.partners_audio_playlist_layout_recycler_view)
    RecyclerView mRecyclerView;

    @Inject
    AudioPlayer player;

    private CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Tracks attachment so that stopIfAttached never calls a player that detaching has already
     * released.
     */
    private boolean attached;
    private SpacingItemDecoration spacingDecoration;

    public AudioPlaylistLayout(Context context) {
        super(context);
        init();
    }

    public AudioPlaylistLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AudioPlaylistLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflation.inflateLayout(R.layout.partners_audio_playlist_layout, this);
        // The list does not take part in nested scrolling with an enclosing scroll container.
        ViewCompat.setNestedScrollingEnabled(mRecyclerView, false);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        // Edit mode is the layout preview; setup is skipped there and the matching teardown is
        // skipped on detach.
        if (!isInEditMode()) {
            subscribe();
        }
    }

    private void subscribe() {
        VeonDagger.getInstance(getContext())
                .getComponent(AudioPlaylistComponent.class)
                .inject(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);

        // The decoration is kept across re-attaches; without this guard each attach would add
        // another copy and the spacing would stack.
        if (spacingDecoration == null) {
            spacingDecoration =
                    new SpacingItemDecoration(R.dimen.height_1dp);
            mRecyclerView.addItemDecoration(spacingDecoration);
        }

        // Errors are only logged here; nothing retries or resets the player.
        Subscription subscription = player.getErrorObservable()
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Exception>() {
                    @Override
                    public void call(Exception error) {
                        logError(error);
                    }

                    private void logError(Exception error) {
                        Logger.error(error);
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (!isInEditMode()) {
            // Playback is stopped before the player is released; attached is cleared below, so
            // stopIfAttached does nothing after this.
            player.stop();
            player.release();
            subscriptions.clear();
            VeonDagger.getInstance(getContext())
                    .remove(ScopeGroup.getClassFromValue(ScopeGroup.AUDIO_PARTNER));
        }
        attached = false;
    }

    /**
     * player is injected only on attach, so call this after the view is attached. Each call
     * replaces the adapter and with it every row.
     */
    public void setPlaylist(List<AudioItem> playlist) {
        PlaylistAdapter adapter = new PlaylistAdapter(player, playlist);
        mRecyclerView.setAdapter(adapter);
    }

    public void stopIfAttached() {
        if (attached) {
            player.stop();
        }
    }
}
