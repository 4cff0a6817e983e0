package com.jaldatro.veon.sdk.utils.transformation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

/**
 * Cuts the bitmap to the shape of a mask drawable: the bitmap is scaled to the requested size and
 * only the pixels where the mask is opaque are kept. Without a mask the bitmap is left as it is.
 */
public class MaskTransformation implements Transformation<Bitmap> {

    private static final Paint MASK_PAINT = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    static {
        MASK_PAINT.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    private final BitmapPool bitmapPool;
    private final Drawable mask;

    public MaskTransformation(Context context, Drawable mask) {
        this(Glide.get(context).getBitmapPool(), mask);
    }

    public MaskTransformation(BitmapPool pool, Drawable mask) {
        this.bitmapPool = pool;
        this.mask = mask;
    }

    @Override
    public Resource<Bitmap> transform(Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();
        if (source == null || mask == null) {
            return resource;
        }
        int width = outWidth > 0 ? outWidth : source.getWidth();
        int height = outHeight > 0 ? outHeight : source.getHeight();

        Bitmap result = bitmapPool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        result.eraseColor(0);

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(Bitmap.createScaledBitmap(source, width, height, true), 0f, 0f, paint);

        // The mask is drawn into its own layer and keeps the bitmap only where it is opaque.
        Bitmap maskBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas maskCanvas = new Canvas(maskBitmap);
        mask.setBounds(0, 0, width, height);
        mask.draw(maskCanvas);
        canvas.drawBitmap(maskBitmap, 0f, 0f, MASK_PAINT);
        maskBitmap.recycle();

        return BitmapResource.obtain(result, bitmapPool);
    }

    @Override
    public String getId() {
        return "MaskTransformation(mask=" + mask + ")";
    }
}
