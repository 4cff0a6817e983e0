package com.solrevik.button

/**
 * Starts and stops the background connection services as the app comes and goes: the
 * ConnectionManager, under the name the application and its injector use.
 */
typealias ServiceHelper = ConnectionManager
