/*
 * Supplies social invite senders built from remote config. On each get(), the RemoteConfig
 * currently given by its provider goes to the module, which builds the sender. The module and the
 * config provider are asserted non-null at construction, which only takes effect with assertions
 * enabled.
 */
package com.solvarel.mgm;

import javax.inject.Provider;

import com.jaldatro.veon.sdk.config.remote.RemoteConfig;
import com.solvarel.mgm.invite.social.SocialInviteSender;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Asks the module for a new social invite sender on every get(), with the current remote config.
 */
public final class MgmModule_ProvideSocialInviteSenderFactory implements Factory<SocialInviteSender> {
    private final MgmModule module;
    private final Provider<RemoteConfig> remoteConfigProvider;

    public MgmModule_ProvideSocialInviteSenderFactory(MgmModule module, Provider<RemoteConfig> remoteConfigProvider) {
        assert module != null;
        this.module = module;
        assert remoteConfigProvider != null;
        this.remoteConfigProvider = remoteConfigProvider;
    }

    @Override
    public SocialInviteSender get() {
        // Nothing is cached: two get() calls mean two module calls and, unless the module returns
        // the same object, two senders.
        return Preconditions.checkNotNull(this.module.provideSocialInviteSender(this.remoteConfigProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SocialInviteSender> create(MgmModule module, Provider<RemoteConfig> remoteConfigProvider) {
        return new MgmModule_ProvideSocialInviteSenderFactory(module, remoteConfigProvider);
    }
}
