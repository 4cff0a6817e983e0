/*
 * A one-method callback with no arguments and no result.
 */
package com.solvarel.listeners;

public interface Listener {
    void onChanged();
}
