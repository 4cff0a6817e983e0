package com.solrevik.button

/**
 * Counts the started activities to tell whether the app is in the foreground: the
 * ForegroundTracker, under the name the application and its injector use.
 */
typealias ActivityCounter = ForegroundTracker
