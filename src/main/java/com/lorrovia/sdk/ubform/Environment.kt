/*
 * Collects the host app's display name, version name and a view intent for its store page, and
 * records whether any installed activity can open that intent. getInstance builds one instance
 * lazily from the application context and then reuses it. The Parcel constructor and writeToParcel
 * carry the same four values in the same order, so the object can be passed through a Parcel.
 */
package com.lorrovia.sdk.ubform

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.lorrovia.sdk.ubform.utils.PackageUtils

/**
 * Contains environment variables.
 *
 */
open class Environment : Parcelable {
    /**
     * Name of the app, or its package name when the label can't be read.
     */
    var appName: String
    var appVersion: String
    val isPlayStoreAvailable: Boolean
    val playStoreIntent: Intent

    /**
     * Reads from the application context rather than the one passed in. Any exception while
     * reading the label, including a label that can't be cast to String, falls back to the package
     * name.
     */
    private constructor(context: Context) {
        val ctx = context.applicationContext
        val packageManager = ctx.packageManager
        var appLabel: String
        val packageInfo = PackageUtils.getPackageInfo(ctx)
        val packageName = ctx.packageName
        try {
            val applicationInfo = packageManager.getApplicationInfo(ctx.applicationInfo.packageName, 0)
            appLabel = packageManager.getApplicationLabel(applicationInfo) as String
        } catch (e: Exception) {
            appLabel = packageInfo.packageName
        }

        appName = appLabel
        appVersion = packageInfo.versionName ?: ""
        // The playstore_prefix resource is a format string, and the package name is substituted
        // into it.
        val playStoreUrl = String.format(ctx.getString(R.string.playstore_prefix), packageName)
        val uri = Uri.parse(playStoreUrl)
        playStoreIntent = Intent(Intent.ACTION_VIEW, uri)
        // resolveActivity returns null when nothing installed handles this view intent, which
        // makes isPlayStoreAvailable false.
        isPlayStoreAvailable = playStoreIntent.resolveActivity(ctx.packageManager) != null
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. The boolean travels as one
     * byte, where any nonzero value means true.
     */
    protected constructor(`in`: Parcel) {
        appName = `in`.readString()!!
        appVersion = `in`.readString()!!
        isPlayStoreAvailable = `in`.readByte().toInt() != 0
        playStoreIntent = `in`.readParcelable<Intent>(Intent::class.java.classLoader)!!
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(appName)
        dest.writeString(appVersion)
        dest.writeByte((if (isPlayStoreAvailable) 1 else 0).toByte())
        dest.writeParcelable(playStoreIntent, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Environment> = object : Parcelable.Creator<Environment> {
            override fun createFromParcel(source: Parcel): Environment {
                return Environment(source)
            }

            override fun newArray(size: Int): Array<Environment?> {
                return arrayOfNulls(size)
            }
        }

        internal var instance: Environment? = null

        /**
         * Only the first call uses its context. Later calls return the cached instance whatever
         * context they pass.
         */
        fun getInstance(context: Context): Environment {
            if (instance == null) {
                instance = Environment(context)
            }
            return instance!!
        }
    }
}
