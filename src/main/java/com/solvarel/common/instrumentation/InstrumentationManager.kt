package com.solvarel.common.instrumentation

/**
 * Starts the app's instrumentations.
 */
interface InstrumentationManager
