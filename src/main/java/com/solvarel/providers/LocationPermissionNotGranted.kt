package com.solvarel.providers

/**
 * Raised by the location source when neither coarse nor fine location permission is granted.
 */
class LocationPermissionNotGranted : Exception("Location permission not granted.")
