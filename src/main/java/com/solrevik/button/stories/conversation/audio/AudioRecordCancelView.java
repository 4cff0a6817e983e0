/*
 * Arranges up to four children, picked out by id, symmetrically around the horizontal center: two
 * text views nearest the middle and two arrows outside them. onMeasure finds the children, sizes
 * each arrow to a third of the content height tall and half that wide, and caps each text at the
 * width left over. onLayout places them outward from a central gap derived from the view height.
 * getLeftArrowEdge and getRightArrowEdge report the outer arrow edges in this view's coordinates,
 * which AudioRecorderViewLayout turns into drag limits.
 */
package com.solrevik.button.stories.conversation.audio;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.solvarel.veon.russia.R;

public class AudioRecordCancelView extends ViewGroup {

    /**
     * These fields are assigned during onMeasure from children whose ids match. Before the first
     * measure they are null, and a child matching no id is neither measured nor laid out.
     */
    private View leftArrow;
    private View rightArrow;
    private View leftText;
    private View rightText;
    private float density;

    public AudioRecordCancelView(Context context) {
        super(context);
        initDensity();
    }

    public AudioRecordCancelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDensity();
    }

    public AudioRecordCancelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDensity();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AudioRecordCancelView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initDensity();
    }

    /**
     * density converts the dp spacings used in measure and layout into pixels.
     */
    private void initDensity() {
        density = getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                View v = getChildAt(i);
                int id = v.getId();
                if (id == R.id.left_arrow) {
                    leftArrow = v;
                } else if (id == R.id.right_arrow) {
                    rightArrow = v;
                } else if (id == R.id.left_text) {
                    leftText = v;
                } else if (id == R.id.right_text) {
                    rightText = v;
                }
            }
        }

        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);

        int pl = getPaddingLeft();
        int pt = getPaddingTop();
        int pr = getPaddingRight();
        int pb = getPaddingBottom();

        w -= pl + pr;
        h -= pt + pb;

        // Example: a content height of 90 gives viewHeight 30 and arrowHeight 15, so each arrow is
        // measured at exactly 15 x 30.
        int viewHeight = h / 3;
        int arrowHeight = viewHeight / 2;

        // requiredWidth reserves the content height for the central gap, then adds each measured
        // arrow width. Example: w 600, h 90, two 15 px arrows, density 2: required 120, so
        // textWidth = 480 / 2 - 60 = 180.
        int requiredWidth = h;
        if (leftArrow == null || leftArrow.getVisibility() == GONE) {
        } else {
            leftArrow.measure(MeasureSpec.makeMeasureSpec(arrowHeight, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(viewHeight, MeasureSpec.EXACTLY));
            requiredWidth += leftArrow.getMeasuredWidth();
        }

        if (rightArrow == null || rightArrow.getVisibility() == GONE) {
        } else {
            rightArrow.measure(MeasureSpec.makeMeasureSpec(arrowHeight, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(viewHeight, MeasureSpec.EXACTLY));
            requiredWidth += rightArrow.getMeasuredWidth();
        }

        int textWidth = (int) ((w - requiredWidth) / 2 - 30 * density);

        if (leftText == null || leftText.getVisibility() == GONE) {
        } else {
            // The height is unspecified, so the text takes its natural height; its width is at
            // most textWidth.
            leftText.measure(MeasureSpec.makeMeasureSpec(textWidth, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }

        if (rightText == null || rightText.getVisibility() == GONE) {
        } else {
            rightText.measure(MeasureSpec.makeMeasureSpec(textWidth, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }

        // Reports the full spec sizes no matter what the children measured.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int h = b - t;

        // The central gap extends h / 2.5 each side of the center, plus 10 dp. Example: width 600,
        // height 90, density 2: cx 300, offset 36, so start 264 and end 336 widen to 244 and 356.
        float cx = (r - l) / 2f;
        float offset = h / 2.5f;


        int start = (int) (cx - offset);
        int end = (int) (cx + offset);

        start = (int) (start - (10 * density));
        end = (int) (end + 10 * density);

        if (leftText == null || leftText.getVisibility() == GONE) {
        } else {
            // The text's right edge sits at start, centered vertically. start then moves left by
            // the text width plus 5 dp so the arrow lands beyond it.
            leftText.layout(start - leftText.getMeasuredWidth(), (h - leftText.getMeasuredHeight()) / 2, start, (h - leftText.getMeasuredHeight()) / 2 + leftText.getMeasuredHeight());
            start = (int) (start - leftText.getMeasuredWidth() - 5 * density);
        }

        if (rightText == null || rightText.getVisibility() == GONE) {
        } else {
            rightText.layout(end, (h - rightText.getMeasuredHeight()) / 2, end + rightText.getMeasuredWidth(), (h - rightText.getMeasuredHeight()) / 2 + rightText.getMeasuredHeight());
            end = (int) (end + rightText.getMeasuredWidth() + 5 * density);
        }

        if (leftArrow == null || leftArrow.getVisibility() == GONE) {
        } else {
            leftArrow.layout(start - leftArrow.getMeasuredWidth(), (h - leftArrow.getMeasuredHeight()) / 2, start, (h - leftArrow.getMeasuredHeight()) / 2 + leftArrow.getMeasuredHeight());
        }

        if (rightArrow == null || rightArrow.getVisibility() == GONE) {
        } else {
            rightArrow.layout(end, (h - rightArrow.getMeasuredHeight()) / 2, end + rightArrow.getMeasuredWidth(), (h - rightArrow.getMeasuredHeight()) / 2 + rightArrow.getMeasuredHeight());
        }
    }

    /**
     * Relative to this view; it falls back to the left padding until onMeasure has found a left
     * arrow.
     */
    public int getLeftArrowEdge() {
        if (leftArrow != null) {
            return leftArrow.getLeft();
        } else {
            return getPaddingLeft();
        }
    }

    /**
     * Falls back to getWidth() minus the right padding until a right arrow has been found.
     */
    public int getRightArrowEdge() {
        // The arrow's right edge is relative to this view; AudioRecorderViewLayout adds this
        // view's left to it.
        if (rightArrow != null) {
            return rightArrow.getRight();
        } else {
            return getWidth() - getPaddingRight();
        }
    }
}
