package com.solvarel.common.instrumentation

/**
 * A named set of instrumentations started together.
 */
interface InstrumentationGroup
