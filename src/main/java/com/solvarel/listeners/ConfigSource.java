package com.solvarel.listeners;

import java.util.Set;

/**
 * One listener standing for a set of them: a change is passed on to every listener of the set.
 */
public class ConfigSource implements Listener {
    private final Set<Listener> listeners;

    public ConfigSource(Set<Listener> listeners) {
        this.listeners = listeners;
    }

    @Override
    public void onChanged() {
        for (Listener listener : listeners) {
            listener.onChanged();
        }
    }
}
