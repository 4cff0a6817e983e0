package com.solvarel.chat.details.adapter.gif

/**
 * Told when a GIF row finished the loop its layout waits for, with the row's adapter position.
 */
interface GifAnimationListener {

    fun onAnimationCompleted(itemPosition: Int, loopCount: Int)
}
