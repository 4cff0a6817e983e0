/*
 * Supplies an OfferPromoDao: provide() takes a VeonDatabase from the injected provider and passes
 * it to the module's provideOfferPromoDao, failing on a null result.
 */
package com.solvarel.db;

import com.solvarel.db.multimedia.dao.OfferPromoDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CardDaoFactory implements Factory {
    private final OfficialAccountsDbModule module;
    private final Provider<VeonDatabase> databaseProvider;

    @Override
    public Object get() {
        return provide();
    }

    public CardDaoFactory(OfficialAccountsDbModule module, Provider<VeonDatabase> databaseProvider) {
        // These asserts act only when the JVM runs with assertions enabled; otherwise a null
        // argument is stored and fails later inside provide().
        assert module != null;
        this.module = module;
        assert databaseProvider != null;
        this.databaseProvider = databaseProvider;
    }

    public OfferPromoDao provide() {
        // Nothing is cached, so each call repeats the provider lookup and the module call.
        return Preconditions.checkNotNull(this.module.provideOfferPromoDao(this.databaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<OfferPromoDao> create(OfficialAccountsDbModule module, Provider<VeonDatabase> databaseProvider) {
        return new CardDaoFactory(module, databaseProvider);
    }
}
