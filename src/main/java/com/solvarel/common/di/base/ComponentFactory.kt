package com.solvarel.common.di.base

/**
 * Creates components of type [T].
 */
interface ComponentFactory<T>
