/*
 * Declares a single no-argument onDestroy callback for listeners to implement.
 */
package com.solvarel.chat.details;

public interface ActionModeDestroyListener {
    void onDestroy();
}
