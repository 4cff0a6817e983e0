package com.jaldatro.common.rx.loaders.stateful.states;

/** The request failed. */
public class ErrorState extends State {
    private final Throwable error;

    public ErrorState(Throwable error) {
        this.error = error;
    }

    public Throwable getError() {
        return error;
    }

    @Override
    public String toString() {
        return "ErrorState(" + error + ")";
    }
}
