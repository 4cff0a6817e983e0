// Stand-in for uCrop (com.yalantis:ucrop 2.2.x): a TransformImageView with the rectangle the image is cropped to.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;

public class CropImageView extends TransformImageView {

    private final RectF mCropRect = new RectF();

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCropRect(RectF cropRect) {
        mCropRect.set(cropRect);
    }
}
