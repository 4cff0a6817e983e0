package com.solvarel.home.chat.di;

import com.solrevik.button.stories.conversation.fragments.ConversationsListFragment;
import com.solvarel.common.model.Entity;
import com.solvarel.common.model.EntitySource;

/**
 * Scope of the chats tab: the conversation list and the chat summary presenter it shows.
 */
public interface HomeChatSubcomponent extends Entity {

    void inject(ConversationsListFragment conversationsListFragment);

    interface Builder extends EntitySource<Entity> {

        Entity buildBase();

        HomeChatSubcomponent build();

        @Override
        default Entity getEntity() {
            return build();
        }
    }
}
