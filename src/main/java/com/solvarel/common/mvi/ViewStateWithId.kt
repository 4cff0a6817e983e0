package com.solvarel.common.mvi

import java.util.concurrent.atomic.AtomicLong

/** A view state that carries a number of its own, unique within the process. */
abstract class ViewStateWithId {
    val stateId: Long = NEXT_ID.incrementAndGet()

    private companion object {
        val NEXT_ID = AtomicLong()
    }
}
