package com.solvarel.components.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.solrevik.button.AppResources;
import com.solvarel.veon.russia.R;

/**
 * An image view that, in MATRIX scale type, scales the drawable to cover the crop area while
 * keeping its aspect ratio. The overflowing part is shifted by the percentage offsets.
 */
public class PercentageCropImageView extends AppCompatImageView
{
    /**
     * Horizontal offset used when the scaled image is wider than the view, expressed as a
     * fraction of the part that does not fit (e.g. 0.5 centers the image).
     */
    private Float cropXCenterOffsetPercentage;

    /**
     * Vertical offset used when the scaled image is higher than the view, expressed as a
     * fraction of the part that does not fit (e.g. 0.5 centers the image).
     */
    private Float cropYCenterOffsetPercentage;

    private int cropHeight;
    private int cropWidth;

    public PercentageCropImageView(Context context) {
        super( context );
    }

    public PercentageCropImageView(Context context, AttributeSet attrs) {
        super( context, attrs );
        readAttributes(attrs, 0);
    }

    public PercentageCropImageView(Context context, AttributeSet attrs, int defStyle) {
        super( context, attrs, defStyle );
        readAttributes(attrs, defStyle);
    }

    /**
     * Both offsets default to 0.5 when the attribute is absent. The TypedArray is recycled once
     * the values are read.
     */
    public void readAttributes(AttributeSet attrs, int defStyle) {

        TypedArray properties = getContext().obtainStyledAttributes( attrs, AppResources.Styleables.PercentageCropImageView, defStyle, 0 );

        // Attribute indices within the PercentageCropImageView styleable
        cropYCenterOffsetPercentage = properties.getFloat( R.styleable.PercentageCropImageView_cropYCenterOffsetPercentage, 0.5f );
        cropXCenterOffsetPercentage = properties.getFloat( R.styleable.PercentageCropImageView_cropXCenterOffsetPercentage, 0.5f );

        properties.recycle();
    }

    public float getCropXCenterOffsetPercentage() {
        return cropXCenterOffsetPercentage != null ? cropXCenterOffsetPercentage : 0.5f;
    }

    public void setCropXCenterOffsetPercentage( float cropXCenterOffsetPercentage ) {
        this.cropXCenterOffsetPercentage = cropXCenterOffsetPercentage;
    }

    public float getCropYCenterOffsetPercentage() {
        return cropYCenterOffsetPercentage != null ? cropYCenterOffsetPercentage : 0.0f;
    }

    public void setCropYCenterOffsetPercentage( float cropYCenterOffsetPercentage ) {
        this.cropYCenterOffsetPercentage = cropYCenterOffsetPercentage;
    }

    public void setCropHeight(int cropHeight) {
        this.cropHeight = cropHeight;
    }

    public void setCropWidth(int cropWidth) {
        this.cropWidth = cropWidth;
    }

    public void applyCropMatrix() {
        // Only the MATRIX scale type uses the image matrix, so other scale types leave the image
        // untouched.
        if (getScaleType() == ImageView.ScaleType.MATRIX) {

            Drawable d = getDrawable();

            if (d != null) {

                // Zero means no crop size is set. The view's size minus padding is used instead
                // and recomputed on every call.
                int viewHeight = cropHeight != 0 ? cropHeight : getHeight() - getPaddingTop() - getPaddingBottom();
                int viewWidth = cropWidth != 0 ? cropWidth : getWidth() - getPaddingLeft() - getPaddingRight();

                int dHeight = d.getIntrinsicHeight();
                int dWidth = d.getIntrinsicWidth();

                float scaleXY;
                float leftPadding = 0.0f;
                float topPadding = 0.0f;

                Matrix matrix = new Matrix();

                // Drawable is wider than the view's aspect ratio: fit the height and crop horizontally.
                if (dWidth * viewHeight > viewWidth * dHeight) {
                    scaleXY = (float) viewHeight / (float) dHeight;

                    if (cropXCenterOffsetPercentage != null) {
                        // The overflow is negative. Scale 0.5 gives width 200, overflow -100, and
                        // offset 0.5 shifts the image by -50.
                        leftPadding = (viewWidth - (dWidth * scaleXY)) * cropXCenterOffsetPercentage;
                    } else {
                        leftPadding = (viewWidth - (dWidth * scaleXY)) * 0.5f;
                    }

                } else {
                    scaleXY = (float) viewWidth / (float) dWidth;

                    if (cropYCenterOffsetPercentage != null) {
                        topPadding = (viewHeight - (dHeight * scaleXY)) * cropYCenterOffsetPercentage;
                    }
                    else {
                        // With no vertical offset set, the image stays top-aligned.
                        topPadding = (viewHeight - (dHeight * scaleXY)) * 0.0f;
                    }
                }

                matrix.setScale(scaleXY, scaleXY);
                // Translation is snapped to whole pixels. Adding 0.5 before truncating rounds
                // positive values to the nearest pixel.
                matrix.postTranslate((int) (leftPadding + 0.5f), (int) (topPadding + 0.5f));

                setImageMatrix(matrix);
            }
        }
    }

    /*
     * Will be called to resize the image. Happens on layout.
     */
    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);

        // Runs after super.setFrame so getWidth and getHeight report the new bounds.
        applyCropMatrix();

        return changed;
    }

    @Override
    public void setImageDrawable( Drawable drawable ) {
        super.setImageDrawable( drawable );

        // Recomputes the matrix for the new drawable's intrinsic size.
        applyCropMatrix();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);

        applyCropMatrix();
    }
}
