/*
 * Converts backstack keys to and from Parcelables for state saving. Each key, which must be a
 * LayoutKey, is wrapped in a VeonParcelerWrapper and unwrapped again on restore.
 */
package com.jaldatro.veon.sdk.utils.simplestack;

import android.os.Parcelable;

import com.solvarel.common.NullSafeChecks;
import com.jaldatro.veon.sdk.flow.LayoutKey;
import com.zhuinden.simplestack.KeyParceler;

public final class VeonParcelableConverter implements KeyParceler {
    @Override
    public Parcelable toParcelable(Object key) {
        // A key that is not a LayoutKey fails this cast with a ClassCastException.
        return new VeonParcelerWrapper((LayoutKey) key);
    }

    @Override
    public Object fromParcelable(Parcelable parcelable) {
        VeonParcelerWrapper wrapper = NullSafeChecks.cast(parcelable);
        return wrapper.getScreen();
    }
}
