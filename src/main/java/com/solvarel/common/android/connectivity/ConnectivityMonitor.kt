package com.solvarel.common.android.connectivity

/**
 * Watches whether the device is online.
 */
interface ConnectivityMonitor
