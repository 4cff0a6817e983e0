package com.solvarel.common.di.components

/**
 * Any component a screen builder hands out as its base.
 */
interface BaseComponent
