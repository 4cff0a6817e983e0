package com.solvarel.common.android.utils

import android.app.Activity
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.support.annotation.ColorInt
import android.support.annotation.IdRes
import android.view.View
import com.solvarel.common.util.unsafeLazy

/** The activity's view with the id, looked up on first use (after setContentView). */
fun <T : View> Activity.lazyFindView(@IdRes id: Int): kotlin.Lazy<T> = unsafeLazy { findViewById<T>(id)!! }

/** Draws the drawable in the colour, keeping its shape. */
fun Drawable.tint(@ColorInt color: Int) {
    mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN)
}
