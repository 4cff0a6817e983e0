/*
 * Context and View extensions that shorten resource lookups, permission checks and locale access.
 * The resource getters pass straight through to Resources, ContextCompat or AppCompatResources.
 * The permission helpers build on checkPermissionIsGranted, which counts any exception as a
 * denial.
 */
package com.solvarel.common.android.view

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Build
import android.support.annotation.ArrayRes
import android.support.annotation.ColorRes
import android.support.annotation.DimenRes
import android.support.annotation.DrawableRes
import android.support.v4.content.ContextCompat
import android.support.v7.content.res.AppCompatResources
import android.view.LayoutInflater
import android.view.View
import com.jaldatro.common.logging.Logger
import java.util.Locale

/**
 * `Get layout inflater shortcut`
 */
val Context.inflater: LayoutInflater
  get() = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

/**
 * `Compat getter of color`
 */
fun Context.getColorCompat(@ColorRes colorRes: Int) = ContextCompat.getColor(this, colorRes)

/**
 * `Compat getter of dimension`
 */
fun Context.getDimensionCompat(@DimenRes resId: Int) = this.resources.getDimension(resId)

/**
 * `Compat getter of dimension in pixels`
 */
fun Context.getDimensionPixelSizeCompat(@DimenRes resId: Int) = resources.getDimensionPixelSize(resId)

/**
 * `Compat getter of dimension in pixels`
 */
fun Context.getDimensionPixelOffsetCompat(@DimenRes resId: Int) = resources.getDimensionPixelOffset(resId)

/**
 * `Get the int array by provided resId`
 */
fun Context.getIntArrayCompat(@ArrayRes resId: Int): IntArray = resources.getIntArray(resId)

/**
 * `Compat getter of drawable`
 */
fun Context.getDrawableCompat(@DrawableRes resId: Int): Drawable = AppCompatResources.getDrawable(this, resId)!!

/**
 * Any Throwable from the check is logged and treated as PERMISSION_DENIED, so this returns false
 * instead of throwing.
 */
fun Context.checkPermissionIsGranted(permission: String): Boolean {
  val permissionCheck = try {
    ContextCompat.checkSelfPermission(this, permission)
  } catch (ex: Throwable) {
    Logger.error(ex, "Unexpected exception occurred while checking $permission permission.")
    PackageManager.PERMISSION_DENIED
  }
  return permissionCheck == PackageManager.PERMISSION_GRANTED
}

/**
 * It returns only the permissions not currently granted, as an array; an empty input gives an
 * empty array.
 */
fun Context.filterUngrantedPermissions(vararg permissions: String) = permissions.filter {
  !checkPermissionIsGranted(it)
}.toTypedArray()

/**
 * This is true for an empty list, because all holds vacuously.
 */
fun Context.checkPermissionsGranted(permissions: List<String>) = permissions.all { checkPermissionIsGranted(it) }

val Context.locale: Locale
  get() {
    // From API 24 the first entry of the locale list is used, while older versions read the single
    // locale field. Both read the application context's configuration, not this context's.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) applicationContext.resources.configuration.locales.get(0)
    else applicationContext.resources.configuration.locale
  }

/** The colour from the view's context. */
fun View.getColorCompat(@ColorRes colorRes: Int) = context.getColorCompat(colorRes)
