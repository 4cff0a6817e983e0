package com.solvarel.config

/**
 * The app's configuration as the application component hands it to screens and routers.
 */
interface AppConfig
