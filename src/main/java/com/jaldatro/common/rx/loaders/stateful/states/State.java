package com.jaldatro.common.rx.loaders.stateful.states;

/** The stage a request is at: loading, finished with data, or failed. */
public abstract class State {
}
