package com.solvarel.providers

import com.solrevik.button.db.ServerClock

/**
 * The server's time as the legacy clock keeps it: the device time corrected by the offset the
 * server last reported.
 */
class ServerTimeProviderImpl : ServerTimeProvider {

    override fun getServerTime(): Long = ServerClock.getServerTime()
}
