package com.solvarel.common.instrumentation

/**
 * Moves work between the main thread and background threads.
 */
interface ThreadSwitch
