/*
 * Adapts a Kotlin function to an RxJava Action, visible only within this file.
 */
package com.solvarel.content.channels

import io.reactivex.functions.Action

private class RunAction constructor(private val runFunction: () -> Unit) : Action {
    override fun run() = runFunction()
}
