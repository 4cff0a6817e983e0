package com.solvarel.app

/**
 * Facts about the installed app that the application component hands out.
 */
interface AppInfo
