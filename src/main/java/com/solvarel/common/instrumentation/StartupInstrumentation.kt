package com.solvarel.common.instrumentation

/**
 * An instrumentation run once when the app starts.
 */
interface StartupInstrumentation
