/*
 * Four-bar animation shown for the playing row. The bars come from an inflated layout and share
 * one color read from the view's styled attribute, with a dark grey fallback. While started, a 300
 * ms timer fires on the main thread, and on each tick every bar animates to a new random Y scale
 * over the same 300 ms; stopAnimation and detaching clear the timer. maxHeight is learned from
 * measuring, so nothing animates before the first layout pass.
 */
package com.solvarel.partners.audio;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.solvarel.veon.russia.R;
import com.jaldatro.common.logging.Logger;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class VisualizationView extends LinearLayout {
    /**
     * Fixed at four to match the four bar ids looked up in init; each of those ids must exist in
     * the inflated layout.
     */
    private View[] bars = new View[4];

    private int minHeight;
    private int maxHeight;
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public VisualizationView(Context context) {
        super(context);
        init(null, 0);
    }

    public VisualizationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public VisualizationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    private void init(AttributeSet attrs, int defStyle) {
        inflate(getContext(), R.layout.partners_audio_visualisation_view, this);

        bars[0] = findViewById(R.id.partners_audio_visualisaiton_view_1);
        bars[1] = findViewById(R.id.partners_audio_visualisaiton_view_2);
        bars[2] = findViewById(R.id.partners_audio_visualisaiton_view_3);
        bars[3] = findViewById(R.id.partners_audio_visualisaiton_view_4);

        // One dp, in pixels, is the lowest target any bar is given.
        minHeight = getContext().getResources().getDimensionPixelSize(R.dimen.height_1dp);

        TypedArray a = getContext().obtainStyledAttributes(
                attrs, com.solrevik.button.AppResources.Styleables.VisualizationView, defStyle, 0);
        // Index 0 is the styleable's first attribute, read as a color int.
        final int color = a.getInt(0, ContextCompat.getColor(getContext(), R.color.veon_dark_grey));
        a.recycle();

        for (View bar : bars) {
            bar.setBackgroundColor(color);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the timer when the view leaves the window, so ticks do not keep running for a
        // detached view.
        stopAnimation();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The full measured height is the upper bound for the random targets; it stays 0 until the
        // view is measured.
        maxHeight = getMeasuredHeight();
    }

    public void stopAnimation() {
        subscriptions.clear();
    }

    public void startAnimation() {
        // The timer period equals the animator duration, so each bar's animation ends just as the
        // next one begins.
        Subscription subscription = Observable.interval(ANIMATION_DURATION, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long tick) {
                        animateBars(tick);
                    }

                    private void animateBars(Long tick) {
                        for (int i = 0; i < bars.length; i++) {
                            animateBar(i);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        logError(throwable);
                    }

                    private void logError(Throwable e) {
                        Logger.error(e);
                    }
                });
        subscriptions.add(subscription);
    }

    // Scales one bar to a random height, never below the minimum
    private void animateBar(int index) {
        // Before the first measure there is no range to pick from, so the tick does nothing.
        if (maxHeight == 0) {
            return;
        }

        int toScale = (int) (Math.random() * maxHeight);
        // Worked case: maxHeight 40 with Math.random() at 0.5 gives 20, while a draw of 0.02 gives
        // 0, which is raised to minHeight.
        toScale = toScale <= minHeight ? minHeight : toScale;

        ObjectAnimator animator = ObjectAnimator
                .ofFloat(bars[index], View.SCALE_Y, toScale);
        animator.setDuration(ANIMATION_DURATION);
        animator.start();
    }

    private static final long ANIMATION_DURATION = 300L;
}
