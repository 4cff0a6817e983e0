// Stand-in for android-gif-drawable's GifDrawable (pl.droidsonroids.gif), whose decoder is a native library that can't
// load under Robolectric; it replaces the served library's class of this name (the rest of the library stays real).
// Only the members the app calls: it reads a GIF's size from its header and draws its first frame; the animation
// runs no frames (start and stop only mark it running, so no loop ever completes).
package pl.droidsonroids.gif;

import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GifDrawable extends Drawable implements Animatable {

    private final int width;
    private final int height;
    private final Bitmap firstFrame;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
    private final List<AnimationListener> listeners = new CopyOnWriteArrayList<>();
    private boolean running;
    private int loopCount;
    private float cornerRadius;

    public GifDrawable(File file) throws IOException {
        this(read(new FileInputStream(file)));
    }

    public GifDrawable(AssetFileDescriptor afd) throws IOException {
        this(read(afd.createInputStream()));
    }

    private GifDrawable(byte[] data) throws IOException {
        // A GIF starts with "GIF87a" or "GIF89a", then its logical screen's width and height (16 bits, low byte first).
        if (data.length < 10 || data[0] != 'G' || data[1] != 'I' || data[2] != 'F') {
            throw new IOException("Not a GIF");
        }
        width = (data[6] & 0xff) | (data[7] & 0xff) << 8;
        height = (data[8] & 0xff) | (data[9] & 0xff) << 8;
        firstFrame = BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    private static byte[] read(InputStream in) throws IOException {
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = stream.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public void draw(Canvas canvas) {
        if (firstFrame != null) {
            canvas.drawBitmap(firstFrame, null, getBounds(), paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void start() {
        running = true;
    }

    @Override
    public void stop() {
        running = false;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
    }

    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public void addAnimationListener(AnimationListener listener) {
        listeners.add(listener);
    }

    public boolean removeAnimationListener(AnimationListener listener) {
        return listeners.remove(listener);
    }
}
