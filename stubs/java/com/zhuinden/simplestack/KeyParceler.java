// Stand-in for simple-stack (com.zhuinden.simplestack), which no registry serves: only the members the app calls.
package com.zhuinden.simplestack;

import android.os.Parcelable;

/** Turns keys into Parcelables and back, to save the history with the instance state. */
public interface KeyParceler {
    Parcelable toParcelable(Object object);

    Object fromParcelable(Parcelable parcelable);
}
