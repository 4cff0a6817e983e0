// Stand-in for simple-stack (com.zhuinden.simplestack), which no registry serves: only the members the app calls.
package com.zhuinden.simplestack;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** An immutable list of keys; the last one is the top. */
public final class History<T> extends AbstractList<T> {
    private final List<T> keys;

    private History(List<T> keys) {
        this.keys = Collections.unmodifiableList(new ArrayList<>(keys));
    }

    public static <T> History<T> single(T key) {
        if (key == null) {
            throw new IllegalArgumentException("Key cannot be null!");
        }
        return new History<>(Collections.singletonList(key));
    }

    @SuppressWarnings("unchecked")
    public static <T> History<T> from(List<?> keys) {
        return new History<>((List<T>) keys);
    }

    /** The key at the given index counted from the top (0 is the top). */
    public T fromTop(int index) {
        return keys.get(keys.size() - 1 - index);
    }

    public T top() {
        return keys.isEmpty() ? null : fromTop(0);
    }

    @Override
    public T get(int index) {
        return keys.get(index);
    }

    @Override
    public int size() {
        return keys.size();
    }
}
