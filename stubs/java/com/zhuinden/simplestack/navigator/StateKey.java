// Stand-in for simple-stack (com.zhuinden.simplestack), which no registry serves: only the members the app calls.
package com.zhuinden.simplestack.navigator;

/** A key that names its layout and the handler that animates the change to it. */
public interface StateKey {
    int layout();

    ViewChangeHandler viewChangeHandler();
}
