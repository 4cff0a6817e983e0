package com.solvarel.providers

import android.content.Context
import android.support.v4.content.ContextCompat
import javax.inject.Inject

/**
 * Reads the resources through the application context, so it may outlive any screen.
 */
class ResourceProviderImpl @Inject constructor(context: Context) : ResourceProvider {

    private val appContext: Context = context.applicationContext ?: context

    override fun getString(resId: Int): String = appContext.getString(resId)

    override fun getString(resId: Int, vararg formatArgs: Any): String = appContext.getString(resId, *formatArgs)

    override fun getColor(resId: Int): Int = ContextCompat.getColor(appContext, resId)
}
