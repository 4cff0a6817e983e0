// Stand-in for uCrop (com.yalantis:ucrop 2.2.x): the EXIF orientation of a loaded image.
package com.yalantis.ucrop.model;

/**
 * uCrop's ExifInfo also has setters, equals and hashCode; here the values are fixed at
 * construction.
 */
public class ExifInfo {
    private int exifOrientation;
    private int exifDegrees;
    private int exifTranslation;

    public ExifInfo(int exifOrientation, int exifDegrees, int exifTranslation) {
        this.exifOrientation = exifOrientation;
        this.exifDegrees = exifDegrees;
        this.exifTranslation = exifTranslation;
    }

    public int getExifOrientation() {
        return exifOrientation;
    }

    public int getExifDegrees() {
        return exifDegrees;
    }

    public int getExifTranslation() {
        return exifTranslation;
    }
}
