// Stand-in for uCrop (com.yalantis:ucrop 2.2.x): an ImageView that shows a decoded image through its matrix and tells a listener when
// the image is loaded.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.yalantis.ucrop.callback.BitmapLoadCallback;
import com.yalantis.ucrop.model.ExifInfo;
import com.yalantis.ucrop.util.BitmapLoadUtils;

public class TransformImageView extends ImageView {

    protected final Matrix mCurrentImageMatrix = new Matrix();
    protected TransformImageListener mTransformImageListener;
    protected boolean mBitmapDecoded = false;
    protected boolean mBitmapLaidOut = false;

    private int mMaxBitmapSize = 0;
    private String mImageInputPath;
    private String mImageOutputPath;
    private ExifInfo mExifInfo;

    public interface TransformImageListener {
        void onLoadComplete();

        void onLoadFailure(Exception e);

        /**
         * Nothing in this stub calls onRotate or onScale; uCrop calls them as the image is turned
         * or scaled.
         */
        void onRotate(float currentAngle);

        void onScale(float currentScale);
    }

    public TransformImageView(Context context) {
        this(context, null);
    }

    public TransformImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TransformImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ScaleType.MATRIX);
    }

    public void setTransformImageListener(TransformImageListener transformImageListener) {
        mTransformImageListener = transformImageListener;
    }

    /** The largest side a decoded image may have: twice the view's larger side, at least 2048. */
    public int getMaxBitmapSize() {
        if (mMaxBitmapSize <= 0) {
            // uCrop derives this limit from the display size and the canvas limit, not from the
            // view's size.
            mMaxBitmapSize = Math.max(2048, 2 * Math.max(getWidth(), getHeight()));
        }
        return mMaxBitmapSize;
    }

    public void setMaxBitmapSize(int maxBitmapSize) {
        mMaxBitmapSize = maxBitmapSize;
    }

    public String getImageInputPath() {
        return mImageInputPath;
    }

    public String getImageOutputPath() {
        return mImageOutputPath;
    }

    public ExifInfo getExifInfo() {
        return mExifInfo;
    }

    public void setImageUri(Uri imageUri, Uri outputUri) throws Exception {
        int maxBitmapSize = getMaxBitmapSize();
        BitmapLoadUtils.decodeBitmapInBackground(getContext(), imageUri, outputUri, maxBitmapSize, maxBitmapSize,
                new BitmapLoadCallback() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, ExifInfo exifInfo, String imageInputPath, String imageOutputPath) {
                        mImageInputPath = imageInputPath;
                        mImageOutputPath = imageOutputPath;
                        mExifInfo = exifInfo;
                        mBitmapDecoded = true;
                        setImageBitmap(bitmap);
                    }

                    @Override
                    public void onFailure(Exception bitmapWorkerException) {
                        if (mTransformImageListener != null) {
                            mTransformImageListener.onLoadFailure(bitmapWorkerException);
                        }
                    }
                });
    }

    @Override
    public void setImageMatrix(Matrix matrix) {
        super.setImageMatrix(matrix);
        mCurrentImageMatrix.set(matrix);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed || (mBitmapDecoded && !mBitmapLaidOut)) {
            if (mBitmapDecoded && getDrawable() != null) {
                mBitmapLaidOut = true;
                onImageLaidOut();
            }
        }
    }

    /** Runs once the decoded image is shown and the view has its size. */
    protected void onImageLaidOut() {
        // uCrop also records the image's corners here, and its CropImageView fits the image into
        // the crop frame; this stub only notifies the listener.
        if (mTransformImageListener != null) {
            mTransformImageListener.onLoadComplete();
        }
    }
}
