/*
 * Shared observer that ignores values and completion and only logs errors.
 */
package com.solrevik.button.stories.common;

public class EmptyObserver extends LoggingObserver<Object> {

    public static final EmptyObserver INSTANCE = new EmptyObserver();
}
