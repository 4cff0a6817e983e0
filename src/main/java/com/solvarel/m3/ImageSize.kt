package com.solvarel.m3

/** The image sizes an m3 gallery payload may carry, smallest first. */
enum class ImageSize {
    THUMB,
    SMALL,
    MEDIUM,
    LARGE
}
