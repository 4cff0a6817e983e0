package com.gojuno.koptional

// Stand-in for koptional's None: the empty Optional.
object None : Optional<Nothing>() {
    override fun toString() = "None"
}
