/*
 * The two reasons a map load can fail: no connection, or any other failure.
 */
package com.solvarel.home.map

enum class LoadFailType {
    NO_INTERNET_CONNECTION,
    LOAD_FAIL
}
