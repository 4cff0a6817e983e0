// Stand-in for simple-stack (com.zhuinden.simplestack), which no registry serves: only the members the app calls.
package com.zhuinden.simplestack;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

/** A context that holds a key; views inflated through it can find their key. */
public class KeyContextWrapper extends ContextWrapper {
    static final String TAG = "simplestack.KeyContextWrapper.KEY";

    private final Object key;
    private LayoutInflater layoutInflater;

    public KeyContextWrapper(Context base, Object key) {
        super(base);
        if (key == null) {
            throw new IllegalArgumentException("Key cannot be null!");
        }
        this.key = key;
    }

    @Override
    public Object getSystemService(String name) {
        if (Context.LAYOUT_INFLATER_SERVICE.equals(name)) {
            if (layoutInflater == null) {
                layoutInflater = LayoutInflater.from(getBaseContext()).cloneInContext(this);
            }
            return layoutInflater;
        }
        if (TAG.equals(name)) {
            return key;
        }
        return super.getSystemService(name);
    }

    @SuppressWarnings("unchecked")
    public static <T> T getKey(Context context) {
        Object key = context.getSystemService(TAG);
        if (key == null) {
            throw new IllegalArgumentException("Context does not hold a key: " + context);
        }
        return (T) key;
    }
}
