/*
 * Static wrappers over ContextCompat, AppCompatResources and Resources, so Java code can call them
 * as ResourceUtils.x(context, ...). Several members are aliases of another one. The permission
 * checks all compare against PERMISSION_GRANTED.
 */
package com.solvarel.common.android.view

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.support.annotation.ArrayRes
import android.support.annotation.ColorRes
import android.support.annotation.DimenRes
import android.support.annotation.DrawableRes
import android.support.v4.content.ContextCompat
import android.support.v7.content.res.AppCompatResources
import android.view.LayoutInflater
import java.util.Locale

/** The resource and permission helpers of ResourceUtils.kt, for callers that name the class. */
object ResourceUtils {
    @JvmStatic
    fun getColor(context: Context, @ColorRes resId: Int): Int = ContextCompat.getColor(context, resId)

    /**
     * AppCompatResources can load vector drawables below API 21. The !! turns a null result into a
     * NullPointerException.
     */
    @JvmStatic
    fun getDrawable(context: Context, @DrawableRes resId: Int): Drawable = AppCompatResources.getDrawable(context, resId)!!

    /**
     * Identical to getDrawable.
     */
    @JvmStatic
    fun getDrawableCompat(context: Context, @DrawableRes resId: Int): Drawable = getDrawable(context, resId)

    /**
     * Rounds to whole pixels. For example, 2.5dp at density 1.5 is 3.75 pixels and comes back as
     * 4.
     */
    @JvmStatic
    fun getDimensionPixelSize(context: Context, @DimenRes resId: Int): Int = context.resources.getDimensionPixelSize(resId)

    @JvmStatic
    fun getDimension(context: Context, @DimenRes resId: Int): Float = context.resources.getDimension(resId)

    /**
     * Identical to getDimension and returns the unrounded pixel value.
     */
    @JvmStatic
    fun getFloatDimension(context: Context, @DimenRes resId: Int): Float = context.resources.getDimension(resId)

    @JvmStatic
    fun getIntArray(context: Context, @ArrayRes resId: Int): IntArray = context.resources.getIntArray(resId)

    /**
     * From API 24 the configuration holds a locale list, and its first entry is the primary
     * locale. Older versions have only the single deprecated field.
     */
    @JvmStatic
    fun getLocale(context: Context): Locale =
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) context.resources.configuration.locales[0] else @Suppress("DEPRECATION") context.resources.configuration.locale

    @JvmStatic
    fun layoutInflater(context: Context): LayoutInflater = LayoutInflater.from(context)

    /**
     * An empty array gives true, because all() holds vacuously.
     */
    @JvmStatic
    fun hasPermissions(context: Context, permissions: Array<String>): Boolean =
        permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    /**
     * Copies the collection into an array and uses the array overload.
     */
    @JvmStatic
    fun hasPermissions(context: Context, permissions: Collection<String>): Boolean = hasPermissions(context, permissions.toTypedArray())

    @JvmStatic
    fun hasPermissions(context: Context, request: com.solvarel.results.permissions.PermissionsRequest): Boolean =
        hasPermissions(context, request.permissions)

    /**
     * Keeps the order and duplicates of the arguments. The list is empty when every permission is
     * granted or none are passed.
     */
    @JvmStatic
    fun findMissingPermissions(context: Context, vararg permissions: String): List<String> =
        permissions.filter { ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED }
}
