package com.solvarel.common.providers

/**
 * Tells the device's model and OS version.
 */
interface DeviceInfoProvider
