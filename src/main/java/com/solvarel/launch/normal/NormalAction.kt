/*
 * A single data-less object, visible only inside this module.
 */
package com.solvarel.launch.normal

internal object NormalAction
