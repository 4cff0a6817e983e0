/*
 * Kotlin extension helpers for views and contexts. They cover visibility, layout size constants,
 * pixel sizes from dimension resources, formatted strings, relative padding, compound drawables
 * and link detection. Many are aliases with the same behaviour. Each resource lookup goes through
 * the view's or context's own resources.
 */
package com.solvarel.common.android.view

import android.content.Context
import android.support.annotation.ColorRes
import android.support.annotation.DimenRes
import android.support.annotation.DrawableRes
import android.support.annotation.StringRes
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewCompat
import android.text.util.Linkify
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

// Short forms of the view helpers in ViewKt and ResourceUtils, under the names the screens use.

fun View.makeVisible() {
    visibility = View.VISIBLE
}

/**
 * INVISIBLE keeps the view's space in the layout, while GONE below gives it up.
 */
fun View.makeInvisible() {
    visibility = View.INVISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.show() = makeVisible()

/**
 * hide means GONE, not INVISIBLE, so the layout closes the gap.
 */
fun View.hide() = gone()

/**
 * With no views passed, nothing happens.
 */
fun makeVisible(vararg views: View) = views.forEach { it.makeVisible() }

fun makeInvisible(vararg views: View) = views.forEach { it.makeInvisible() }

fun setGone(vararg views: View) = views.forEach { it.gone() }

/**
 * The value is the same constant whatever the view; the receiver only scopes the name.
 */
val View.matchParent: Int
    get() = ViewGroup.LayoutParams.MATCH_PARENT

val View.wrapContent: Int
    get() = ViewGroup.LayoutParams.WRAP_CONTENT

/**
 * ContextCompat resolves the colour against the context's theme on API 23 and later.
 */
fun View.colorCompat(@ColorRes resId: Int): Int = ContextCompat.getColor(context, resId)

fun Context.colorCompat(@ColorRes resId: Int): Int = ContextCompat.getColor(this, resId)

/** The dimension in whole pixels. */
fun View.dimension(@DimenRes resId: Int): Int = resources.getDimensionPixelSize(resId)

/**
 * dimension, dimen and getDimensionPixelSize all return the same rounded pixel size.
 */
fun Context.dimension(@DimenRes resId: Int): Int = resources.getDimensionPixelSize(resId)

fun View.dimen(@DimenRes resId: Int): Int = resources.getDimensionPixelSize(resId)

fun Context.dimen(@DimenRes resId: Int): Int = resources.getDimensionPixelSize(resId)

fun View.getDimensionPixelSize(@DimenRes resId: Int): Int = resources.getDimensionPixelSize(resId)

/** The exact dimension, in pixels. */
fun View.getDimension(@DimenRes resId: Int): Float = resources.getDimension(resId)

/**
 * Unrounded: 2.5dp at density 1.5 gives 3.75 here, but 4 from dimension.
 */
fun Context.getDimension(@DimenRes resId: Int): Float = resources.getDimension(resId)

/**
 * Without args, the plain getString is used, so a literal % in the string is left alone.
 */
fun View.getString2(@StringRes resId: Int, vararg args: Any): String =
    if (args.isEmpty()) context.getString(resId) else context.getString(resId, *args)

/**
 * The getter is hidden, so reading the property doesn't compile from Kotlin. The setter takes a
 * dimension resource id and converts it to pixels. It keeps top, end and bottom padding as they
 * were.
 */
var View.paddingStartResCompat: Int
    @Deprecated("Write-only", level = DeprecationLevel.HIDDEN)
    get() = throw UnsupportedOperationException()
    set(@DimenRes value) = ViewCompat.setPaddingRelative(this, resources.getDimensionPixelSize(value), paddingTop, ViewCompat.getPaddingEnd(this), paddingBottom)

/**
 * Mirrors paddingStartResCompat but for the end side, keeping start padding as it was.
 */
var View.paddingEndResCompat: Int
    @Deprecated("Write-only", level = DeprecationLevel.HIDDEN)
    get() = throw UnsupportedOperationException()
    set(@DimenRes value) = ViewCompat.setPaddingRelative(this, ViewCompat.getPaddingStart(this), paddingTop, resources.getDimensionPixelSize(value), paddingBottom)

/** Puts the drawable left of the text, scaled to a square of the given dimension. */
fun TextView.setDrawableLeftFromResCompat(@DrawableRes drawableRes: Int, @DimenRes sizeRes: Int) {
    // A missing drawable leaves the view unchanged.
    val drawable = ContextCompat.getDrawable(context, drawableRes) ?: return
    val size = resources.getDimensionPixelSize(sizeRes)
    // setCompoundDrawablesRelative uses the drawable's own bounds, so without this it would draw
    // at zero size.
    drawable.setBounds(0, 0, size, size)
    // Goes into the start slot, which sits on the right in right-to-left layouts. The top, end and
    // bottom drawables already set are kept.
    setCompoundDrawablesRelative(drawable, compoundDrawablesRelative[1], compoundDrawablesRelative[2], compoundDrawablesRelative[3])
}

fun addLinksByMask(textView: TextView, mask: Int) {
    // mask combines Linkify flags such as WEB_URLS or EMAIL_ADDRESSES. A mask of 0 adds nothing.
    Linkify.addLinks(textView, mask)
}

/** VISIBLE for true, GONE for false. */
fun View.setVisible(visible: Boolean) {
    this.visible = visible
}
