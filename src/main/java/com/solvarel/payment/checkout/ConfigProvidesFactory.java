/*
 * Its output type matches the Provider of ChosenEmailRepository that CheckoutConfigFactory takes
 * when it builds the current-email use case.
 */
package com.solvarel.payment.checkout;

import com.solvarel.payment.checkout.email.ChosenEmailRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Exposes the module's ChosenEmailRepository binding; the module method is called again on every get.
 */
public final class ConfigProvidesFactory implements Factory<ChosenEmailRepository> {

    private final CheckoutProvidesModule module;

    @Override
    public ChosenEmailRepository get() {
        return provideConfig();
    }

    /**
     * Checked only when assertions are enabled; otherwise a null module fails at the first get().
     */
    public ConfigProvidesFactory(CheckoutProvidesModule module) {
        assert module != null;
        this.module = module;
    }

    public ChosenEmailRepository provideConfig() {
        // checkNotNull throws a NullPointerException with this message if the module returns null,
        // so consumers never receive null from here.
        return Preconditions.checkNotNull(module.provideChosenEmailRepository(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ChosenEmailRepository> create(CheckoutProvidesModule module) {
        return new ConfigProvidesFactory(module);
    }
}
