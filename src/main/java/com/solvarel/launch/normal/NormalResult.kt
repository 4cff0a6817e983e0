/*
 * Three data-less, module-internal results: Progress, Success and Failure.
 */
package com.solvarel.launch.normal

internal sealed class NormalResult {
    object Progress : NormalResult()
    object Success : NormalResult()
    object Failure : NormalResult()
}
