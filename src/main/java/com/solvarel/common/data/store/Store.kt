package com.solvarel.common.data.store

/**
 * Keeps values of type [T].
 */
interface Store<T>
