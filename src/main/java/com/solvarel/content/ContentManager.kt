package com.solvarel.content

/**
 * The application start calls the content manager by this name.
 */
typealias ContentManager = com.solvarel.content.contentfull.ContentManager
