/*
 * Fills a VeonDagger instance's builders field with the map from the injected provider. The map is
 * keyed by Class and holds Provider<EntitySource<?>> values. injectMembers is the untyped entry
 * point and inject the typed one. Each call fetches the map again and overwrites any earlier
 * value.
 */
package com.solvarel.di;

import java.util.Map;

import javax.inject.Provider;

import com.solvarel.common.model.Entity;
import com.solvarel.common.model.EntitySource;
import dagger.MembersInjector;

public final class InjectorFactory implements MembersInjector {
    private final Provider<Map<Class<?>, Provider<EntitySource<?>>>> mapProvider;

    public InjectorFactory(Provider<Map<Class<?>, Provider<EntitySource<?>>>> mapProvider) {
        assert mapProvider != null;
        this.mapProvider = mapProvider;
    }

    @Override
    public void injectMembers(Object instance) {
        // Passing anything other than a VeonDagger throws ClassCastException. A null casts cleanly
        // and then reaches the NullPointerException in inject.
        inject((VeonDagger) instance);
    }

    public static MembersInjector<VeonDagger> create(Provider<Map<Class<?>, Provider<EntitySource<?>>>> mapProvider) {
        return new InjectorFactory(mapProvider);
    }

    public void inject(VeonDagger instance) {
        if (instance != null) {
            // The map also holds builders of VeonComponent scopes; VeonDagger reads either kind.
            instance.builders = (Map) this.mapProvider.get();
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }
}
