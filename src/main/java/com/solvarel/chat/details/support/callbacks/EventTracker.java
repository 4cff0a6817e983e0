/*
 * Single-method hook that records a named event with string key/value metadata.
 */
package com.solvarel.chat.details.support.callbacks;

import java.util.Map;

public interface EventTracker {

    void track(String event, Map<String, String> meta);

}
