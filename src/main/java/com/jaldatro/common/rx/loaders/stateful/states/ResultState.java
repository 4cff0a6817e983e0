package com.jaldatro.common.rx.loaders.stateful.states;

/** A success carrying a result value of any type. */
public class ResultState extends SuccessState<Object> {
    public ResultState(Object value) {
        super(value);
    }

    public Object getValue() {
        return getData();
    }
}
