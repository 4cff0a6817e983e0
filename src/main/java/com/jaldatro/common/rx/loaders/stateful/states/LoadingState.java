package com.jaldatro.common.rx.loaders.stateful.states;

/** The request has been sent and no answer has come yet. */
public class LoadingState extends State {
    @Override
    public String toString() {
        return "LoadingState";
    }
}
