package com.solvarel.m3

/** The stream qualities an m3 media source may carry. */
enum class MediaSourceQuality {
    LOW,
    STANDARD,
    HIGH
}
