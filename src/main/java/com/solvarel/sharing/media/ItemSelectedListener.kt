package com.solvarel.sharing.media

/**
 * The media picker's name for [MediaCollectionListener].
 */
typealias ItemSelectedListener = MediaCollectionListener
