package com.solvarel.common;

import java.util.ArrayList;
import java.util.Collection;

import rx.functions.Func1;

/**
 * A list with map and filter that build new lists, for chaining over plain collections.
 */
public class EnrichedList<T> extends ArrayList<T> {

    public EnrichedList(Collection<? extends T> items) {
        super(items == null ? new ArrayList<T>() : items);
    }

    /** A new list with mapper applied to each item, in order. */
    public <R> EnrichedList<R> map(Func1<? super T, ? extends R> mapper) {
        EnrichedList<R> result = new EnrichedList<>(new ArrayList<R>(size()));
        for (T item : this) {
            result.add(mapper.call(item));
        }
        return result;
    }

    /** A new list of the items predicate accepts, in order. */
    public EnrichedList<T> filter(Func1<? super T, Boolean> predicate) {
        EnrichedList<T> result = new EnrichedList<>(new ArrayList<T>(size()));
        for (T item : this) {
            if (Boolean.TRUE.equals(predicate.call(item))) {
                result.add(item);
            }
        }
        return result;
    }
}
