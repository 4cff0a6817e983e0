package com.solvarel.home.map

/**
 * A map request was not made because the device has no connection.
 */
class InternetNotConnectedException : RuntimeException("No internet connection")
