/*
 * Crops a Glide bitmap to a centered circle whose diameter is the shorter side of the source. The
 * source is drawn through a clamped shader onto a square bitmap, taken from Glide's pool when one
 * fits. The result goes back as a pooled resource, and the requested output width and height are
 * not used.
 */
package com.jaldatro.veon.sdk.utils.transformations;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.Transformation;
import com.solvarel.utils.avatars.EmptyBitmapResource;

public class CropCircleTransformation implements Transformation<Bitmap> {

    private final BitmapPool bitmapPool;

    public CropCircleTransformation(Context context) {
        this(Glide.get(context).getBitmapPool());
    }

    public CropCircleTransformation(BitmapPool pool) {
        this.bitmapPool = pool;
    }

    @Override
    public Resource<Bitmap> transform(Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();
        // A missing bitmap yields the shared empty resource instead of an exception.
        if (source == null) {
            return EmptyBitmapResource.INSTANCE;
        }

        int size = Math.min(source.getWidth(), source.getHeight());

        // These offsets center the square crop; for a 300x200 source, size is 200, x is 50 and y
        // is 0.
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        // Reuses a pooled bitmap when one is available; the pool can return null, in which case a
        // new bitmap is allocated.
        Bitmap result = bitmapPool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        BitmapShader shader =
                new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        if (x != 0 || y != 0) {
            // source isn't square, move viewport to center
            Matrix matrix = new Matrix();
            // Shifting the shader by -x,-y makes canvas point (0,0) sample source pixel (x,y), so
            // the middle of the source fills the square.
            matrix.setTranslate(-x, -y);
            shader.setLocalMatrix(matrix);
        }
        paint.setShader(shader);
        paint.setAntiAlias(true);

        // A radius of half the side makes the circle touch all four edges; for size 200 it is
        // centered at (100,100) with radius 100.
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);

        return com.bumptech.glide.load.resource.bitmap.BitmapResource.obtain(result, bitmapPool);
    }

    @Override
    public String getId() {
        // Glide uses this id to key cached results, and it is constant because the transformation
        // takes no parameters.
        return "CropCircleTransformation()";
    }
}
