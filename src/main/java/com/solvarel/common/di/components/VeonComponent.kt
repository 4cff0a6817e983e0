package com.solvarel.common.di.components

/**
 * A Dagger component that VeonDagger keeps per scope and builds through its [VeonComponentBuilder].
 */
interface VeonComponent
