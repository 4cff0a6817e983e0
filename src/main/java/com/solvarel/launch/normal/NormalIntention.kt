package com.solvarel.launch.normal

/**
 * Start (or retry) the normal launch.
 */
internal object NormalIntention
