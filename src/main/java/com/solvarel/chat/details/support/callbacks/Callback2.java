/*
 * Single-method callback that signals an operation has completed.
 */
package com.solvarel.chat.details.support.callbacks;

public interface Callback2 {

    void onCompleted();

}
