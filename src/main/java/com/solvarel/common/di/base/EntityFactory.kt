package com.solvarel.common.di.base

/**
 * Creates entities of type [T].
 */
interface EntityFactory<T>
