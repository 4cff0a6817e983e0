/*
 * Supplies a MessageDao by handing the provider's VeonDatabase to the ChatDbModule's
 * provideMessagesDao and refusing a null result.
 */
package com.solvarel.db;

import com.solvarel.db.chat.dao.MessageDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatMessageDaoFactory implements Factory {
    private final ChatDbModule module;
    private final Provider<VeonDatabase> databaseProvider;

    @Override
    public Object get() {
        return provide();
    }

    public ChatMessageDaoFactory(ChatDbModule module, Provider<VeonDatabase> databaseProvider) {
        assert module != null;
        this.module = module;
        assert databaseProvider != null;
        this.databaseProvider = databaseProvider;
    }

    public MessageDao provide() {
        // A null from the module becomes a NullPointerException here with the given message.
        return Preconditions.checkNotNull(this.module.provideMessagesDao(this.databaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point that wraps the given module and provider; it adds no checks beyond the
     * constructor's asserts.
     */
    public static Factory<MessageDao> create(ChatDbModule module, Provider<VeonDatabase> databaseProvider) {
        return new ChatMessageDaoFactory(module, databaseProvider);
    }
}
