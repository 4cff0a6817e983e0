// Stand-in for uCrop (com.yalantis:ucrop 2.2.x): the frame drawn over the image; dragging a corner moves it.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class OverlayView extends View {

    protected float[] mCropGridCorners = new float[8];
    private final RectF mCropViewRect = new RectF();
    private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mCurrentTouchCornerIndex = -1;
    private float mPreviousTouchX = -1;
    private float mPreviousTouchY = -1;

    public OverlayView(Context context) {
        this(context, null);
    }

    public OverlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setColor(Color.WHITE);
        mFramePaint.setStrokeWidth(2f);
    }

    public RectF getCropViewRect() {
        return mCropViewRect;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The frame fills the padded view; uCrop sizes it to the target aspect ratio.
        if (changed && mCropViewRect.isEmpty()) {
            setCropViewRect(new RectF(getPaddingLeft(), getPaddingTop(),
                    getWidth() - getPaddingRight(), getHeight() - getPaddingBottom()));
        }
    }

    private void setCropViewRect(RectF rect) {
        mCropViewRect.set(rect);
        updateGridCorners();
        postInvalidate();
    }

    private void updateGridCorners() {
        mCropGridCorners = new float[]{
                mCropViewRect.left, mCropViewRect.top,
                mCropViewRect.right, mCropViewRect.top,
                mCropViewRect.right, mCropViewRect.bottom,
                mCropViewRect.left, mCropViewRect.bottom
        };
    }

    /** Moves the corner being dragged (0 top left, clockwise to 3) or, with 4, the whole frame. */
    private void updateCropViewRect(float touchX, float touchY) {
        RectF rect = new RectF(mCropViewRect);
        switch (mCurrentTouchCornerIndex) {
            case 0:
                rect.set(touchX, touchY, mCropViewRect.right, mCropViewRect.bottom);
                break;
            case 1:
                rect.set(mCropViewRect.left, touchY, touchX, mCropViewRect.bottom);
                break;
            case 2:
                rect.set(mCropViewRect.left, mCropViewRect.top, touchX, touchY);
                break;
            case 3:
                rect.set(touchX, mCropViewRect.top, mCropViewRect.right, touchY);
                break;
            case 4:
                rect.offset(touchX - mPreviousTouchX, touchY - mPreviousTouchY);
                break;
            default:
                return;
        }
        rect.sort();
        mCropViewRect.set(rect);
        // Unlike uCrop, this stub keeps no minimum size and does not hold the frame inside the
        // view.
        updateGridCorners();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                mCurrentTouchCornerIndex = nearestCorner(x, y);
                mPreviousTouchX = x;
                mPreviousTouchY = y;
                // Touch is always taken here; uCrop ignores it unless freestyle crop is enabled.
                return mCurrentTouchCornerIndex != -1;
            case MotionEvent.ACTION_MOVE:
                if (mCurrentTouchCornerIndex != -1) {
                    updateCropViewRect(x, y);
                    mPreviousTouchX = x;
                    mPreviousTouchY = y;
                    invalidate();
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mCurrentTouchCornerIndex = -1;
                return false;
            default:
                return false;
        }
    }

    private int nearestCorner(float x, float y) {
        int nearest = -1;
        double nearestDistance = Double.MAX_VALUE;
        for (int i = 0; i < 8; i += 2) {
            double distance = Math.hypot(x - mCropGridCorners[i], y - mCropGridCorners[i + 1]);
            if (distance < nearestDistance) {
                nearestDistance = distance;
                nearest = i / 2;
            }
        }
        // The nearest corner is picked at any distance, whereas uCrop takes a corner only within a
        // touch threshold.
        if (mCropViewRect.contains(x, y) && nearestDistance > Math.min(mCropViewRect.width(), mCropViewRect.height()) / 4) {
            return 4;
        }
        return nearest;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Only a white frame is drawn; uCrop also draws the dimmed outside and the grid.
        canvas.drawRect(mCropViewRect, mFramePaint);
    }
}
