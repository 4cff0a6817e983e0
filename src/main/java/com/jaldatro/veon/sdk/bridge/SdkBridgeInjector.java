/*
 * Dagger MembersInjector that fills the five package-private fields of SdkBridge from providers.
 * create or the constructor captures the providers. injectMembers casts its argument to SdkBridge
 * and delegates to injectFields, which calls get on each provider once per injection.
 */
package com.jaldatro.veon.sdk.bridge;

import com.solvarel.common.prefs.Prefs;
import com.solvarel.content.contentfull.ContentManager;
import com.solvarel.identity.IdentityRepository;
import com.solvarel.identity.token.TokenService;
import com.solvarel.voip.JingleSessionHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Implements the raw MembersInjector type, so injectMembers accepts any Object; anything other
 * than an SdkBridge throws ClassCastException at the cast.
 */
public final class SdkBridgeInjector
        implements MembersInjector {

    private final Provider<Prefs> prefsProvider;
    private final Provider<TokenService> identityStoreProvider;
    private final Provider<ContentManager> contentProvider;
    private final Provider<JingleSessionHolder> voipProvider;
    private final Provider<IdentityRepository> identityManagerProvider;

    @Override
    public void injectMembers(Object object) {
        injectFields((SdkBridge) object);
    }

    public SdkBridgeInjector(Provider<Prefs> prefsProvider,
                             Provider<TokenService> identityStoreProvider,
                             Provider<ContentManager> contentProvider,
                             Provider<JingleSessionHolder> voipProvider,
                             Provider<IdentityRepository> identityManagerProvider) {
        // These asserts run only when assertions are enabled. Otherwise a null provider is stored
        // and surfaces as a NullPointerException inside injectFields.
        assert prefsProvider != null;
        this.prefsProvider = prefsProvider;
        assert identityStoreProvider != null;
        this.identityStoreProvider = identityStoreProvider;
        assert contentProvider != null;
        this.contentProvider = contentProvider;
        assert voipProvider != null;
        this.voipProvider = voipProvider;
        assert identityManagerProvider != null;
        this.identityManagerProvider = identityManagerProvider;
    }

    /**
     * Static factory that returns the injector typed as MembersInjector<SdkBridge>.
     */
    public static MembersInjector<SdkBridge> create(
            Provider<Prefs> prefsProvider,
            Provider<TokenService> identityStoreProvider,
            Provider<ContentManager> contentProvider,
            Provider<JingleSessionHolder> voipProvider,
            Provider<IdentityRepository> identityManagerProvider) {
        return new SdkBridgeInjector(
                prefsProvider,
                identityStoreProvider,
                contentProvider,
                voipProvider,
                identityManagerProvider);
    }

    /**
     * A null target throws before any provider is asked. Every call queries every provider again,
     * so whether two injections share instances depends on each provider.
     */
    public void injectFields(SdkBridge instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.prefs = prefsProvider.get();
        instance.identityStore = identityStoreProvider.get();
        instance.contentManager = contentProvider.get();
        instance.voipManager = voipProvider.get();
        instance.identityManager = identityManagerProvider.get();
    }
}
