package com.jaldatro.common.rx.loaders.stateful.states;

/** A success carrying data of any type. */
public class DataState extends SuccessState<Object> {
    public DataState(Object data) {
        super(data);
    }
}
