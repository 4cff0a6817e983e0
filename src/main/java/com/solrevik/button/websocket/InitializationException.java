package com.solrevik.button.websocket;

/**
 * Signals that work was started before what it needs was set up (no signed-in main user, no
 * upload manager); the message names what is missing.
 */
public class InitializationException extends RuntimeException {

    public InitializationException(String message) {
        super(message);
    }
}
