package com.solvarel.home.map

import io.reactivex.functions.Predicate

/**
* Pass through true, filter out false
*/
object BooleanPassThroughFilter: Predicate<Boolean> {
    override fun test(it: Boolean): Boolean {
        // An identity predicate: whatever upstream produced the Boolean decides what passes.
        return it
    }
}
