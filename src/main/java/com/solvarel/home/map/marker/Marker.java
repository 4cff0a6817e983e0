/*
 * A map pin whose bitmap is produced asynchronously.
 */
package com.solvarel.home.map.marker;

import android.graphics.Bitmap;

import io.reactivex.Single;

public interface Marker {
    Single<Bitmap> createIcon();
}
