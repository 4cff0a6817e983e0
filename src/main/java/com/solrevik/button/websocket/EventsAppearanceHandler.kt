package com.solrevik.button.websocket

/**
 * Tracks whether the events after login have all arrived; the name the newer screens use for
 * AppearanceReadyHandler.
 */
typealias EventsAppearanceHandler = AppearanceReadyHandler
