package com.solvarel.common.di.components

/**
 * Builds a [VeonComponent]; the app component maps each component class to its builder.
 */
interface VeonComponentBuilder<T : VeonComponent> {

    fun build(): T
}
