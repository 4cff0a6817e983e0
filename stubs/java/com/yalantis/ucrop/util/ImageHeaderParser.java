// Stand-in for uCrop (com.yalantis:ucrop 2.2.x): copies the EXIF tags of the original image to the cropped one.
package com.yalantis.ucrop.util;

import android.media.ExifInterface;
import android.util.Log;

import java.io.IOException;

public class ImageHeaderParser {
    private static final String TAG = "ImageHeaderParser";

    private static final String[] ATTRIBUTES = new String[]{
            ExifInterface.TAG_DATETIME,
            ExifInterface.TAG_FLASH,
            ExifInterface.TAG_FOCAL_LENGTH,
            ExifInterface.TAG_GPS_ALTITUDE,
            ExifInterface.TAG_GPS_ALTITUDE_REF,
            ExifInterface.TAG_GPS_DATESTAMP,
            ExifInterface.TAG_GPS_LATITUDE,
            ExifInterface.TAG_GPS_LATITUDE_REF,
            ExifInterface.TAG_GPS_LONGITUDE,
            ExifInterface.TAG_GPS_LONGITUDE_REF,
            ExifInterface.TAG_GPS_PROCESSING_METHOD,
            ExifInterface.TAG_GPS_TIMESTAMP,
            ExifInterface.TAG_MAKE,
            ExifInterface.TAG_MODEL,
            ExifInterface.TAG_WHITE_BALANCE
    };

    /**
     * Writes the original's tags to the file at imageOutputPath, with the new size; the
     * orientation is not copied, as the cropped image is already turned upright.
     */
    public static void copyExif(ExifInterface originalExif, int width, int height, String imageOutputPath) {
        try {
            ExifInterface newExif = new ExifInterface(imageOutputPath);
            for (String attribute : ATTRIBUTES) {
                String value = originalExif.getAttribute(attribute);
                if (value != null) {
                    newExif.setAttribute(attribute, value);
                }
            }
            newExif.setAttribute(ExifInterface.TAG_IMAGE_WIDTH, String.valueOf(width));
            newExif.setAttribute(ExifInterface.TAG_IMAGE_LENGTH, String.valueOf(height));
            newExif.setAttribute(ExifInterface.TAG_ORIENTATION, "0");
            newExif.saveAttributes();
        } catch (IOException e) {
            Log.d(TAG, e.getMessage() == null ? "copyExif failed" : e.getMessage());
        }
    }
}
