package com.solvarel.common.dagger.component

/**
 * Builds an entity of type [T].
 */
interface EntityBuilder<T>
