package com.solvarel.home.map.marker

import android.content.Context
import android.graphics.Bitmap
import io.reactivex.Single

/**
 * The pin shown for the user while no avatar is known: the drawn location dot.
 */
class DefaultMarker(context: Context) : Marker {

    private val appContext = context.applicationContext

    override fun createIcon(): Single<Bitmap> = Single.fromCallable { DefaultDrawable(appContext).toBitmap() }
}
