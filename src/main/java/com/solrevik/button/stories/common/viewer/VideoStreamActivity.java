/*
 * Streams a video taken from the intent's data URI, showing a progress bar until the player first
 * reaches STATE_READY. A 20-second timer closes the screen if readiness never arrives, and both
 * readiness and destruction cancel it. Setting videoUri in onCreate lets the base class's
 * lifecycle callbacks build and start the player without an explicit start call.
 */
package com.solrevik.button.stories.common.viewer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solrevik.button.stories.common.LoggingObserver;
import com.solrevik.button.utils.UiUtils;
import com.solvarel.veon.russia.R;
import com.jaldatro.common.logging.Logger;
import com.solvarel.common.rx.RxUtils;

import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.Observable;

public class VideoStreamActivity extends VideoPlayerActivity {

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    private Subscription timeoutSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        videoUri = getIntent().getData();
        // Without a URI the activity returns RESULT_CANCELED and returns before any view is bound,
        // so none of the later setup runs.
        if (videoUri == null) {
            Logger.warn("No uri");
            setResult(Activity.RESULT_CANCELED, new Intent());
            finish();
            return;
        }
        setContentView(R.layout.activity_video_stream);
        butterKnifeUnbinder = ButterKnife.bind(this);
        // This is stored in the base class's subscription field, which the base onDestroy
        // unsubscribes.
        subscription = UiUtils.subscribeBackNavigation(veonToolbar);
        // This must follow setContentView and binding, because it looks up the player view in the
        // inflated layout.
        initializeViews();

        preview.setVisibility(View.GONE);
        startTimeout();
    }

    /**
     * It only arms the subscription that finishes the activity. Reaching STATE_READY or being
     * destroyed cancels it.
     */
    private void startTimeout() {
        timeoutSubscription = Observable.just(0)
                .delay(20L, TimeUnit.SECONDS)
                .subscribe(new LoggingObserver() {
                    @Override
                    public void onNext(Object o) {
                        onTimeout((Integer) o);
                    }

                    public void onTimeout(Integer timeout) {
                        Logger.debug("timeout");
                        VideoStreamActivity.this.finish();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops the timer from calling finish on an activity that is already
        // destroyed.
        RxUtils.unsubscribe(timeoutSubscription);
        super.onDestroy();
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        super.onPlayerStateChanged(playWhenReady, playbackState);
        // The player reports STATE_READY again after buffering, so this block can run more than
        // once.
        if (playbackState == com.google.android.exoplayer2.ExoPlayer.STATE_READY) {
            RxUtils.unsubscribe(timeoutSubscription);
            hideController();
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void toggleControlsVisibility() {
        Logger.debug("toggleControlsVisibility: %b", controlsVisible);
        controlsVisible = !controlsVisible;
        if (playerView != null && controlsVisible) {
            showController();
            veonToolbar.setVisibility(View.VISIBLE);
        } else {
            hideController();
            veonToolbar.setVisibility(View.GONE);
        }
    }
}
