package com.solvarel.common.android.utils

/**
 * Android platform helpers handed to the parts that need them.
 */
interface AndroidUtils
