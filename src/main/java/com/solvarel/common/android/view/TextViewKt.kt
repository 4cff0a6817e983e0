/*
 * Extension functions on TextView that set text size, color, links, compound drawables and text
 * appearance from resource ids, mostly through ResourceUtils, ContextCompat and TextViewCompat.
 * The fade effect waits for a pre-draw pass so the measured width is known, then puts a gradient
 * shader on the view's paint.
 */
package com.solvarel.common.android.view

import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.support.annotation.ColorInt
import android.support.annotation.ColorRes
import android.support.annotation.DimenRes
import android.support.annotation.DrawableRes
import android.support.annotation.StyleRes
import android.support.v4.content.ContextCompat
import android.support.v4.widget.TextViewCompat
import android.text.util.Linkify
import android.util.TypedValue
import android.view.ViewTreeObserver
import android.widget.TextView
import com.solvarel.common.StringUtils
import java.util.regex.Pattern

private val typefaceMap = mutableMapOf<Int, Typeface>()

fun TextView.setTextSizeDimen(@DimenRes resId: Int) {
    // The dimension is passed as raw pixels, so no further unit scaling is applied.
    setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimension(context, resId))
}

fun TextView.setTextColorCompat(@ColorRes resId: Int) {
    setTextColor(ContextCompat.getColor(context, resId))
}

fun TextView.addLinks(mask: Int) {
    Linkify.addLinks(this, mask)
}

fun TextView.addLinks(pattern: Pattern, scheme: String, matchFilter: Linkify.MatchFilter?, transformFilter: Linkify.TransformFilter?) {
    Linkify.addLinks(this, pattern, scheme, matchFilter, transformFilter)
}

fun TextView?.clearText() {
    // A null receiver is ignored.
    this?.text = ""
}

fun TextView.setDrawableLeftWithPaddingCompat(@DrawableRes drawable: Int, @DimenRes padding: Int) {
    setCompoundDrawablesWithIntrinsicBounds(ResourceUtils.getDrawable(context, drawable), null, null, null)
    // The padding is truncated to whole pixels.
    compoundDrawablePadding = ResourceUtils.getDimension(context, padding).toInt()
}

// Fades the text out towards the right edge once the view has been measured.
fun TextView.applyTextShadowToRightCorner(@ColorInt textColor: Int) {
    val view = this
    val vto = viewTreeObserver
    vto.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            // The gradient line starts four reference-text widths left of the right edge; e.g.
            // width 400 and reference width 20 give x from 320 to 400, stops at 0.3 and 0.7 keep
            // textColor before the first and fade to transparent by the second, and CLAMP extends
            // both ends.
            val measureText = paint.measureText(StringUtils.referenceText())
            paint.shader = LinearGradient(view.measuredWidth - (measureText * 2f * 2f), 0f,
                    view.measuredWidth.toFloat(), paint.textSize,
                    intArrayOf(textColor, 0), floatArrayOf(0.3f, 0.7f), Shader.TileMode.CLAMP)
            // The observer captured earlier may no longer be alive, so removal then goes through
            // the view's current one; removing the listener makes the shader run once, and
            // returning true lets this draw proceed.
            if (vto.isAlive) {
                vto.removeOnPreDrawListener(this)
            } else {
                view.viewTreeObserver.removeOnPreDrawListener(this)
            }
            return true
        }
    })
}

fun TextView.setDrawableLeftCompat(@DrawableRes compoundDrawableId: Int, @DimenRes compoundDrawableSize: Int) {
    val drawable = ContextCompat.getDrawable(context, compoundDrawableId)
    val size = resources.getDimensionPixelSize(compoundDrawableSize)
    // Bounds are set by hand because the relative setter uses the drawable's existing bounds; a
    // null drawable clears the start drawable, which is left in left-to-right layouts.
    drawable?.setBounds(0, 0, size, size)
    TextViewCompat.setCompoundDrawablesRelative(this, drawable, null, null, null)
}

fun TextView.setDrawableLeftCompat(compoundDrawable: Drawable, @DimenRes compoundDrawableSize: Int) {
    val size = resources.getDimensionPixelSize(compoundDrawableSize)
    // The passed drawable's own bounds are changed, which affects every other place it is shown.
    compoundDrawable.setBounds(0, 0, size, size)
    TextViewCompat.setCompoundDrawablesRelative(this, compoundDrawable, null, null, null)
}

fun TextView.setTextAppearanceCompat(@StyleRes resId: Int) {
    TextViewCompat.setTextAppearance(this, resId)
}
