package com.solvarel.voip

import android.content.Context
import android.os.PowerManager

/**
 * Turns the screen off while the phone is held to the ear during a call, through the proximity
 * wake lock; [register] when a call starts, [unregister] when it ends.
 */
open class ProximitySensorProvider(context: Context) {

    private val powerManager = context.applicationContext.getSystemService(Context.POWER_SERVICE) as PowerManager?
    private var wakeLock: PowerManager.WakeLock? = null

    @Synchronized
    open fun register() {
        if (wakeLock != null) {
            return
        }
        val manager = powerManager ?: return
        if (!manager.isWakeLockLevelSupported(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK)) {
            return
        }
        wakeLock = manager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "veon:proximity").apply {
            setReferenceCounted(false)
            acquire()
        }
    }

    @Synchronized
    open fun unregister() {
        wakeLock?.let { if (it.isHeld) it.release() }
        wakeLock = null
    }
}
