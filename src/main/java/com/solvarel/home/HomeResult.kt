/*
 * Outcome of a Navigate action: Loaded on success, or Failed with the error.
 */
package com.solvarel.home

sealed class HomeResult {
    object Loaded : HomeResult()
    data class Failed(val error: Throwable) : HomeResult()
}
