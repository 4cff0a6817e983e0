/*
 * Shows either a centered label or an mm:ss recording timer. While the timer runs, it animates two
 * mirrored fans of ten vertical bars spreading outward from the text. startTimer starts a Runnable
 * that reposts itself on the view's Handler every 100 ms, adding to elapsedMillis, refreshing the
 * timer text while the timer is visible, and invalidating; each onDraw then advances the bar
 * angle. stopWithText and detaching from the window remove the pending Runnable, which ends the
 * loop. When both strings are non-empty, the timer text is drawn instead of the label.
 */
package com.solrevik.button.stories.conversation.audio;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.solrevik.button.AppResources;
import com.solvarel.veon.russia.R;
import com.solrevik.button.utils.TypefaceUtils;

public class AudioEqualizerView extends View {

    private final Paint textPaint = new Paint();
    private final Paint timerPaint = new Paint();
    private final Paint linePaint = new Paint();
    private float density;
    private int textSize;
    private String text;
    private String timerText;
    private boolean running;
    private long elapsedMillis;

    /**
     * Phase in degrees for the bars. It grows by 3 on every draw and returns to 0 once it passes
     * 360.
     */
    int angle = 0;
    private final Handler handler = new Handler();
    /**
     * Each tick adds 100 ms and reposts itself, so it runs until removeCallbacks. At 65000 ms,
     * formatTime(65f) gives "01:05".
     */
    private final Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            elapsedMillis += 100;
            if (timerVisible) {
                setTimerText(formatTime(elapsedMillis / 1000f));
            }

            invalidate();
            handler.postDelayed(this, 100);
        }
    };

    public AudioEqualizerView(Context context) {
        super(context);
        applyAttributes(null, 0);
    }

    public AudioEqualizerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs, 0);
    }

    public AudioEqualizerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AudioEqualizerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        applyAttributes(attrs, defStyleAttr);
    }

    private void applyAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, AppResources.Styleables.AudioEqualizerView, defStyleAttr, 0);
        // density must be read before the text size, whose 14 dp default is 42 px at density 3.
        density = getResources().getDisplayMetrics().density;
        textSize = a.getDimensionPixelSize(R.styleable.AudioEqualizerView_equalizerTextSize, (int) (14 * density));
        int color = a.getColor(R.styleable.AudioEqualizerView_equalizerColor, Color.BLACK);
        int timerColor = a.getColor(R.styleable.AudioEqualizerView_equalizerTimerColor, Color.BLACK);

        textPaint.setColor(color);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        textPaint.setTypeface(TypefaceUtils.getRegularTypeface(getContext()));

        timerPaint.setColor(timerColor);
        timerPaint.setTextSize(textSize);
        timerPaint.setAntiAlias(true);
        timerPaint.setTypeface(TypefaceUtils.getRegularTypeface(getContext()));

        linePaint.setColor(color);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * density);
        a.recycle();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        running = false;
        handler.removeCallbacks(tickRunnable);
    }

    /**
     * Does nothing while already running, so the count is not restarted. Removing callbacks before
     * posting keeps exactly one tick chain alive.
     */
    public void startTimer() {
        if (running) {
            return;
        }

        setText("");

        running = true;
        elapsedMillis = 0;
        timerVisible = true;
        handler.removeCallbacks(tickRunnable);
        handler.post(tickRunnable);
    }

    /**
     * Clearing the timer text lets onDraw fall back to the label, and running = false stops the
     * bars being drawn.
     */
    public void stopWithText(String text) {
        setText(text);
        setTimerText("");
        elapsedMillis = 0;
        running = false;
        handler.removeCallbacks(tickRunnable);
    }

    /**
     * While false, ticks keep counting but stop updating timerText, and no bars are drawn.
     */
    private boolean timerVisible = false;

    public void showTextOnly(String text) {
        timerVisible = false;
        setText(text);
        setTimerText("");
    }

    public void showTimer() {
        timerVisible = true;
        setText("");
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Drawable bg = getBackground();

        if (bg != null) {
            bg.setBounds(0, 0, w, h);
        }
    }

    /**
     * Minutes and seconds are truncated and padded to at least two digits, so 6000 s gives
     * "100:00".
     */
    private static String formatTime(float seconds) {
        String minsS = String.valueOf((int) (seconds / 60));
        String secsS = String.valueOf((int) (seconds % 60));

        if (minsS.length() == 1) {
            minsS = "0" + minsS;
        }

        if (secsS.length() == 1) {
            secsS = "0" + secsS;
        }

        return minsS + ":" + secsS;
    }

    private void applyText(String text) {
        setText(text);
    }

    /**
     * The text is applied later on the view's message queue, after work already posted there.
     */
    public void setDefaultText(String text) {
        post(() -> applyText(text));
    }

    public void setText(String text) {
        this.text = text;
        postInvalidate();
    }

    public void setTimerText(String text) {
        this.timerText = text;
        postInvalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int w = MeasureSpec.getSize(widthMeasureSpec);
        // The height is just padding plus text size; the width takes the spec size whatever its
        // mode.
        final int h = getPaddingTop() + getPaddingBottom() + textSize;
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int w = getWidth();
        int h = getHeight();

        int textWidth = 0;
        final int cy = h / 2;

        String output = null;
        Paint p = null;

        if (!TextUtils.isEmpty(timerText)) {
            output = timerText;
            p = timerPaint;
        } else if (!TextUtils.isEmpty(text)) {
            output = text;
            p = textPaint;
        }

        // textWidth is reused: after drawing the text it holds the x where the left bar fan
        // starts. Example: w = 400, text 100 px, density 2: the text is drawn at (int)(150 - 10) +
        // 10 = 150, and textWidth becomes 140. The baseline is the vertical center plus the font
        // descent.
        if (!TextUtils.isEmpty(output)) {
            textWidth = (int) p.measureText(output);
            canvas.drawText(output, (int) ((w - textWidth) / 2f - 5 * density) + 5 * density, cy + p.getFontMetrics().descent, p);
            textWidth = (int) ((w - textWidth) / 2f - 5 * density);
        } else {
            // With no text, the fans start 5 dp either side of the center.
            textWidth = (int) (w / 2f - 5 * density);
        }

        // Bars are spaced textWidth / 20 apart. For 140 the step is 7, giving left bars at x =
        // 140, 133 … 77 and right bars at w - 140 + 7 * i.
        final int step = textWidth / 20;

        if (running && timerVisible) {
            for (int i = 0; i < 10; i++) {
                // Bar i spans cy ± cy * sin(angle * i°). Bar 0 therefore always has zero length,
                // and a negative sine only swaps the end points.
                double offset = Math.sin(Math.toRadians(angle * i));
                canvas.drawLine(textWidth - i * step, (int) (cy - cy * offset), textWidth - i * step, (int) (cy + cy * offset), linePaint);
                canvas.drawLine(w - textWidth + i * step, (int) (cy - cy * offset), w - textWidth + i * step, (int) (cy + cy * offset), linePaint);
            }
        }

        // The angle advances on every draw, not every tick, so any extra invalidation speeds up
        // the animation.
        angle = angle + 3;
        if (angle > 360) {
            angle = 0;
        }
    }
}
