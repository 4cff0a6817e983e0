/*
 * Shared stateless factory obtained through getInstance; each get call still constructs a fresh
 * VoipRepository, so nothing here makes the repository a singleton.
 */
package com.solvarel.voip;

import dagger.internal.Factory;

public final class VoipSingletonFactory implements Factory<VoipRepository> {
    private static final VoipSingletonFactory instance = new VoipSingletonFactory();

    @Override
    public VoipRepository get() {
        return createInstance();
    }

    public VoipRepository createInstance() {
        return new VoipRepository();
    }

    public static Factory<VoipRepository> getInstance() {
        return instance;
    }

}
