/*
 * Hosts a press-and-slide record button, a cancel view and an equalizer, and turns the touch
 * gesture into State values sent to an OnStateChangeListener. onMeasure finds the children by id,
 * fits the content into a box at most twice as wide as tall, and stores each child's position in
 * its AudioRecorderLayoutParams for onLayout to apply. onLayout also records the cancel view's
 * outer arrow edges as horizontal drag limits. A down on the button reports STARTED_RECORDING then
 * RECORDING, and horizontal drags move the button, reporting CAN_CANCELL when it is held against
 * either limit. Release reports SENT, CANCELLED or STOPPED, then STOPPED, and bounces the button
 * back.
 */
package com.solrevik.button.stories.conversation.audio;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;

import com.solvarel.common.analytics.AnalyticsContract;
import com.solvarel.common.analytics.AnalyticsTracker;
import com.solvarel.veon.russia.R;

public class AudioRecorderViewLayout extends ViewGroup {

    /**
     * Last handled touch point. During a drag downX is reset after each move, so each dx is
     * incremental.
     */
    private float downX;
    private float downY;
    private View recordButton;
    private View leftArrow;
    private View rightArrow;
    private State state = State.STOPPED;
    private OnStateChangeListener stateListener;
    /**
     * Uptime of the down that hit the button; finishRecording measures the hold from it.
     */
    private long pressTime;
    /**
     * Kept so a new down can cancel a bounce that is still running.
     */
    private AnimatorSet animatorSet;
    /**
     * Id of the pointer at index 0 when the gesture was claimed; onTouchEvent follows only moves
     * where that pointer is still at index 0.
     */
    private int pointerId;
    private AudioRecordCancelView cancelView;
    private boolean dragging;
    /**
     * The button's rest position, computed in onMeasure; animateButtonBack returns the button
     * here.
     */
    private int buttonStartX;
    private int buttonStartY;
    private int touchSlop;
    /**
     * The cancel view's outer arrow edges in this layout's coordinates, refreshed whenever the
     * cancel view is laid out.
     */
    private int cancelLeftBound;
    private int cancelRightBound;

    public AudioRecorderViewLayout(Context context) {
        super(context);
        initTouchSlop(context);
    }

    public AudioRecorderViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTouchSlop(context);
    }

    public AudioRecorderViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTouchSlop(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AudioRecorderViewLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initTouchSlop(context);
    }

    private void initTouchSlop(Context context) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);

        w -= getPaddingLeft() + getPaddingRight();
        int contentHeight = h - getPaddingTop() - getPaddingBottom();

        // Clamped to 1 so the aspect-ratio division below can't divide by zero.
        if (contentHeight == 0) {
            contentHeight = 1;
        }

        // Content wider than 2:1 is narrowed to twice its height and centered with wExtra.
        // Example: w 600, contentHeight 200: ratio 3, so w becomes 400 and wExtra 100.
        float ar = w / (float) contentHeight;

        int wExtra = 0;
        if (ar > 2) {
            int altW = w;
            w = contentHeight * 2;
            wExtra = (altW - w) / 2;
        }

        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View v = getChildAt(i);
            if (v.getVisibility() == GONE) {
                continue;
            }
            int id = v.getId();
            // The cast needs every child to carry AudioRecorderLayoutParams, which the
            // generateLayoutParams overrides below supply.
            AudioRecorderLayoutParams params = (AudioRecorderLayoutParams) v.getLayoutParams();
            switch (id) {
                case R.id.record_audio_button:
                    recordButton = v;
                    // The button side is the smaller of w/2.5 and contentHeight/2.5; 400 and 200 give 80. Its
                    // resting position is saved here for animateButtonBack.
                    int size = (int) Math.min(w / 2.5f, contentHeight / 2.5f);
                    v.measure(MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY));
                    params.left = getPaddingLeft() + wExtra + (w - v.getMeasuredWidth()) / 2;
                    params.top = getPaddingTop() + (contentHeight - v.getMeasuredHeight()) / 2;
                    buttonStartX = params.left;
                    buttonStartY = params.top;
                    break;
                case R.id.record_audio_cancel_view:
                    cancelView = (AudioRecordCancelView) v;
                    // The arrows are looked up inside the cancel view; a found arrow enables the
                    // matching drag limit in onTouchEvent.
                    leftArrow = cancelView.findViewById(R.id.left_arrow);
                    rightArrow = cancelView.findViewById(R.id.right_arrow);
                    // Limited to the narrowed width and half of the full height h, including
                    // padding. The top is set a quarter of h below the top padding.
                    v.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(h / 2, MeasureSpec.AT_MOST));
                    params.left = getPaddingLeft() + wExtra + (w - v.getMeasuredWidth()) / 2;
                    params.top = getPaddingTop() + h / 4;
                    break;
                case R.id.record_audio_equalizer:
                    v.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                    params.left = getPaddingLeft() + wExtra + (w - v.getMeasuredWidth()) / 2;
                    // The offset uses the declared height in params, not the measured height.
                    params.top = getPaddingTop() + h / 8 - params.height / 2;
                    break;
            }
        }

        // The height reported is the full spec height h, since only contentHeight had the padding
        // removed.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), h);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();

        for (int i = 0; i < count; i++) {
            View v = getChildAt(i);

            if (v.getVisibility() == GONE) {
                continue;
            }

            AudioRecorderLayoutParams params = (AudioRecorderLayoutParams) v.getLayoutParams();
            // Children go to the positions stored in onMeasure; any drag translation on the button
            // applies on top of this.
            v.layout(params.left, params.top, params.left + v.getMeasuredWidth(), params.top + v.getMeasuredHeight());

            if (v.getId() == R.id.record_audio_cancel_view) {
                // Example: cancel view left 50 and left arrow left 20 give a left limit of 70.
                cancelLeftBound = cancelView.getLeft() + cancelView.getLeftArrowEdge();
                cancelRightBound = cancelView.getLeft() + cancelView.getRightArrowEdge();
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Masking drops the pointer-index bits, so pointer-down and pointer-up variants fall
        // through to the default.
        final int action = event.getAction() & MotionEventCompat.ACTION_MASK;

        switch (action) {
            case MotionEvent.ACTION_MOVE: {
                // A missing pointer gives -1, so its moves are skipped as well.
                int pointerIndex = MotionEventCompat.findPointerIndex(event, pointerId);
                if (pointerIndex != 0) {
                    break;
                }

                float x = MotionEventCompat.getX(event, pointerIndex);
                float dx = x - downX;

                if (!dragging || recordButton == null) {
                    break;
                }

                float translationX = recordButton.getTranslationX() + dx;
                State newState = null;

                // The button's left edge can't pass the left limit. Example: buttonLeft 200, limit
                // 70: any translation at or below -130 is clamped to -130 and counts as
                // CAN_CANCELL.
                if (leftArrow != null) {
                    final int buttonLeft = recordButton.getLeft();
                    if (buttonLeft + translationX < cancelLeftBound) {
                        translationX = cancelLeftBound - buttonLeft;
                    }
                    if (Float.compare(translationX, cancelLeftBound - buttonLeft) <= 0) {
                        newState = State.CAN_CANCELL;
                    }
                }

                // This mirrors the left check. It runs second, so if both limits apply the right
                // clamp wins.
                if (rightArrow != null) {
                    final int buttonRight = recordButton.getRight();
                    if (buttonRight + translationX > cancelRightBound) {
                        translationX = cancelRightBound - buttonRight;
                    }
                    if (translationX >= cancelRightBound - buttonRight) {
                        newState = State.CAN_CANCELL;
                    }
                }

                // Any position not held against a limit maps back to RECORDING.
                if (newState != state) {
                    setState(newState == State.CAN_CANCELL ?
                            State.CAN_CANCELL :
                            State.RECORDING);
                }

                recordButton.setTranslationX(translationX);
                downX = x;
                break;
            }

            // Deferred through scheduleReset, so the reset runs after this event has been
            // dispatched.
            case MotionEvent.ACTION_CANCEL: {
                scheduleReset();
                break;
            }

            case MotionEvent.ACTION_UP: {
                dragging = false;
                if (state == State.RECORDING) {
                    finishRecording();
                } else {
                    resolveCancelState();
                }
                setState(State.STOPPED);
                animateButtonBack();
                break;
            }
        }

        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    /**
     * CAN_CANCELL resolves to CANCELLED and every other state to STOPPED.
     */
    private void resolveCancelState() {
        setState(state == State.CAN_CANCELL?
                State.CANCELLED :
                State.STOPPED);
    }

    public void scheduleReset() {
        post(() -> reset());
    }

    /**
     * The listener sees CANCELLED then STOPPED if the button was held at a limit, otherwise
     * STOPPED twice.
     */
    private void reset() {
        dragging = false;
        animateButtonBack();
        resolveCancelState();
        setState(State.STOPPED);
    }

    /**
     * The "x" and "y" properties combine left and translation, so animating them to the rest
     * position brings translation back to zero. Scale is reset to 1 as well, over 500 ms with a
     * bounce.
     */
    private void animateButtonBack() {
        if (recordButton != null) {
            PropertyValuesHolder horizontalScaleHolder = PropertyValuesHolder.ofFloat("scaleX", 1f);
            PropertyValuesHolder verticalScaleHolder = PropertyValuesHolder.ofFloat("scaleY", 1f);

            PropertyValuesHolder xHolder = PropertyValuesHolder.ofFloat("x", buttonStartX);
            PropertyValuesHolder yHolder = PropertyValuesHolder.ofFloat("y", buttonStartY);

            ObjectAnimator scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(recordButton, horizontalScaleHolder, verticalScaleHolder);
            scaleAnimator.setDuration(500);

            ObjectAnimator positionAnimator = ObjectAnimator.ofPropertyValuesHolder(recordButton, xHolder, yHolder);
            positionAnimator.setDuration(500);

            animatorSet = new AnimatorSet();
            animatorSet.setInterpolator(new BounceInterpolator());
            animatorSet.playTogether(scaleAnimator, positionAnimator);
            animatorSet.start();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = ev.getAction() & MotionEventCompat.ACTION_MASK;

        switch (action) {

            // A running bounce is cancelled so the button can be caught mid-flight. The hit test
            // uses getX and getY, which include translation, with strict bounds. Whenever the
            // button exists, the down gives haptic feedback and intercepts, hit or not.
            case MotionEvent.ACTION_DOWN: {
                if (animatorSet != null && animatorSet.isStarted()) {
                    animatorSet.cancel();
                }

                downX = ev.getX();
                downY = ev.getY();
                pointerId = MotionEventCompat.getPointerId(ev, 0);

                if (recordButton != null) {
                    float x = recordButton.getX();
                    float y = recordButton.getY();
                    float width = recordButton.getWidth();
                    float height = recordButton.getHeight();
                    if (downX > x && downX < x + width && downY > y && downY < y + height) {
                        dragging = true;
                        setState(State.STARTED_RECORDING);
                        setState(State.RECORDING);
                        pressTime = SystemClock.uptimeMillis();

                        AnalyticsTracker.trackContent(AnalyticsContract.ID.CLICK_176, AnalyticsContract.ContentType.CHAT_PRESSS_RECORD);
                    }

                    if (isHapticFeedbackEnabled()) {
                        performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                    }
                    return true;
                }
                return false;
            }

            // Deferred like the cancel in onTouchEvent; false leaves the event to the children.
            case MotionEvent.ACTION_CANCEL: {
                scheduleReset();
                return false;
            }

            case MotionEvent.ACTION_UP: {
                dragging = false;
                if (state == State.RECORDING) {
                    finishRecording();
                } else {
                    resolveCancelState();
                }
                setState(State.STOPPED);
                animateButtonBack();
                return false;
            }

            // Moves under the slop are ignored. Example: slop 16, dx 9, dy 12 gives a distance of
            // 15, which is ignored. Beyond the slop the origin resets to this point, and the
            // gesture is claimed only if it is now over the button.
            case MotionEvent.ACTION_MOVE: {
                float dx = Math.abs(downX - ev.getX());
                float dy = Math.abs(downY - ev.getY());
                float dist = (float) Math.sqrt(dx * dx + dy * dy);

                if (dist < touchSlop) {
                    return false;
                }

                downX = ev.getX();
                downY = ev.getY();

                pointerId = MotionEventCompat.getPointerId(ev, 0);

                if (recordButton != null) {
                    float x = recordButton.getX();
                    float y = recordButton.getY();
                    float width = recordButton.getWidth();
                    float height = recordButton.getHeight();
                    if (downX > x && downX < x + width && downY > y && downY < y + height) {
                        dragging = true;
                        return true;
                    }
                    return false;
                }
            }
        }

        return false;
    }

    /**
     * A hold of more than 1000 ms sends; 1500 ms gives SENT, while exactly 1000 ms gives
     * CANCELLED.
     */
    private void finishRecording() {
        long curTime = SystemClock.uptimeMillis();
        setState(curTime - pressTime > 1000 ? State.SENT : State.CANCELLED);
    }

    /**
     * The listener is called on every call, even when the state is unchanged.
     */
    private void setState(State state) {
        this.state = state;
        if (stateListener != null) {
            stateListener.onStateChanged(this.state);
        }
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new AudioRecorderLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof AudioRecorderLayoutParams;
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new AudioRecorderLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Only width and height are copied; left and top stay 0 until onMeasure sets them.
        return new AudioRecorderLayoutParams(p.width, p.height);
    }

    public void setOnStateListener(OnStateChangeListener stateListener) {
        this.stateListener = stateListener;
    }

    public interface OnStateChangeListener {
        void onStateChanged(State state);
    }

    /**
     * States in gesture order: a press moves through STARTED_RECORDING to RECORDING, may toggle
     * with CAN_CANCELL, and ends as SENT, CANCELLED or STOPPED.
     */
    public enum State {
        STOPPED,
        STARTED_RECORDING,
        RECORDING,
        CAN_CANCELL,
        CANCELLED,
        SENT
    }

    /**
     * left and top are positions computed in onMeasure, not read from attributes; onLayout places
     * children there.
     */
    public static class AudioRecorderLayoutParams extends ViewGroup.LayoutParams {
        public int left;
        public int top;

        public AudioRecorderLayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public AudioRecorderLayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
