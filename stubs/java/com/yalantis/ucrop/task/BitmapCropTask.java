// Stand-in for uCrop (com.yalantis:ucrop 2.2.x): the crop uCrop does natively, done with Android's Bitmap: the image is turned upright by
// its EXIF data, turned by the angle, scaled, cut to the rectangle (in the scaled image's pixels) and written out.
package com.yalantis.ucrop.task;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * uCrop's BitmapCropTask is also an AsyncTask that works out the rectangle and copies EXIF; only
 * this static crop is imitated here.
 */
public class BitmapCropTask {

    /**
     * uCrop runs this crop in native code; here the whole file is decoded into a Bitmap in memory.
     */
    public static boolean cropCImg(String inputPath, String outputPath,
                                   int left, int top, int width, int height,
                                   float angle, float resizeScale,
                                   int format, int quality,
                                   int exifDegrees, int exifTranslation) throws IOException {
        Bitmap source = BitmapFactory.decodeFile(inputPath);
        if (source == null) {
            return false;
        }
        Matrix upright = new Matrix();
        if (exifDegrees != 0) {
            upright.preRotate(exifDegrees);
        }
        if (exifTranslation != 1) {
            upright.postScale(exifTranslation, 1);
        }
        Bitmap image = upright.isIdentity() ? source
                : Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), upright, true);
        if (angle != 0) {
            Matrix rotation = new Matrix();
            rotation.setRotate(angle);
            image = Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), rotation, true);
        }
        if (resizeScale != 1f) {
            image = Bitmap.createScaledBitmap(image, Math.max(1, Math.round(image.getWidth() * resizeScale)),
                    Math.max(1, Math.round(image.getHeight() * resizeScale)), true);
        }
        int x = Math.max(0, Math.min(left, image.getWidth() - 1));
        int y = Math.max(0, Math.min(top, image.getHeight() - 1));
        int w = Math.max(1, Math.min(width, image.getWidth() - x));
        int h = Math.max(1, Math.min(height, image.getHeight() - y));
        Bitmap cropped = Bitmap.createBitmap(image, x, y, w, h);
        Bitmap.CompressFormat[] formats = Bitmap.CompressFormat.values();
        Bitmap.CompressFormat compressFormat = format >= 0 && format < formats.length ? formats[format] : Bitmap.CompressFormat.JPEG;
        OutputStream out = new FileOutputStream(outputPath);
        try {
            return cropped.compress(compressFormat, quality, out);
        } finally {
            out.close();
        }
    }
}
