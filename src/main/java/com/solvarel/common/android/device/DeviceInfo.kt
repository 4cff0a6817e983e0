package com.solvarel.common.android.device

/**
 * The device the app runs on.
 */
interface DeviceInfo
