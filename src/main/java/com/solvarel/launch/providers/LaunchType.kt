package com.solvarel.launch.providers

/**
 * How this start relates to the stored version: a first start, a start after an upgrade from an
 * older version, or a normal start.
 */
enum class LaunchType {
    INSTALL,
    UPGRADE,
    NORMAL
}
