package com.solvarel.common.android.view

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.support.annotation.DrawableRes
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

fun View.getMatchParent(): Int = ViewGroup.LayoutParams.MATCH_PARENT

fun View.getWrapContent(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

@JvmName("matchParentOf")
fun getMatchParent(view: View): Int = view.getMatchParent()

@JvmName("wrapContentOf")
fun getWrapContent(view: View): Int = view.getWrapContent()

val Context.layoutInflater: LayoutInflater
    get() = LayoutInflater.from(this)

fun Context.layoutInflater(): LayoutInflater = LayoutInflater.from(this)

/** True when every one of the permissions is granted to the app. */
fun Context.arePermissionsGranted(permissions: List<String>): Boolean =
        permissions.all { ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED }

fun getDrawable(context: Context, @DrawableRes resId: Int): Drawable? = ContextCompat.getDrawable(context, resId)

/** [View.applyLayoutParams] in the form that takes the view as its first argument. */
fun applyLayoutParams(view: View, width: Int = ViewGroup.LayoutParams.MATCH_PARENT, height: Int = ViewGroup.LayoutParams.WRAP_CONTENT) =
        view.applyLayoutParams(width, height)

/** The size constants in the call form some layouts use. */
fun View.matchParent(): Int = ViewGroup.LayoutParams.MATCH_PARENT

fun View.wrapContent(): Int = ViewGroup.LayoutParams.WRAP_CONTENT
