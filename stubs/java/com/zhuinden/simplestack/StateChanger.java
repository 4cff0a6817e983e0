// Stand-in for simple-stack (com.zhuinden.simplestack), which no registry serves: only the members the app calls.
package com.zhuinden.simplestack;

/** Handles a state change and calls the callback once the change is done. */
public interface StateChanger {
    int REPLACE = StateChange.REPLACE;
    int BACKWARD = StateChange.BACKWARD;
    int FORWARD = StateChange.FORWARD;

    void handleStateChange(StateChange stateChange, Callback completionCallback);

    interface Callback {
        void stateChangeComplete();
    }
}
