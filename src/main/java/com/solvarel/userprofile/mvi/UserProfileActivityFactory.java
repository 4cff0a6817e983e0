package com.solvarel.userprofile.mvi;

import android.content.Context;

import com.solvarel.navigation.NavigatorHolder;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Constructs UserProfileRouterImpl (the profile screen's router) directly with NavigatorHolder and Context, then injects members;
 * each get() yields a new instance.
 */
public final class UserProfileActivityFactory implements Factory<UserProfileRouterImpl> {
    private final MembersInjector<UserProfileRouterImpl> membersInjector;
    private final Provider<NavigatorHolder> navigatorHolder;
    private final Provider<Context> context;

    public UserProfileActivityFactory(MembersInjector<UserProfileRouterImpl> membersInjector, Provider<NavigatorHolder> navigatorHolder, Provider<Context> context) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert navigatorHolder != null;
        this.navigatorHolder = navigatorHolder;
        assert context != null;
        this.context = context;
    }

    public UserProfileRouterImpl createInstance() {
        // The navigatorHolder provider supplies the NavigatorHolder; both providers are called before
        // members injection, so injected fields are unset during the constructor.
        return MembersInjectors.injectMembers(membersInjector, new UserProfileRouterImpl(navigatorHolder.get(), context.get()));
    }

    public static Factory<UserProfileRouterImpl> create(MembersInjector<UserProfileRouterImpl> membersInjector, Provider<NavigatorHolder> navigatorHolder, Provider<Context> context) {
        return new UserProfileActivityFactory(membersInjector, navigatorHolder, context);
    }

    @Override
    public UserProfileRouterImpl get() {
        return createInstance();
    }
}
