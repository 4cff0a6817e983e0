/*
 * Supplies a DraftMessageDao, built by the ChatDbModule from the VeonDatabase that the injected
 * provider returns, and never hands out null.
 */
package com.solvarel.db;

import com.solvarel.db.chat.dao.DraftMessageDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatRoomDaoFactory implements Factory {
    private final ChatDbModule module;
    private final Provider<VeonDatabase> databaseProvider;

    /**
     * Satisfies the untyped Factory contract by delegating to provide(), so both methods yield the
     * same kind of object.
     */
    @Override
    public Object get() {
        return provide();
    }

    public ChatRoomDaoFactory(ChatDbModule module, Provider<VeonDatabase> databaseProvider) {
        assert module != null;
        this.module = module;
        assert databaseProvider != null;
        this.databaseProvider = databaseProvider;
    }

    public DraftMessageDao provide() {
        // Each call consults the provider and the module again.
        return Preconditions.checkNotNull(this.module.provideDraftMessagesDao(this.databaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<DraftMessageDao> create(ChatDbModule module, Provider<VeonDatabase> databaseProvider) {
        return new ChatRoomDaoFactory(module, databaseProvider);
    }
}
