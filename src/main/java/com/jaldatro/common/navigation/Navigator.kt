package com.jaldatro.common.navigation

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.support.v4.widget.DrawerLayout
import android.view.Gravity
import android.view.ViewGroup

/** Screen-level navigation done straight on the activity behind a context. */
object Navigator {

    /** The activity behind the context, unwrapping ContextWrappers; null if there is none. */
    @JvmStatic
    fun getActivity(context: Context?): Activity? {
        var current = context
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }

    @JvmStatic
    fun findActivity(context: Context?): Activity? = getActivity(context)

    /** Acts as the back key in the context's activity. */
    @JvmStatic
    fun goBack(context: Context?) {
        getActivity(context)?.onBackPressed()
    }

    @JvmStatic
    fun back(context: Context?) = goBack(context)

    @JvmStatic
    fun navigateBack(context: Context?) = goBack(context)

    /** Finishes the context's activity. */
    @JvmStatic
    fun closeScreen(context: Context?) {
        getActivity(context)?.finish()
    }

    /** Opens the navigation drawer of the context's activity, if its layout has one. */
    @JvmStatic
    fun open(context: Context?) {
        val activity = getActivity(context) ?: return
        val root = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        findDrawer(root)?.openDrawer(Gravity.START)
    }

    private fun findDrawer(group: ViewGroup): DrawerLayout? {
        if (group is DrawerLayout) return group
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            if (child is ViewGroup) findDrawer(child)?.let { return it }
        }
        return null
    }
}
