/*
 * One shared factory, returned by both getInstance and create, whose get builds a new
 * JingleSessionHolder each time rather than reusing one.
 */
package com.solvarel.voip;

import dagger.internal.Factory;

public final class VoipSessionFactory implements Factory<JingleSessionHolder> {
    private static final VoipSessionFactory instance = new VoipSessionFactory();

    @Override
    public JingleSessionHolder get() {
        return createInstance();
    }

    public JingleSessionHolder createInstance() {
        return new JingleSessionHolder();
    }

    public static Factory<JingleSessionHolder> getInstance() {
        return instance;
    }

    public static Factory<JingleSessionHolder> create() {
        return instance;
    }
}
