package com.solvarel.results

/** The same host under the name some screens use. */
typealias ActivityResultInitiator = ActivityResultHost
