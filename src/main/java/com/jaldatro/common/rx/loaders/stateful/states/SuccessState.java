package com.jaldatro.common.rx.loaders.stateful.states;

/** The request answered with this data. */
public class SuccessState<T> extends State {
    private final T data;

    public SuccessState(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(" + data + ")";
    }
}
