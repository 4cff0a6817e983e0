package com.solvarel.home.map

/**
 * A map request was made but gave no usable answer.
 */
class LoadFailedException : RuntimeException("Loading map data failed")
