/*
 * Reports, as an Rx Single, whether a component whose name contains "com.solrevik.button" is
 * currently running. The check is deferred until subscription and then branches on the platform
 * version: Lollipop and newer scan running tasks by base activity class name, and older versions
 * scan running process names.
 */
package com.solvarel.mgm.invite.deeplink.impl

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import io.reactivex.Single

class CheckButtonActivityRunningImpl(private val context: Context) : CheckButtonActivityRunningCase {

    companion object {
        private const val COM_SOLREVIK_BUTTON = "com.solrevik.button"
    }

    /**
     * The lookup runs only when the Single is subscribed, on whatever scheduler the subscriber
     * uses, and any exception from it is delivered as an error.
     */
    override fun execute(): Single<Boolean> = Single.fromCallable({ isButtonActivityRunning() })

    @Suppress("DEPRECATION")
    fun isButtonActivityRunning(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return this.isButtonActivityRunningLollipop()
        } else {
            return this.isButtonActivityRunningKitkat()
        }
    }

    fun isButtonActivityRunningLollipop(): Boolean {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

        val taskInfo = am.getRunningTasks(Integer.MAX_VALUE)
        // Matching is by substring, so any class name containing the constant counts. A task with
        // no base activity counts as no match.
        return taskInfo.any { it.baseActivity?.className?.contains(COM_SOLREVIK_BUTTON) == true }
    }

    @Suppress("DEPRECATION")
    fun isButtonActivityRunningKitkat(): Boolean {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val processes = am.runningAppProcesses
        // Here the substring is matched against process names instead of activity class names.
        return processes.any { it.processName.contains(COM_SOLREVIK_BUTTON) }
    }
}
