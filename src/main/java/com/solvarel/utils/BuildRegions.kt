@file:JvmName("BuildRegions")

package com.solvarel.utils

/**
 * @return true if the application id marks a Russia or an Italy build (see [BuildRegionKt.isItaly]), false otherwise
 */
fun isRussiaOrItalyBuild(): Boolean = "com.solvarel.veon.russia".contains("russia") || BuildRegionKt.isItaly()
