package com.solvarel.home.map

/**
 * Whether the user shares their location with friends on the map. ASK_USER: the user has not
 * answered yet; NONE: not known yet.
 */
enum class ShareLocationStatus {
    ALLOWED,
    NOT_ALLOWED,
    ASK_USER,
    NONE
}
