/*
 * Supplies a ConversationDao: provide() obtains the VeonDatabase from the provider and builds the
 * DAO through the ChatDbModule, rejecting null.
 */
package com.solvarel.db;

import com.solvarel.db.chat.dao.ConversationDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatDaoFactory implements Factory {
    private final ChatDbModule module;
    private final Provider<VeonDatabase> databaseProvider;

    @Override
    public Object get() {
        return provide();
    }

    public ChatDaoFactory(ChatDbModule module, Provider<VeonDatabase> databaseProvider) {
        // Assertions are checked only with -ea enabled, so in normal runs a null module or
        // provider is not caught here.
        assert module != null;
        this.module = module;
        assert databaseProvider != null;
        this.databaseProvider = databaseProvider;
    }

    public ConversationDao provide() {
        // The database is requested anew on every call; whether it is shared depends on that
        // provider.
        return Preconditions.checkNotNull(this.module.provideConversationDao(this.databaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ConversationDao> create(ChatDbModule module, Provider<VeonDatabase> databaseProvider) {
        return new ChatDaoFactory(module, databaseProvider);
    }
}
